/*
 * Lazily created singleton offering two search requests against the main host, one for a page of
 * resource items and one for a single resource item, both keyed by keyword, pageNum and pageSize.
 * Each one builds the call, applies RxHelper.handleResult and RxSchedulers.io_main, subscribes the
 * caller's subscriber and adds the subscription to the caller's RxManager.
 */
package com.velvenia.jdd.presenter;

import com.velvenia.neets.activity.base.api.Api;
import com.velvenia.neets.activity.base.api.HostType;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.rx.RxHelper;
import com.velvenia.neets.activity.base.rx.RxManager;
import com.velvenia.neets.activity.base.rx.RxSchedulers;
import com.velvenia.neets.model.ResourceItemBean;
import com.velvenia.neets.model.ResourceItemListBean;

public class JddSearchUtil {
    private static volatile JddSearchUtil instance;

    private JddSearchUtil() {

    }

    public static JddSearchUtil getInstance() {
        if (instance == null) {
            // Locks on the class itself; the second null check stops a thread that waited on the
            // lock from constructing a second instance.
            synchronized (JddSearchUtil.class) {
                if (instance == null) {
                    instance = new JddSearchUtil();
                }
            }
        }
        return instance;
    }

    //获取资源列表
    public void getResourceItemList(RxManager rxManager, String keyword, int pageNum, int pageSize, RxSubscriber<ResourceItemListBean> rxSubscriber) {
        rxManager.add(Api.getInstance(HostType.MAIN).getServiceMainNew().getResourceItemList(keyword, pageNum, pageSize)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main())
                .subscribe(rxSubscriber));
    }

    //获取资源详情
    public void getResourceItem(RxManager rxManager, String keyword, int pageNum, int pageSize, RxSubscriber<ResourceItemBean> rxSubscriber) {
        // Takes the same paging arguments as the list call but yields a single ResourceItemBean.
        rxManager.add(Api.getInstance(HostType.MAIN).getServiceMainNew().getResourceItem(keyword, pageNum, pageSize)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main())
                .subscribe(rxSubscriber));
    }

}
