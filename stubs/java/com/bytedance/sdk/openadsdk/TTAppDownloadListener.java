// Stand-in for the ad SDK's app-download listener (service not rebuilt); nothing calls its callbacks.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
