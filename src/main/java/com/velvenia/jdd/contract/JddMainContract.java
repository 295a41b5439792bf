/*
 * Declares the MVP contract for the main banner-and-list screen: the presenter's request method
 * mirrors the model's parameters, and the result goes back to the view through
 * returnBannerAndList.
 */
package com.velvenia.jdd.contract;

import com.velvenia.jdd.bean.BannerAndListBean;
import com.velvenia.neets.activity.base.mvp.BaseModel;
import com.velvenia.neets.activity.base.mvp.BasePresenter;
import com.velvenia.neets.activity.base.mvp.BaseView;

import rx.Observable;

public interface JddMainContract {

    interface View extends BaseView {
        void returnBannerAndList(BannerAndListBean bannerAndListBean);
    }
    /**
     * 定义需要实现的具体的Model 请求 数据
     *  */
    interface Model extends BaseModel {
        /**
         * Returns an Observable rather than a value, so the presenter decides when to subscribe
         * and where the result goes.
         */
        Observable<BannerAndListBean> getBannerAndList(String country, String subtype,int pageNum,int pageSize,int total, String bucketSortRule, String indexStartRule);
    }
    abstract class Presenter extends BasePresenter<JddMainContract.View,Model> {
        public abstract void getBannerAndList(String country,String subtype,int pageNum,int pageSize,int total, String bucketSortRule, String indexStartRule);
    }
}
