/*
 * A looping background thread. It sleeps for one interval and then, unless paused, calls a
 * listener that every instance shares; an interrupt during the sleep ends the loop.
 */
package com.velvenia.neets.BurialPointStatistics;

/**
 * Calls the listener's Run() every REPORT_INTERVAL ms while resumed.
 */
public class ServiceThread extends Thread {
    public static final long REPORT_INTERVAL = 30000;
    /**
     * Static, so setting it affects every ServiceThread. It may be set after start, because it is
     * read on every cycle.
     */
    private static ThreadListener threadListener;
    /**
     * volatile, so a flag set from another thread by pauseThread or resumeThread is seen by the
     * loop.
     */
    private volatile boolean paused;

    public static void setThreadListener(ThreadListener listener) {
        threadListener = listener;
    }

    public void pauseThread() {
        paused = true;
    }

    public void resumeThread() {
        paused = false;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // The first call comes one full interval after start. Pausing skips calls rather
                // than delaying them.
                Thread.sleep(REPORT_INTERVAL);
            } catch (InterruptedException e) {
                // An interrupt is the only way the loop ends.
                return;
            }
            if (!paused && threadListener != null) {
                threadListener.Run();
            }
        }
    }

    public interface ThreadListener {
        void Run();
    }
}
