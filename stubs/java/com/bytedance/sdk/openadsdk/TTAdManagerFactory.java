// Stand-in for the ad SDK's manager factory (service not rebuilt): hands out one shared manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManagerFactory {
    private static volatile TTAdManager sInstance;

    public static TTAdManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTAdManagerFactory.class) {
                if (sInstance == null) {
                    sInstance = new TTAdManager();
                }
            }
        }
        return sInstance;
    }
}
