/*
 * Checks HttpRequest and the Api/Rx chain against a MockWebServer that each test starts and names
 * in the neets.server system property. With the property set, the tests require that a request
 * keeps its path and query while its scheme, host and port are replaced by the server's. Without
 * the property, the URL is used as written. Callbacks append a tag to result, and waitForResult
 * polls until one appears; tearDown clears the property so it cannot redirect later tests.
 */
package com.velvenia.neets.http;

import static org.junit.Assert.assertEquals;

import com.velvenia.TestSupport;
import com.velvenia.neets.activity.base.api.Api;
import com.velvenia.neets.activity.base.api.HostType;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.rx.RxHelper;
import com.velvenia.neets.activity.base.rx.RxSchedulers;
import com.velvenia.neets.model.UpdateBean;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh server.
     */
    private MockWebServer server = new MockWebServer();
    private final StringBuilder result = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("neets.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("neets.server");
        server.shutdown();
    }

    @Test
    public void serverSettingRewritesHostKeepingPathAndQuery() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        get("https://site.example/api/video/allCategories?a=1");
        // Worked case: the query ?a=1 plus the b=2 added by get gives ?a=1&b=2, sent to the
        // server's host.
        assertEquals("/api/video/allCategories?a=1&b=2", server.takeRequest().getPath());
        assertEquals("success ok 200", result.toString());
    }

    @Test
    public void withoutServerSettingRequestsGoOutAsWritten() throws Exception {
        System.clearProperty("neets.server");
        server.enqueue(new MockResponse().setBody("ok"));
        get(server.url("/direct").toString());
        assertEquals("/direct?b=2", server.takeRequest().getPath());
    }

    @Test
    public void non2xxAndConnectionFailureReachTheirCallbacks() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        get("https://site.example/x");
        // A 500 goes to onFiled with the status code, not to onSuccess.
        assertEquals("filed 500", result.toString());
        // Cleared so that the second call's tag is checked on its own.
        result.setLength(0);
        // With the server down the connection fails, which reaches the Error callback instead.
        server.shutdown();
        get("https://site.example/x");
        assertEquals("error", result.toString());
    }

    @Test
    public void handleResultTurnsErrorBodyIntoMessage() throws Exception {
        // A 403 whose JSON body carries a message; handleResult hands that text to _onError rather
        // than delivering an UpdateBean.
        server.enqueue(new MockResponse().setResponseCode(403).setBody("{\"message\":\"没有空闲的缓存位\"}"));
        Api.getInstance(HostType.MAIN).getServiceMainNew().getUpdate()
                .compose(RxHelper.<UpdateBean>handleResult())
                .compose(RxSchedulers.<UpdateBean>io_main())
                .subscribe(new RxSubscriber<UpdateBean>(RuntimeEnvironment.getApplication(), false) {
                    @Override
                    protected void _onNext(UpdateBean updateBean) {
                        result.append("next");
                    }

                    @Override
                    protected void _onError(String message) {
                        result.append(message);
                    }
                });
        waitForResult();
        assertEquals("没有空闲的缓存位", result.toString());
        assertEquals("/app-versions/latest-version", server.takeRequest().getPath());
    }

    private void get(String url) throws Exception {
        // Every request made here adds b=2, which is why each expected path ends in b=2.
        HttpRequest.Instance(RuntimeEnvironment.getApplication()).Url(url).addParam("b", 2).HttpGet(new HttpRequestCallback() {
            @Override
            public void onSuccess(String body, int httpCode) {
                result.append("success ").append(body).append(' ').append(httpCode);
            }

            @Override
            public void onFiled(int httpCode) {
                result.append("filed ").append(httpCode);
            }

            @Override
            public void Error(String error) {
                result.append("error");
            }
        });
        waitForResult();
    }

    private void waitForResult() throws Exception {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.length() > 0;
            }
        });
    }
}
