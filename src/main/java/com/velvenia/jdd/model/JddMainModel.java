/*
 * Builds the main-screen banner-and-list request from the main host's new service, then applies
 * the RxHelper.handleResult and RxSchedulers.io_main transformers before returning the Observable
 * to the presenter.
 */
package com.velvenia.jdd.model;

import com.velvenia.jdd.bean.BannerAndListBean;
import com.velvenia.jdd.contract.JddMainContract;
import com.velvenia.neets.activity.base.api.Api;
import com.velvenia.neets.activity.base.api.HostType;
import com.velvenia.neets.activity.base.rx.RxHelper;
import com.velvenia.neets.activity.base.rx.RxSchedulers;

import rx.Observable;

public class JddMainModel implements JddMainContract.Model {
    @Override
    public Observable<BannerAndListBean> getBannerAndList(String country, String subtype, int pageNum, int pageSize,int total, String bucketSortRule, String indexStartRule) {
        //country 地区 subtype 类型 pageNum:分页页数 total、bucketSortRule、indexStartRule:第一页返回的值
        return Api.getInstance(HostType.MAIN).getServiceMainNew().getBannerAndList(country,subtype,pageNum,pageSize,6,total,bucketSortRule,indexStartRule)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());

    }
}
