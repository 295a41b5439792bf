/*
 * Fetches a video's web sources and its playback lines from the main host. Each server result is
 * unwrapped with RxHelper.handleResult. The request runs on an IO thread and delivers to the main
 * thread, so the presenter can write results straight to views.
 */
package com.velvenia.neets.activity.detail.model;

import com.velvenia.neets.activity.base.api.Api;
import com.velvenia.neets.activity.base.api.HostType;
import com.velvenia.neets.activity.base.rx.RxHelper;
import com.velvenia.neets.activity.base.rx.RxSchedulers;
import com.velvenia.neets.activity.detail.contract.JddVideoAllSourceContract;

import java.util.List;

import rx.Observable;

public class JddVideoAllSourceModel implements JddVideoAllSourceContract.Model {
    @Override
    public Observable<WebSourceBean> getAllWebSource(String videoId, int pageIndex) {
        // 10 sources a page, 3 themes a source, 1 episode a theme
        return Api.getInstance(HostType.MAIN).getServiceMainNew().getAllWebSource(videoId, pageIndex, 10, 1, 3)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<AllSourceBean>> getAllSource(String videoId) {
        // The platform string "android" is sent with every request for lines.
        return Api.getInstance(HostType.MAIN).getServiceMainNew().getAllSource(videoId, "android")
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
