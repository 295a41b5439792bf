/*
 * Shared helpers for the Robolectric tests. server() starts one stub server per JVM, resets its
 * data on every later call, and points the app at it through the neets.server system property.
 * network() swaps that property to a closed port to simulate an outage. Timing helpers run the
 * main looper while they wait, because in these tests work posted to the main thread happens only
 * when the test idles the looper. setAuditState and startServices recreate start-up state the way
 * a device would.
 */
package com.velvenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.velvenia.stub.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the stub server once (and points the app at it) and lets a test wait for work that
 * finishes on the main looper.
 */
public class TestSupport {
    /**
     * Created on the first server() call and kept for the whole JVM, so every test class shares
     * one server.
     */
    private static StubServer server;

    /** The running stub server with data.json's data (a test's changes are undone). */
    public static synchronized StubServer server() {
        // Later calls reset instead of restarting, which restores data.json's data changed by an
        // earlier test without a new port.
        if (server == null) {
            server = StubServer.start();
        } else {
            server.reset();
        }
        // Set on every call, which also turns the network back on if an earlier test left
        // network(false) in place.
        System.setProperty("neets.server", server.url());
        try {
            // ButterKnife's click debouncing is static: a click left unprocessed by an earlier test
            // would swallow every later one.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The static field is forced back to true, so each test starts with clicks accepted.
            enabled.set(null, true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return server;
    }

    /** Off: the app's requests go to a closed port and fail as on a network error. */
    public static void network(boolean on) {
        // Port 1 on the loopback address has no listener, so every request fails at once with a
        // connection error. Requires server() to have run first, because server is read here.
        System.setProperty("neets.server", on ? server.url() : "http://127.0.0.1:1");
    }

    /**
     * Asks for the page after position with the network off, waits for the failure toast, turns
     * the network on and scrolls back to the top, so reaching the end asks for that page again.
     */
    public static void failNextPage(RecyclerView list, int position) throws Exception {
        // With the network off, the scroll that reaches the end starts a page request that fails
        // and leaves that page unloaded.
        network(false);
        list.scrollToPosition(position);
        // Idling lets the list lay out at the new position before the small scroll that starts the
        // load.
        idle(100);
        list.scrollBy(0, 10);
        untilToast("网络不给力，请稍后再试");
        // The network is turned back on before scrolling to the top, so the next time the list
        // reaches the end, the retried request succeeds.
        network(true);
        list.scrollToPosition(0);
        idle(100);
    }

    public static void untilToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Compares against the latest toast only, so an earlier toast with the same text
                // does not count once another toast has replaced it.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Writes the "AuditState" preference (true: video mode) into SPUtils' file. */
    public static void setAuditState(boolean auditState) {
        // commit() writes at once, so the value is in the preferences before the next activity is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putBoolean("AuditState", auditState).commit();
    }

    /**
     * Creates the services the application has started (BaseApplication starts them), as a device
     * does right behind the launch: call it before building the launching activity.
     */
    @SuppressWarnings("unchecked")
    public static List<Service> startServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Service> services = new ArrayList<>();
        Intent started;
        // Takes started-service intents one at a time until the queue is empty. Each one is then
        // gone, so a second call returns only services started after the first.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
            // Each service is created and given one start command with flags 0 and start id 1, as
            // the system does for a first start.
            services.add(Robolectric.buildService(cls, started).create().startCommand(0, 1).get());
        }
        return services;
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Every wait has a 10 s limit, measured from the call. When the limit passes without the
        // condition holding, the test fails with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs pending main-looper work before every check. Without it, callbacks posted from
            // network threads would never run and the condition could never change.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            // The 20 ms sleep gives background threads, such as network calls to the stub server,
            // time to post their results.
            Thread.sleep(20);
        }
    }

    public static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        // A do-while, so even idle(0) runs the looper once. Otherwise it keeps idling in 20 ms
        // steps until ms have passed.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
