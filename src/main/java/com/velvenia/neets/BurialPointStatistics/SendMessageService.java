/*
 * Records usage statistics for the app's pages. onCreate registers this service as the listener
 * for ServiceThread and StatisticsPresenter, restores the tracer id cached for the current
 * version, and starts the thread. Pages call the static methods to pass enter, exit and event
 * records to StatisticsPresenter. Those records carry the shared static tracerId and pvid, which
 * the presenter's callbacks fill in. Separately, startStatistics, endStatistics, updateTime and a
 * five-minute Handler loop measure time since startTime and post the elapsed seconds directly with
 * OkHttp. Two more requests record a reward-point action and fetch a store state into SPUtils.
 */
package com.velvenia.neets.BurialPointStatistics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.velvenia.neets.R;
import com.velvenia.neets.activity.base.BaseApplication;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.model.UserBean;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.VersionUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SendMessageService extends Service implements ServiceThread.ThreadListener, StatisticsPresenter.Presenter {
    /**
     * Page-view id from the latest PresenterCallBackPVID; ExitPager and Run send whatever value it
     * holds at that moment, null until the first callback.
     */
    private static String pvid;
    /**
     * Shared by every statistics call; set by PresenterCallBack or from the per-version cache, and
     * null until one of them supplies it.
     */
    private static String tracerId;
    private static ServiceThread serviceThread;
    //上一个页面
    private static String previousPager = "AdvertisementActivity";
    //当前所在的页面
    private static String currentPager;
    /**
     * Start of the interval not yet reported; each report moves it to the report time, so
     * consecutive intervals do not overlap.
     */
    private static long startTime;
    /**
     * While true, a firing durationTask returns before reposting itself, which ends the
     * five-minute loop.
     */
    private static boolean paused;
    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes this class,
     * and durationTask runs on that thread.
     */
    private static Handler handler = new Handler();
    private static OkHttpClient httpClient = HttpRequest.getOkhttpClient();

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later, a service started with startForegroundService must call
            // startForeground soon or the system stops it. The notification needs a channel and an
            // icon there.
            NotificationChannel channel = new NotificationChannel("statistics", getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            startForeground(9090, new Notification.Builder(this, "statistics").setSmallIcon(R.mipmap.ic_launcher).build());
        }
        ServiceThread.setThreadListener(this);
        StatisticsPresenter.setPresenterListener(this);
        // 初始化读缓存
        String tempTracerId = SPUtils.readString(this, "TracerId" + VersionUtil.getVersionNameSimple());
        // An empty cached value leaves tracerId as it was rather than clearing it.
        if (StringUtil.isNotEmpty(tempTracerId)) {
            tracerId = tempTracerId;
        }
        // EnterPager and ExitPager resume and pause this thread through the static field, skipping
        // it while it is still null.
        serviceThread = new ServiceThread();
        serviceThread.start();
    }

    /**
     * Opens a new interval at now and queues durationTask 300000 ms (five minutes) ahead; with
     * pause true that task does nothing when it fires.
     */
    public static void startStatistics(boolean pause) {
        paused = pause;
        startTime = System.currentTimeMillis();
        handler.postDelayed(durationTask, 300000);
    }

    /**
     * Cancels pending durationTask posts, then reports. E.g. startTime 10,000 ms and now 135,400
     * ms give 125,400 ms, posted as 125 s; the 400 ms remainder is lost because startTime moves to
     * now.
     */
    public static void endStatistics(boolean pause) {
        handler.removeCallbacks(durationTask);
        paused = pause;
        long endTime = System.currentTimeMillis();
        long use = endTime - startTime;
        startTime = endTime;
        postTime(use / 1000);
    }

    /**
     * Reports the interval since startTime and reposts itself every five minutes. An exception
     * thrown before the repost is caught and printed, and it also ends the loop.
     */
    static Runnable durationTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (paused) {
                    return;
                }
                long endTime = System.currentTimeMillis();
                long use = endTime - startTime;
                startTime = endTime;
                postTime(use / 1000);
                handler.postDelayed(this, 300000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Flushes the current interval without touching the Handler schedule, so the next durationTask
     * reports only the time after this call.
     */
    public static void updateTime() {
        long endTime = System.currentTimeMillis();
        long use = endTime - startTime;
        startTime = endTime;
        postTime(use / 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Time of the last enter that was counted; it starts at 0, so the first call always passes the
     * 150 ms check.
     */
    private static long lastEnterTime;

    /**
     * 进入页面
     *
     * @param pager 统计页面传入的统计Id
     */
    public static void EnterPager(String pager) {
        if (TextUtils.isEmpty(tracerId)) {
            // 初始化读缓存
            String tempTracerId = SPUtils.readString(BaseApplication.getContext(), "TracerId" + VersionUtil.getVersionNameSimple());
            if (StringUtil.isNotEmpty(tempTracerId)) {
                tracerId = tempTracerId;
            }
        }

        long enterTime = System.currentTimeMillis();
        //距上次进入不足150毫秒的页面不统计
        if (enterTime - lastEnterTime < 150) {
            return;
        }
        // previousPager still holds the page from before the last pvid callback; it only advances
        // in PresenterCallBackPVID.
        StatisticsPresenter.getInstance().Enter(pager, previousPager, tracerId);
        SendMessageService.currentPager = pager;
        if (serviceThread != null) {
            serviceThread.resumeThread();
        }
        // The clock is read again after Enter, so the 150 ms window is measured from the end of
        // this counted call.
        lastEnterTime = System.currentTimeMillis();
    }

    /**
     * 退出界面
     */
    public static void ExitPager() {
        // pvid and currentPager are left unchanged, so a following Run or Exit reuses them until
        // new values arrive.
        if (serviceThread != null) {
            serviceThread.pauseThread();
        }
        StatisticsPresenter.getInstance().Exit(pvid, tracerId);
    }

    /**
     * 事件的统计传参
     *
     * @param eventCategory 类别 Eventname
     * @param action        动作
     * @param label         对标签、元数据、或者搜索关键字进行描述
     * @param value         与事件相关的数值
     * @param extends1      预留参数1
     * @param parameters    参数
     */
    public static void sendEvent(String eventCategory, String action, String label, String value, String extends1, JSONObject parameters) {
        // tracerId is passed as it stands, null if neither the presenter nor the cache has
        // supplied one yet.
        StatisticsPresenter.getInstance().event(eventCategory, action, label, value, extends1, tracerId, parameters);
    }

    @Override
    public void PresenterCallBack(String Tracerid) {
        // Overwrites both the field and the cached copy, so a later onCreate or EnterPager under
        // the same version reads this id.
        tracerId = Tracerid;
        Logger.pvEvent("初始化返回的tracerid:" + tracerId);
        // 按当前版本缓存TracerId
        SPUtils.saveString(BaseApplication.getContext(), "TracerId" + VersionUtil.getVersionNameSimple(), tracerId);
    }

    @Override
    public void PresenterCallBackPVID(String pvId) {
        Logger.pvEvent("返回的pvid:" + pvId);
        // The page from the latest EnterPager becomes the previous page for the next Enter.
        // Without a callback, previousPager keeps its older value, starting as
        // AdvertisementActivity.
        previousPager = currentPager;
        pvid = pvId;
    }

    @Override
    public void Run() {
        // ServiceThread calls this; it reports duration for the current pvid and tracerId.
        StatisticsPresenter.getInstance().Duation(pvid, tracerId);
    }

    /**
     * time is in seconds. If building the JSON fails, an empty body is posted. The response is
     * ignored and closed.
     */
    public static void postTime(long time) {
        String json = "";
        try {
            JSONObject job = new JSONObject();
            job.put("platform", 0);
            job.put("deviceId", DeviceUtils.getIMEI(BaseApplication.getContext()));

            job.put("duration", time);
            json = job.toString();
        } catch (Exception e) {
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String domain = "https://app.store-api.example/";
        Request request = newRequestBuilder().url(domain + "online-durations/report").post(RequestBody.create(mediaType, json)).build();
        // enqueue returns at once and the request runs on OkHttp's dispatcher threads; failures
        // are dropped with no retry.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                } else {

                }
                response.close();
            }
        });
    }

    /**
     * 有礼点埋点
     *
     * @param actionTag 对应后台点位的action_tag
     * @param outerId   对应后台点位的outerId
     */
    public static void marketEvent(String actionTag, String outerId) {
        UserBean userBean = SPUtils.getUserBean(BaseApplication.getContext());
        // Returns without any request when no user is stored or the alias id is empty, since that
        // id is the executorId in the body.
        if (userBean == null || !StringUtil.isNotEmpty(userBean.getAliasId())) {
            return;
        }
        // As in postTime, a JSON failure leaves this empty and an empty body is still posted.
        String json = "";
        try {
            JSONObject job = new JSONObject();
            job.put("executorId", userBean.getAliasId());
            job.put("actionTag", actionTag);
            job.put("outerId", outerId);
            json = job.toString();
        } catch (Exception e) {
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String domain = "https://app.store-api.example/";
        Request request = newRequestBuilder().url(domain + "actions/exec").post(RequestBody.create(mediaType, json)).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                } else {

                }
                response.close();
            }
        });
    }

    /**
     * Sends a GET with no body. On success the whole response text is stored raw under StoreState,
     * replacing any earlier value; a failed call keeps the old value.
     */
    public static void getMarketState() {
        String domain = "https://app.store-api.example/";
        Request request = newRequestBuilder().url(domain + "point/storeStatus").build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String stateStr = response.body().string();
                    SPUtils.saveString(BaseApplication.getContext(), "StoreState", stateStr);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * The user is read fresh on each call, so a changed alias id applies to the next request.
     * Without one, the Authorization header is left out, but the request is still built and sent.
     */
    private static Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder().addHeader("X-Neets-Realm", "demo-store")
                .addHeader("Connection", "keep-alive");

        UserBean userBean = SPUtils.getUserBean(BaseApplication.getContext());
        if (userBean != null) {
            String currentToken = userBean.getAliasId();
            if (StringUtil.isNotEmpty(currentToken)) {
                builder.addHeader("Authorization", "userId=" + currentToken);
            }
        }
        return builder;
    }
}
