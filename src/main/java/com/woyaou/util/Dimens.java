/*
 * Reads display metrics from the application's resources: screen width in px, dp to px, and status
 * bar height in dp.
 */
package com.woyaou.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.woyaou.base.TXAPP;

public class Dimens {

    private static DisplayMetrics metrics() {
        return TXAPP.getInstance().getResources().getDisplayMetrics();
    }

    /** 屏幕宽度，px */
    public static int screenWidth() {
        return metrics().widthPixels;
    }

    public static float dp2px(float dp) {
        // At density 3, 10 dp gives 30 px.
        return dp * metrics().density;
    }

    /** 状态栏高度，dp */
    public static int getStatusHeight() {
        Resources res = TXAPP.getInstance().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Converts the system pixel size back to dp and truncates: 75 px at density 2.75 gives
        // 27.27, then 27. If the resource is absent, the result is 0.
        return id > 0 ? (int) (res.getDimensionPixelSize(id) / metrics().density) : 0;
    }
}
