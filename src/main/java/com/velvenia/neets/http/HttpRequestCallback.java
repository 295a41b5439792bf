/*
 * Receives HttpGet outcomes on the main thread: the body and code for 2xx, the code for other
 * statuses, or a failure message.
 */
package com.velvenia.neets.http;

public interface HttpRequestCallback {
    void onSuccess(String body, int httpCode);

    void onFiled(int httpCode);

    void Error(String error);
}
