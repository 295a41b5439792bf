/*
 * Despite the method name, the value returned is ANDROID_ID, read through the context's content
 * resolver.
 */
package com.velvenia.neets.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {
    /** The device id apps may read: ANDROID_ID. */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
