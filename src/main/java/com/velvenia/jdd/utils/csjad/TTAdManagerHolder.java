/*
 * Returns the ad SDK's TTAdManager from TTAdManagerFactory and applies the app's settings to it
 * once per process. getInstance fetches the manager on every call, but runs configure only while
 * the static initialized flag is false and then sets the flag. Later calls get the factory's
 * manager back without configuring it again.
 */
package com.velvenia.jdd.utils.csjad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.velvenia.dmdd.R;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder {

    private static boolean initialized;

    public static TTAdManager getInstance(Context context) {
        TTAdManager manager = TTAdManagerFactory.getInstance(context);
        if (!initialized) {
            // The second check inside the class lock stops a caller that waited on the lock from
            // running configure again after another caller has finished it.
            synchronized (TTAdManagerHolder.class) {
                if (!initialized) {
                    configure(manager, context);
                    initialized = true;
                }
            }
        }
        return manager;
    }

    private static void configure(TTAdManager manager, Context context) {
        manager.setAppId("YOUR_APP_ID")
                .isUseTextureView(true) // 使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .setName(context.getResources().getString(R.string.app_name))
                .setTitleBarTheme(-1) // 设置落地页的标题栏主题
                .setAllowShowNotifiFromSDK(true) // 是否允许sdk展示通知栏提示
                .setAllowLandingPageShowWhenScreenLock(true) // 是否允许锁屏的时候展示落地页
                .openDebugMode() // 上线前需要关闭开关
                .setGlobalAppDownloadListener(new AppDownloadStatusListener(context)) // 监听下载事件
                .setDirectDownloadNetworkType(4); // 允许直接下载的网络
    }
}
