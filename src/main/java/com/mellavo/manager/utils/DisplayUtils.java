package com.mellavo.manager.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸换算. init is called once from the Application; before that the system metrics are used.
 */
public class DisplayUtils {

    private static DisplayMetrics metrics;

    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    private static DisplayMetrics getMetrics() {
        return metrics != null ? metrics : Resources.getSystem().getDisplayMetrics();
    }

    /**
     * dip 转 px, rounded to the nearest pixel.
     */
    public static int getIntDip(int dip) {
        return (int) (dip * getMetrics().density + 0.5f);
    }
}
