// Stand-in for the ad SDK's manager (service not rebuilt): takes the configuration calls, does nothing.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {

    /**
     * Every setter here ignores its argument and just returns this; the SDK's manager applies each
     * setting.
     */
    public TTAdManager setAppId(String appId) {
        return this;
    }

    public TTAdManager isUseTextureView(boolean useTextureView) {
        return this;
    }

    public TTAdManager setName(String name) {
        return this;
    }

    public TTAdManager setTitleBarTheme(int theme) {
        return this;
    }

    public TTAdManager setAllowShowNotifiFromSDK(boolean allow) {
        return this;
    }

    public TTAdManager setAllowLandingPageShowWhenScreenLock(boolean allow) {
        return this;
    }

    public TTAdManager openDebugMode() {
        return this;
    }

    public TTAdManager setGlobalAppDownloadListener(TTAppDownloadListener listener) {
        return this;
    }

    public TTAdManager setDirectDownloadNetworkType(int networkType) {
        return this;
    }
}
