// Stand-in for the app's wrapper of an ad service, which is not rebuilt here: it shows no ad.
package com.pelletro.documentass.AD;

import android.app.Activity;

public class ADSDK {
    private static final ADSDK INSTANCE = new ADSDK();
    /** The build's channel tag, such as HW or OV. */
    public static String nowCheckVersion = "";
    /** The app's folder on the vendor's site. */
    public static String appFlag = "documentass";
    public static boolean mIsGDT = false;

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    /** Shows no ad and reports at once that none was shown. */
    public void showAD(Activity activity, boolean isVideo, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean symbol);
    }
}
