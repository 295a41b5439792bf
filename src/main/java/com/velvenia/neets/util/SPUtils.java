/*
 * Every value lives in the private preferences file "config". A missing string reads as empty and
 * a missing boolean as false. saveString uses apply, so the value is visible at once and written
 * to disk later.
 */
package com.velvenia.neets.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velvenia.neets.model.UserBean;

/**
 * Values kept in one preferences file; the logged-in user is stored as JSON under "UserBean".
 */
public class SPUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String readString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean readBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static UserBean getUserBean(Context context) {
        String json = readString(context, "UserBean");
        // An empty string returns null without parsing. Malformed JSON makes fromJson throw.
        return StringUtil.isNotEmpty(json) ? new Gson().fromJson(json, UserBean.class) : null;
    }
}
