/*
 * One shared Gson with default settings, made on first use. Gson is thread-safe, so callers on any
 * thread can share it.
 */
package com.velvenia.neets.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static volatile Gson instance;

    public static Gson getInstance() {
        if (instance == null) {
            synchronized (GsonUtil.class) {
                if (instance == null) {
                    instance = new Gson();
                }
            }
        }
        return instance;
    }
}
