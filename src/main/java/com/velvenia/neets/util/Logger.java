/*
 * Thin wrappers over android Log. e logs at error level under the caller's tag; pvEvent logs at
 * debug level under a fixed tag.
 */
package com.velvenia.neets.util;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** Statistics (page/event) log lines. */
    public static void pvEvent(String msg) {
        Log.d("pvEvent", msg);
    }
}
