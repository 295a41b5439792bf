/*
 * Lazily created singleton for marking a drama as collected or uncollected on the main host. Both
 * calls follow one chain: build the request, apply RxHelper.handleResult and RxSchedulers.io_main,
 * subscribe the caller's subscriber, and add the subscription to the caller's RxManager.
 */
package com.velvenia.jdd.presenter;

import com.velvenia.neets.activity.base.api.Api;
import com.velvenia.neets.activity.base.api.HostType;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.rx.RxHelper;
import com.velvenia.neets.activity.base.rx.RxManager;
import com.velvenia.neets.activity.base.rx.RxSchedulers;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.util.GsonUtil;

public class JddDramaUtil {
    private static volatile JddDramaUtil instance;

    private JddDramaUtil() {

    }

    public static JddDramaUtil getInstance() {
        // Double-checked creation: the outer check skips locking once the instance exists, and the
        // inner check stops a thread that waited on the lock from building a second one.
        if (instance == null) {
            synchronized (GsonUtil.class) {
                if (instance == null) {
                    instance = new JddDramaUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 收藏资源
     *
     * @param rxManager
     * @param dramaId
     * @param rxSubscriber
     */
    public void collect(RxManager rxManager, String dramaId, RxSubscriber<BaseMsgBean> rxSubscriber) {
        // Calls getServiceMain, not the getServiceMainNew service that the other helpers in this
        // package use.
        rxManager.add(Api.getInstance(HostType.MAIN).getServiceMain().collectDrama(dramaId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main())
                .subscribe(rxSubscriber));
    }


    /**
     * 取消收藏
     *
     * @param rxManager
     * @param dramaId
     * @param rxSubscriber
     */
    public void cancelCollect(RxManager rxManager, String dramaId, RxSubscriber<BaseMsgBean> rxSubscriber) {
        // Same chain as collect; only the endpoint differs.
        rxManager.add(Api.getInstance(HostType.MAIN).getServiceMain().cancelCollectDrama(dramaId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main())
                .subscribe(rxSubscriber));
    }
}
