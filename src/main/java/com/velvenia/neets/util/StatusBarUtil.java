/*
 * Sets the status bar's look through utilcode's BarUtils. Calling both methods gives a transparent
 * bar with dark icons over the content.
 */
package com.velvenia.neets.util;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtil {
    /** Content draws under a transparent status bar. */
    public static void transparencyBar(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    /** Dark status bar icons. */
    public static void StatusBarLightMode(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, true);
    }
}
