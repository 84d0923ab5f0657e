/*
 * Each call returns a new Bundle holding only the key "npa" with the string "1", never a shared
 * one.
 */
package com.vallatia.ikilagu.Utils;

import android.content.Context;
import android.os.Bundle;

public class GDPR {
    /**
     * The network extras of an ad request. The app collects no consent to personalised ads, so
     * it always asks for non-personalised ones.
     */
    public static Bundle getBundleAd(Context context) {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
}
