/*
 * Sends analytics records for page enter, exit, duration and custom events as JSON POSTs through
 * the shared OkHttp client. Each public method builds its body and calls send, which adds the
 * tracer id. When no tracer id is given, send first posts the device id, platform and app version
 * to INIT_API, passes the returned id to the listener, and then posts the original body. Only
 * Enter reads a reply: its "pvid" field goes to PresenterCallBackPVID. Every request is
 * asynchronous, and failures are only logged.
 */
package com.velvenia.neets.BurialPointStatistics;

import android.text.TextUtils;

import com.velvenia.neets.activity.base.BaseApplication;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.VersionUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Posts page views, durations and events as JSON. A request given no tracer id first asks INIT_API
 * for one and hands it to the listener.
 */
public class StatisticsPresenter {
    /**
     * volatile pairs with the double check in getInstance so no thread sees a partly built
     * instance.
     */
    private static volatile StatisticsPresenter instance;
    /**
     * Static and shared by every caller. Its callbacks run on OkHttp's background callback thread,
     * not on the main thread.
     */
    private static Presenter presenterListener;
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private StatisticsPresenter() {
    }

    public static StatisticsPresenter getInstance() {
        if (instance == null) {
            synchronized (StatisticsPresenter.class) {
                if (instance == null) {
                    instance = new StatisticsPresenter();
                }
            }
        }
        return instance;
    }

    public static void setPresenterListener(Presenter listener) {
        presenterListener = listener;
    }

    public void Enter(String page, String previousPage, String tracerId) {
        JSONObject json = new JSONObject();
        put(json, "page", page);
        put(json, "previousPage", previousPage);
        // "pvid" is the field read from the reply, so the page view id the server returns reaches
        // PresenterCallBackPVID.
        send(ResourceConstants.ENTER_API, json, tracerId, "pvid");
    }

    public void Exit(String pvid, String tracerId) {
        JSONObject json = new JSONObject();
        put(json, "pvid", pvid);
        // A null reply key means the response body is read and then ignored.
        send(ResourceConstants.EXIT_API, json, tracerId, null);
    }

    public void Duation(String pvid, String tracerId) {
        JSONObject json = new JSONObject();
        put(json, "pvid", pvid);
        send(ResourceConstants.DURATION_API, json, tracerId, null);
    }

    public void event(String category, String action, String label, String value, String extends1, String tracerId, JSONObject parameters) {
        JSONObject json = new JSONObject();
        put(json, "category", category);
        put(json, "action", action);
        put(json, "label", label);
        put(json, "value", value);
        put(json, "extends1", extends1);
        // If parameters is null the key is left out, because org.json's put with a null value
        // removes the mapping.
        put(json, "parameters", parameters);
        send(ResourceConstants.EVENT_API, json, tracerId, null);
    }

    private void send(final String url, final JSONObject json, String tracerId, final String replyKey) {
        // TextUtils.isEmpty covers both null and "", so either one takes the init path.
        if (!TextUtils.isEmpty(tracerId)) {
            put(json, "tracerId", tracerId);
            post(url, json, replyKey);
            return;
        }
        JSONObject init = new JSONObject();
        put(init, "deviceId", DeviceUtils.getIMEI(BaseApplication.getContext()));
        put(init, "platform", 0);
        put(init, "version", VersionUtil.getVersionNameSimple());
        // Every call made without a tracer id sends its own init request. Nothing here stores the
        // returned id, so callers must pass it on later calls.
        post(ResourceConstants.INIT_API, init, new Reply() {
            @Override
            public void onReply(JSONObject reply) {
                // optString gives "" when the field is absent, and the record is then posted with
                // an empty tracer id.
                String newTracerId = reply.optString("tracerId");
                if (presenterListener != null) {
                    presenterListener.PresenterCallBack(newTracerId);
                }
                put(json, "tracerId", newTracerId);
                post(url, json, replyKey);
            }
        });
    }

    private void post(String url, JSONObject json, final String replyKey) {
        // Turns a reply key into a handler that reads that one field; a null key means no handler
        // at all.
        post(url, json, replyKey == null ? null : new Reply() {
            @Override
            public void onReply(JSONObject reply) {
                if (presenterListener != null) {
                    presenterListener.PresenterCallBackPVID(reply.optString(replyKey));
                }
            }
        });
    }

    private void post(String url, JSONObject json, final Reply reply) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, json.toString())).build();
        HttpRequest.getOkhttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.pvEvent("统计失败:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the success check, so every response is consumed;
                // OkHttp's string() also closes it.
                String body = response.body().string();
                // Non-2xx responses, and responses with no handler, are dropped without a log.
                if (response.isSuccessful() && reply != null) {
                    try {
                        reply.onReply(new JSONObject(body));
                    } catch (Exception e) {
                        Logger.pvEvent("统计返回无法解析:" + body);
                    }
                }
            }
        });
    }

    /**
     * Catches the JSONException that put can throw, such as for a NaN number, so that callers
     * build bodies without try blocks.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handler for a parsed, successful response body.
     */
    private interface Reply {
        void onReply(JSONObject reply);
    }

    /**
     * PresenterCallBack receives a tracer id freshly issued by INIT_API, and PresenterCallBackPVID
     * receives the pvid from an Enter reply.
     */
    public interface Presenter {
        void PresenterCallBack(String tracerId);

        void PresenterCallBackPVID(String pvid);
    }
}
