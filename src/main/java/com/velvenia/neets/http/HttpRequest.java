/*
 * Sends GET requests through one lazily created OkHttp client and delivers results on the main
 * thread. getOkhttpClient builds the client once, using double-checked locking on the volatile
 * field. The client's interceptor can send every request to another server. A caller chains
 * Instance, Url, any addParam calls, then HttpGet. Url must come first, because addParam and
 * HttpGet both use the builder it sets. HttpGet enqueues the call on OkHttp's threads and posts
 * each outcome through one static main-looper Handler.
 */
package com.velvenia.neets.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One shared OkHttp client for the whole app, and a small GET builder whose callbacks run on the
 * main thread.
 */
public class HttpRequest {
    private static volatile OkHttpClient okHttpClient;
    /**
     * Bound to the main looper when the class loads, so every callback posted through it runs on
     * the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until Url is called, so calling addParam or HttpGet first throws
     * NullPointerException.
     */
    private HttpUrl.Builder urlBuilder;

    /**
     * When the system property "neets.server" is set (e.g. http://127.0.0.1:8080), every request's
     * scheme, host and port are rewritten to it; path and query stay.
     */
    public static OkHttpClient getOkhttpClient() {
        if (okHttpClient == null) {
            synchronized (HttpRequest.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // The property is read on every request, so changing it takes effect
                            // without rebuilding the client. When it is unset or not a valid URL,
                            // parse returns null and the request goes out unchanged.
                            HttpUrl server = HttpUrl.parse(System.getProperty("neets.server", ""));
                            if (server != null) {
                                // The port comes from server.port(), which falls back to the
                                // scheme's default (80 or 443) when the property names no port.
                                HttpUrl url = request.url().newBuilder().scheme(server.scheme())
                                        .host(server.host()).port(server.port()).build();
                                request = request.newBuilder().url(url).build();
                            }
                            return chain.proceed(request);
                        }
                    }).build();
                }
            }
        }
        return okHttpClient;
    }

    public static HttpRequest Instance(Context context) {
        return new HttpRequest();
    }

    public HttpRequest Url(String url) {
        // HttpUrl.parse returns null for a malformed url, so newBuilder throws
        // NullPointerException here.
        urlBuilder = HttpUrl.parse(url).newBuilder();
        return this;
    }

    public HttpRequest addParam(String key, Object value) {
        // String.valueOf turns a null value into "null". Repeated keys are appended, not replaced.
        urlBuilder.addQueryParameter(key, String.valueOf(value));
        return this;
    }

    public void HttpGet(final HttpRequestCallback callback) {
        // The URL is fixed here, so params added after HttpGet do not affect this call.
        Request request = new Request.Builder().url(urlBuilder.build()).build();
        getOkhttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // valueOf turns a null exception message into "null" instead of passing
                        // null.
                        callback.Error(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read on OkHttp's thread, which also closes it. The main thread only
                // receives a plain String.
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, 200 or 204 calls onSuccess and 404 calls onFiled(404). A
                        // transport failure goes to Error instead.
                        if (code >= 200 && code < 300) {
                            callback.onSuccess(body, code);
                        } else {
                            callback.onFiled(code);
                        }
                    }
                });
            }
        });
    }
}
