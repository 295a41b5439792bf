/*
 * Shows a short toast through the application-wide context, so a caller needs no Context of its
 * own.
 */
package com.velvenia.neets.util;

import android.widget.Toast;

import com.velvenia.neets.activity.base.BaseApplication;

public class ToastUitl {
    public static void showShort(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
