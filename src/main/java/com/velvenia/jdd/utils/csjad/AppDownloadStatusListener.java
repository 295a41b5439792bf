/*
 * Implements the ad SDK's download listener; the constructor accepts a context but stores nothing.
 */
package com.velvenia.jdd.utils.csjad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 广告SDK的下载事件监听
 */
public class AppDownloadStatusListener implements TTAppDownloadListener {

    public AppDownloadStatusListener(Context context) {
    }
}
