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
    public Observable<BannerAndListBean> getBannerAndList(String key, String area, int pageNum, int pageSize,int sort, String year, String Lang) {
        //key电影类型 area 地区 pageNum:分页page类型:分页页数sort:排序year:年份Lang:语言
        return Api.getInstance(HostType.MAIN).getServiceMainNew().getBannerAndList(key,area,pageNum,pageSize,6,sort,year,Lang)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());

    }
}
