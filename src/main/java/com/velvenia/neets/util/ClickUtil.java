/*
 * Debounces clicks with one app-wide timestamp, so any accepted click blocks every caller for the
 * interval.
 */
package com.velvenia.neets.util;

import android.os.SystemClock;

public class ClickUtil {
    private static long lastClickTime;

    /** False when called again within ms of the last accepted click. */
    public static boolean clickEable(long ms) {
        long now = SystemClock.elapsedRealtime();
        // 0 means no click yet. For example, with ms 500, clicks at 1000 and 1300 reject the
        // second and keep 1000 stored.
        if (lastClickTime != 0 && now - lastClickTime < ms) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
