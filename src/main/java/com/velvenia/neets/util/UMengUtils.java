/*
 * Forwards activity lifecycle calls and named page start and end calls to MobclickAgent for
 * analytics, adding no logic of its own.
 */
package com.velvenia.neets.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMengUtils {
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }
}
