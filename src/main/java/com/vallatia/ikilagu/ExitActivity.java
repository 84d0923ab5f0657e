/*
 * Exit screen with share, exit and rate buttons beneath a native ad. onCreate requests one unified
 * native ad, puts it into the template view with default styles when it arrives, and shows its
 * container on load or hides it on failure. Exit closes this screen and the main screen, and rate
 * opens the store page through gotoUrl.
 */
package com.vallatia.ikilagu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ExitActivity extends AppCompatActivity {
    /**
     * share is bound to the view with id id_cancel, while exit and rate use their matching ids.
     */
    private Button share, exit, rate;
    /**
     * Container whose visibility follows the ad loader's result.
     */
    private RelativeLayout iklannative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        share = findViewById(R.id.id_cancel);
        exit = findViewById(R.id.id_exit);
        rate = findViewById(R.id.id_rate);
        iklannative = findViewById(R.id.iklannative);
        // The ad unit id comes from the nativeid string resource.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.nativeid))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {


                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A builder with no options set gives the template's default look.
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder()
                                .build();

                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        iklannative.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        iklannative.setVisibility(View.VISIBLE);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Despite its id, this button sends a plain-text share: the shareit string with the
        // store link appended.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // ACTION_SEND with the text/plain type lets the system offer any app that accepts
                // shared text; no chooser is built explicitly.
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shareit) + "https://play.google.com/store/apps/details?id=com.example.remixplayer");
                intent.setType("text/plain");
                startActivity(intent);
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this screen and then calls finish on MainActivity.instance, which must
                // be non-null at this point.
                finish();
                MainActivity.instance.finish();
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same store page that the share text links to.
                gotoUrl("https://play.google.com/store/apps/details?id=com.example.remixplayer");
            }
        });


    }
    /**
     * Parses the string as a URI and starts a view intent for it, so the system picks the app that
     * handles that link.
     */
    void gotoUrl(String s) {

        Uri uri = Uri.parse(s);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));

    }
}
