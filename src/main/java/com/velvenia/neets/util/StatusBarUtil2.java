package com.velvenia.neets.util;

import android.app.Activity;
import android.graphics.Color;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtil2 {
    /** White status bar with dark icons. */
    public static void myStatusBar(Activity activity) {
        BarUtils.setStatusBarColor(activity, Color.WHITE);
        BarUtils.setStatusBarLightMode(activity, true);
    }
}
