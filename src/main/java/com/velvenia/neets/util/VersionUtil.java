/*
 * Reports the version name that the build wrote into BuildConfig.
 */
package com.velvenia.neets.util;

import com.velvenia.neets.BuildConfig;

public class VersionUtil {
    public static String getVersionNameSimple() {
        return BuildConfig.VERSION_NAME;
    }
}
