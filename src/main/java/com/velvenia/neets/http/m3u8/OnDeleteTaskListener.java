/*
 * Reports one cancelAndDelete run: onStart, then onSuccess when every folder is gone or onFail
 * otherwise. UI work in the later callbacks must be posted to the main thread.
 */
package com.velvenia.neets.http.m3u8;

/**
 * onStart runs on the caller's thread, the others on the delete thread.
 */
public interface OnDeleteTaskListener {
    void onStart();

    void onSuccess();

    void onFail();

    void onError(Throwable e);
}
