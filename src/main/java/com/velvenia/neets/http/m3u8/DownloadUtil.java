/*
 * Resolves the app-private "m3u8" folder under the files dir, plus one sub-folder per task id.
 * init creates the root. taskDir only builds the path from the application context, so callers
 * mkdirs themselves.
 */
package com.velvenia.neets.http.m3u8;

import android.content.Context;

import java.io.File;

/**
 * The cache folder: one sub-folder per task, named by its local id.
 */
public class DownloadUtil {

    public static void init(Context context) {
        // mkdirs' result is ignored, so an existing folder is fine.
        new File(getDir(context)).mkdirs();
    }

    public static String getDir(Context context) {
        return new File(context.getFilesDir(), "m3u8").getAbsolutePath();
    }

    static File taskDir(String localId) {
        return new File(getDir(com.velvenia.neets.activity.base.BaseApplication.getContext()), localId);
    }
}
