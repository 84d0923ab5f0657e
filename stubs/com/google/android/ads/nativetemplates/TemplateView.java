// Stand-in for the native ads template view, which is not served here.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows a native ad as a plain solid box.
 */
public class TemplateView extends View {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Only paints gray; the library's template shows the ad's assets.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        setBackgroundColor(Color.LTGRAY);
    }
}
