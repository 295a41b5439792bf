/*
 * Runs a first-in, first-out queue of tasks on one worker thread, started on demand and dropped
 * once the queue drains. For each task it fetches the playlist and renames its segments to
 * numbered local files. It downloads each segment into the task folder and writes the local
 * playlist last. The queue, mCurrent and mThread are guarded by the instance monitor. mStop and
 * mCall are volatile, so pause and delete can stop the running task from another thread by setting
 * a flag and cancelling the in-flight call. A listener must be set before download, because every
 * transition calls it.
 */
package com.velvenia.neets.http.m3u8;

import com.velvenia.jdd.customer.DownLoadExpection;
import com.velvenia.neets.http.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads m3u8 tasks one at a time, in queue order, on one background thread.
 */
public class M3U8Downloader {
    private static volatile M3U8Downloader instance;
    /**
     * Stop reasons kept in mStop. 0 means keep running.
     */
    private static final int PAUSE = 1, DELETE = 2;

    /**
     * Holds waiting tasks only. The running task lives in mCurrent.
     */
    private final LinkedList<M3U8Task> mQueue = new LinkedList<>();
    private M3U8Task mCurrent;
    /**
     * Set before the call is cancelled, so run knows the reason when the cancelled fetch throws.
     */
    private volatile int mStop;
    /**
     * The call of the current fetch. It is replaced on every fetch and cleared after each task.
     */
    private volatile Call mCall;
    /**
     * Non-null while the worker lives. loop clears it under the lock on exit, so the next download
     * starts a new thread.
     */
    private Thread mThread;
    private OnM3U8DownloadListener mListener;

    private M3U8Downloader() {
    }

    public static M3U8Downloader getInstance() {
        if (instance == null) {
            synchronized (M3U8Downloader.class) {
                if (instance == null) {
                    instance = new M3U8Downloader();
                }
            }
        }
        return instance;
    }

    public void setOnM3U8DownloadListener(OnM3U8DownloadListener listener) {
        mListener = listener;
    }

    /** Queues the task unless it is queued or running already. */
    public synchronized void download(M3U8Task task) {
        // Duplicate check by localId against both the running task and the queue.
        if (find(task.getLocalId(), null) != null) return;
        task.setState(1);
        mQueue.add(task);
        // Runs on the caller's thread while the lock is held, not on the worker thread.
        mListener.onDownloadPending(task);
        // The task is queued before the thread starts, so a new worker always finds it.
        if (mThread == null) {
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    loop();
                }
            });
            mThread.start();
        }
    }

    /** Pauses the task if it is queued or running; false when it is neither. */
    public synchronized boolean pause(String localId) {
        M3U8Task task = find(localId, null);
        if (task == null) return false;
        if (task == mCurrent) {
            // The running task stays current. The worker reports the pause with state 5 once its
            // fetch is cancelled.
            stopCurrent(PAUSE);
        } else {
            mQueue.remove(task);
            task.setState(5);
            mListener.onDownloadPause(task);
        }
        return true;
    }

    public synchronized void pauseCurrent() {
        stopCurrent(PAUSE);
    }

    public synchronized void pauseAllQueue() {
        while (!mQueue.isEmpty()) {
            M3U8Task task = mQueue.poll();
            task.setState(5);
            mListener.onDownloadPause(task);
        }
        // The queue is emptied first, so after the current task stops the worker finds nothing and
        // exits.
        stopCurrent(PAUSE);
    }

    /** Stops the tasks with these urls and deletes the folders of these ids; fails on a missing url. */
    public void cancelAndDelete(final List<String> urls, final List<String> ids, final OnDeleteTaskListener listener) {
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // urls and ids are paired by index. Unequal lengths or a null url fail before
                // anything is stopped or deleted.
                if (urls.size() != ids.size() || urls.contains(null)) {
                    listener.onFail();
                    return;
                }
                boolean ok = true;
                for (int i = 0; i < urls.size(); i++) {
                    // cancel blocks until the worker has left the task, so the folder is not
                    // deleted while a segment is still being written.
                    cancel(null, urls.get(i));
                    // &= keeps deleting after a failure. The final value tells whether every
                    // folder went.
                    ok &= delete(DownloadUtil.taskDir(ids.get(i)));
                }
                if (ok) listener.onSuccess();
                else listener.onFail();
            }
        }).start();
    }

    /** Stops the tasks with these ids and deletes their folders. */
    public void cancelAndDelete(final List<String> ids, final OnDeleteTaskListener listener) {
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                for (String id : ids) {
                    // Same order as above: stop and wait first, then delete the folder.
                    cancel(id, null);
                    ok &= delete(DownloadUtil.taskDir(id));
                }
                if (ok) listener.onSuccess();
                else listener.onFail();
            }
        }).start();
    }

    private synchronized void cancel(String localId, String url) {
        M3U8Task task = find(localId, url);
        if (task == null) return;
        // A waiting task is simply dropped, with no listener call.
        mQueue.remove(task);
        if (task == mCurrent) {
            stopCurrent(DELETE);
            // wait releases the monitor so loop can clear mCurrent and notifyAll. The check
            // repeats because a wakeup may be spurious.
            while (mCurrent == task) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // On interrupt the method returns without waiting further, and the caller goes
                    // on to delete.
                    return;
                }
            }
        }
    }

    /**
     * Checks the running task first, then the queue in order. It matches by localId when one is
     * given, otherwise by url, so url must be non-null when localId is null.
     */
    private M3U8Task find(String localId, String url) {
        List<M3U8Task> all = new ArrayList<>(mQueue);
        if (mCurrent != null) all.add(0, mCurrent);
        for (M3U8Task task : all) {
            if (localId != null ? localId.equals(task.getLocalId()) : url.equals(task.getUrl())) return task;
        }
        return null;
    }

    /**
     * Does nothing when idle. Queued tasks are untouched.
     */
    private void stopCurrent(int how) {
        if (mCurrent == null) return;
        mStop = how;
        Call call = mCall;
        if (call != null) call.cancel();
    }

    /**
     * Deletes depth-first, and a path that is already gone counts as success. For example, a
     * missing folder gives listFiles null and delete false, but exists false, so the result is
     * true.
     */
    private static boolean delete(File file) {
        File[] files = file.listFiles();
        if (files != null) for (File f : files) delete(f);
        return file.delete() || !file.exists();
    }

    private void loop() {
        while (true) {
            M3U8Task task;
            synchronized (this) {
                // Polling and clearing mThread share the lock with download. A concurrent download
                // either enqueues before this poll, or sees mThread null and starts a new worker,
                // so no task is stranded.
                task = mQueue.poll();
                if (task == null) {
                    mThread = null;
                    return;
                }
                mCurrent = task;
                // Reset for each task, so an earlier pause does not stop the next one.
                mStop = 0;
            }
            // Runs outside the lock, so pause and cancel can take it meanwhile.
            run(task);
            synchronized (this) {
                mCurrent = null;
                mCall = null;
                // Wakes cancel callers waiting for this task to finish.
                notifyAll();
            }
        }
    }

    private void run(M3U8Task task) {
        try {
            task.setState(2);
            mListener.onDownloadPrepare(task);
            HttpUrl base = HttpUrl.parse(task.getUrl());
            // Splits on LF or CRLF line ends.
            String[] lines = new String(fetch(base), "UTF-8").split("\r?\n");
            List<String> segments = new ArrayList<>();
            StringBuilder local = new StringBuilder();
            for (String line : lines) {
                if (line.trim().length() == 0) continue;
                // Tag lines are copied unchanged, including any URIs inside them.
                if (line.startsWith("#")) {
                    local.append(line).append('\n');
                } else {
                    // For example, lines "#EXTINF:10,", "a.ts", "#EXTINF:10,", "b.ts" become
                    // "#EXTINF:10,", "0.ts", "#EXTINF:10,", "1.ts". The segments list gets a.ts
                    // and b.ts resolved against the playlist url.
                    local.append(segments.size()).append(".ts\n");
                    segments.add(base.resolve(line.trim()).toString());
                }
            }
            // The exception is caught below and reported as an error with state 4.
            if (segments.isEmpty()) throw new DownLoadExpection("播放列表没有分段");
            File dir = DownloadUtil.taskDir(task.getLocalId());
            dir.mkdirs();
            // Starts at currentP, so lower indices are not fetched again. Each segment is saved as
            // i.ts.
            for (int i = task.getCurrentP(); i < segments.size(); i++) {
                // Checked between segments. A segment in flight is stopped by cancelling its call
                // instead.
                if (mStop != 0) break;
                byte[] data = fetch(HttpUrl.parse(segments.get(i)));
                FileWandR.write(new File(dir, i + ".ts"), data);
                // Integer percent. For example, the 3rd of 8 segments gives 3*100/8 = 37.
                task.setProgress((i + 1) * 100 / segments.size());
                mListener.onDownloadItem(task, data.length, segments.size(), i + 1);
                mListener.onDownloadProgress(task);
            }
            // The local playlist is written only after every segment, so its presence marks a
            // complete download.
            if (mStop == 0) {
                FileWandR.write(new File(dir, task.getLocalId() + ".m3u8"), local.toString().getBytes("UTF-8"));
                task.setState(3);
                mListener.onDownloadSuccess(task);
                return;
            }
        } catch (Exception e) {
            // While stopped, the exception is expected from the cancelled call and is not reported
            // as an error.
            if (mStop == 0) {
                task.setState(4);
                mListener.onDownloadError(task, e);
                return;
            }
        }
        // For DELETE, nothing is reported and the state is left as it was.
        if (mStop == PAUSE) {
            task.setState(5);
            mListener.onDownloadPause(task);
        }
    }

    private byte[] fetch(HttpUrl url) throws IOException {
        // Stored before execute, so stopCurrent can cancel this call.
        mCall = HttpRequest.getOkhttpClient().newCall(new Request.Builder().url(url).build());
        // Catches a stop that came after the loop check but before mCall was stored. Cancelling
        // here makes execute throw at once.
        if (mStop != 0) mCall.cancel();
        Response response = mCall.execute();
        try {
            // Non-2xx responses take the error path as an IOException.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            return response.body().bytes();
        } finally {
            response.close();
        }
    }
}
