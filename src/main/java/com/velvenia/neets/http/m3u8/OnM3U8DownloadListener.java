/*
 * Receives a task's lifecycle: pending, prepare, onDownloadItem then progress per segment, and
 * finally success, error or pause. Pending, and pause of a queued task, arrive on the caller's
 * thread with the downloader locked.
 */
package com.velvenia.neets.http.m3u8;

/**
 * Called on the download thread.
 */
public interface OnM3U8DownloadListener {
    void onDownloadPending(M3U8Task task);

    void onDownloadPrepare(M3U8Task task);

    void onDownloadProgress(M3U8Task task);

    void onDownloadPause(M3U8Task task);

    void onDownloadSuccess(M3U8Task task);

    void onDownloadError(M3U8Task task, Throwable errorMsg);

    void onDownloadItem(M3U8Task task, long itemFileSize, int totalTs, int curTs);
}
