/*
 * Fetches and clears watch history through the main host's API service. Each Observable is
 * composed with RxHelper.handleResult and then RxSchedulers.io_main, and is returned unsubscribed.
 * WatchLogsPresenter subscribes to it and receives either the bean or an error message.
 */
package com.velvenia.jdd.model;

import com.velvenia.jdd.bean.WatchLogsBean;
import com.velvenia.jdd.contract.WatchLogsContract;
import com.velvenia.neets.activity.base.api.Api;
import com.velvenia.neets.activity.base.api.HostType;
import com.velvenia.neets.activity.base.rx.RxHelper;
import com.velvenia.neets.activity.base.rx.RxSchedulers;
import com.velvenia.neets.model.BaseMsgBean;

import rx.Observable;

public class WatchLogsModel implements WatchLogsContract.Model {
    @Override
    public Observable<WatchLogsBean> getWatchLogs(int pageNum, int pageSize) {
        return Api.getInstance(HostType.MAIN).getServiceMainNew().getWatchLogs(pageNum, pageSize)
                .compose(RxHelper.<WatchLogsBean>handleResult())
                .compose(RxSchedulers.<WatchLogsBean>io_main());
    }

    @Override
    public Observable<BaseMsgBean> clearWatchLogs() {
        return Api.getInstance(HostType.MAIN).getServiceMainNew().clearWatchLogs()
                .compose(RxHelper.<BaseMsgBean>handleResult())
                .compose(RxSchedulers.<BaseMsgBean>io_main());
    }
}
