/*
 * Release data parsed from JSON. versionCode is an int, so it can be compared numerically with the
 * installed code. The strings are null when absent.
 */
package com.velvenia.neets.model;

/**
 * The latest published version (app-versions/latest-version).
 */
public class UpdateBean {
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String description;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }
}
