/*
 * Tests the statistics service that reports page views, events, durations and market actions over
 * HTTP. Two tests use a MockWebServer, which is set as the neets.server system property. Its
 * dispatcher records every request as "path body" and numbers the returned tracer and pv ids by
 * arrival order. The other test uses the shared stub server and its received log. Reflection
 * resets and reads the service's static fields, such as tracerId, pvid, lastEnterTime and
 * serviceThread, because those values outlive a single service instance. The helpers waitFor,
 * count and body all search the same recorded list.
 */
package com.velvenia.neets.BurialPointStatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvenia.TestSupport;
import com.velvenia.dmdd.R;
import com.velvenia.jdd.ui.MainFrameActivity;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.stub.StubServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SendMessageServiceTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher adds entries on the mock server's thread while the test thread iterates;
     * copy-on-write lets both happen without a ConcurrentModificationException.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                requests.add(request.getPath() + " " + body);
                if (request.getPath().endsWith("/init")) {
                    // The id is built from the list size after this request was added, so an /init
                    // as the first request returns "t1".
                    return new MockResponse().setBody("{\"tracerId\":\"t" + requests.size() + "\"}");
                }
                if (request.getPath().endsWith("/pv/enter")) {
                    // Following an /init, the first /pv/enter is request two and gets pvid "p2".
                    return new MockResponse().setBody("{\"pvid\":\"p" + requests.size() + "\"}");
                }
                // Any other path gets the plain body "open", which the market-state check later
                // finds stored in preferences.
                return new MockResponse().setBody("open");
            }
        });
        server.start();
        System.setProperty("neets.server", server.url("/").toString());
        // The service keeps these ids in static fields, so values left by an earlier test would
        // stop a fresh /init or /pv/enter from being sent.
        for (String name : new String[]{"tracerId", "pvid"}) {
            setStatic(name, null);
        }
        setStatic("lastEnterTime", 0L);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("neets.server");
        server.shutdown();
    }

    @Test
    public void pageViewsGetATracerIdOnceAndCarryThePvid() throws Exception {
        // The application start must already have launched the service, before any service is
        // built here.
        assertEquals(SendMessageService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        SendMessageService service = Robolectric.buildService(SendMessageService.class).create().get();
        String channel = shadowOf(service).getLastForegroundNotification().getChannelId();
        assertNotNull(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getNotificationChannel(channel));
        // Only the first of the two EnterPager calls makes a request; the "Dropped" call adds
        // nothing, which is why the count stays at 2 (init plus one enter).
        SendMessageService.EnterPager("DongmanFragemnt");
        SendMessageService.EnterPager("Dropped");
        waitFor("/pv/enter");
        // The tracer id from the first response is cached under "TracerId1.0.0".
        assertEquals("t1", SPUtils.readString(RuntimeEnvironment.getApplication(), "TracerId1.0.0"));
        JSONObject enter = body("/pv/enter");
        assertEquals("DongmanFragemnt", enter.getString("page"));
        assertEquals("t1", enter.getString("tracerId"));
        TestSupport.idle(300);
        assertEquals(2, requests.size());
        ServiceThread thread = (ServiceThread) getStatic("serviceThread");
        SendMessageService.ExitPager();
        // ExitPager pauses the service thread at once, before its /pv/exit request is seen.
        assertTrue((Boolean) get(thread, "paused"));
        waitFor("/pv/exit");
        // The exit and duration reports carry the pvid returned by the enter request.
        assertEquals("p2", body("/pv/exit").getString("pvid"));
        service.Run();
        waitFor("/pv/duration");
        assertEquals("p2", body("/pv/duration").getString("pvid"));
        // a restart reuses the cached tracer id
        setStatic("tracerId", null);
        Robolectric.buildService(SendMessageService.class).create();
        TestSupport.idle(200);
        SendMessageService.EnterPager("DownLoadFragment");
        // Entering a page again must resume the thread that ExitPager paused.
        assertFalse((Boolean) get(getStatic("serviceThread"), "paused"));
        JSONObject parameters = new JSONObject().put("tab", "缓存");
        SendMessageService.sendEvent("Main", "MainFramaActivity", "bottomBar", "count", "底bar", parameters);
        waitFor("/event");
        JSONObject event = body("/event");
        assertEquals("Main bottomBar count 底bar t1 缓存", event.getString("category") + " " + event.getString("label") + " "
                + event.getString("value") + " " + event.getString("extends1") + " " + event.getString("tracerId") + " "
                + event.getJSONObject("parameters").getString("tab"));
        // Across both service starts, exactly one /init was sent.
        assertEquals(1, count("/init"));
    }

    @Test
    public void startCachesTheTracerIdAndTheTabExitCarriesItsPvid() throws Exception {
        final StubServer stub = TestSupport.server();
        // Puts the app in the state in which MainFrameActivity starts the reporting services,
        // which is what this flow needs before pvid gets set.
        TestSupport.setAuditState(true);
        TestSupport.startServices();
        MainFrameActivity a = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return getStatic("pvid") != null;
            }
        });
        String tracer = SPUtils.readString(RuntimeEnvironment.getApplication(), "TracerId1.0.0");
        assertTrue(tracer.startsWith("tracer-"));
        ((ViewGroup) a.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return request(stub, "/pv/exit", "pvid") != null;
            }
        });
        assertEquals("pv-1", request(stub, "/pv/exit", "pvid").get("pvid").getAsString());

        // a second start with the cache in place asks no new tracer id
        stub.data().add("received", new JsonArray());
        setStatic("tracerId", null);
        setStatic("lastEnterTime", 0L);
        // Re-running the application's onCreate and the services copies a cold start while the
        // tracer id is still cached in preferences.
        RuntimeEnvironment.getApplication().onCreate();
        TestSupport.startServices();
        Robolectric.buildActivity(MainFrameActivity.class).setup();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return received(stub).contains("/pv/enter");
            }
        });
        List<String> paths = received(stub);
        // No /init may come before the first /pv/enter; the enter must already carry the cached
        // tracer id.
        assertFalse(paths.subList(0, paths.indexOf("/pv/enter")).contains("/init"));
        assertEquals(tracer, request(stub, "/pv/enter", "page").get("tracerId").getAsString());
    }

    /**
     * Lists the paths in the stub's received log, in arrival order, holding the data object's lock
     * while it iterates.
     */
    private static List<String> received(StubServer stub) {
        List<String> paths = new ArrayList<>();
        synchronized (stub.data()) {
            for (JsonElement e : stub.data().getAsJsonArray("received")) {
                paths.add(e.getAsJsonObject().get("path").getAsString());
            }
        }
        return paths;
    }

    /** The body of the first request to path whose body holds key, or null. */
    private static JsonObject request(StubServer stub, String path, String key) {
        synchronized (stub.data()) {
            for (JsonElement e : stub.data().getAsJsonArray("received")) {
                JsonObject body = e.getAsJsonObject().getAsJsonObject("body");
                // Both the path and the key must match, so a request to the same path without that
                // key is skipped.
                if (path.equals(e.getAsJsonObject().get("path").getAsString()) && body.has(key)) {
                    return body;
                }
            }
        }
        return null;
    }

    @Test
    public void durationsAreWholeSecondsAndMarketCallsNeedAnAlias() throws Exception {
        SendMessageService.startStatistics(false);
        // Moving startTime back by 90,500 ms makes the session 90.5 seconds long, and the report
        // gives whole seconds: 90.
        setStatic("startTime", System.currentTimeMillis() - 90500);
        SendMessageService.endStatistics(true);
        waitFor("/online-durations/report");
        assertEquals(90, body("/online-durations/report").getInt("duration"));
        // Without a stored user that has an aliasId, this market event sends nothing; the count of
        // 1 below shows that only the "2" call arrived.
        SendMessageService.marketEvent("share", "1");
        SPUtils.saveString(RuntimeEnvironment.getApplication(), "UserBean", "{\"login\":true,\"aliasId\":\"u7\"}");
        SendMessageService.marketEvent("share", "2");
        waitFor("/actions/exec");
        assertEquals("u7 2", body("/actions/exec").getString("executorId") + " " + body("/actions/exec").getString("outerId"));
        assertEquals(1, count("/actions/exec"));
        // The mock answers this request with "open", and the service has to store that under
        // StoreState.
        SendMessageService.getMarketState();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "open".equals(SPUtils.readString(RuntimeEnvironment.getApplication(), "StoreState"));
            }
        });
    }

    private void waitFor(final String path) throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(path) > 0;
            }
        });
    }

    /**
     * An entry counts when it contains the path followed by a space, which is how the dispatcher
     * separates path from body, so a prefix the service adds before the path still matches.
     */
    private int count(String path) {
        int n = 0;
        for (String r : requests) {
            if (r.startsWith(path + " ") || r.contains(path + " ")) n++;
        }
        return n;
    }

    /**
     * Returns the body of the first matching request, read as JSON from after the first space;
     * paths here contain no spaces. Fails the test when there is no such request.
     */
    private JSONObject body(String path) throws Exception {
        for (String r : requests) {
            if (r.contains(path + " ")) return new JSONObject(r.substring(r.indexOf(' ') + 1));
        }
        throw new AssertionError("no request to " + path);
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field f = SendMessageService.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static Object getStatic(String name) throws Exception {
        return get(null, name);
    }

    /**
     * With a null target it reads a static field of SendMessageService; otherwise it reads a field
     * declared directly on the target's runtime class, since getDeclaredField does not search
     * superclasses.
     */
    private static Object get(Object target, String name) throws Exception {
        Field f = (target == null ? SendMessageService.class : target.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
