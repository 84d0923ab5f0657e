// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner view. Each load is answered with one blank ad, posted to the main looper, that shows
 * as a plain solid box.
 */
public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always succeeds with a gray fill, unlike the SDK, which fetches a real banner and can fail.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(Color.LTGRAY);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
