/*
 * Paints the status bar white with dark icons, then pushes the activity's content view down by the
 * bar height. The order matters because the margin is added after the bar's colour and icon mode
 * are set, and it keeps content from drawing beneath the bar.
 */
package com.velvenia.neets.util;

import android.app.Activity;
import android.graphics.Color;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtil2 {
    /** White status bar with dark icons; the content starts below it. */
    public static void myStatusBar(Activity activity) {
        BarUtils.setStatusBarColor(activity, Color.WHITE, true);
        BarUtils.setStatusBarLightMode(activity, true);
        BarUtils.addMarginTopEqualStatusBarHeight(activity.findViewById(android.R.id.content));
    }
}
