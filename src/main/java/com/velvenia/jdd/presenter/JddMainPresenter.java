/*
 * Sends the main-screen request through the inherited model and passes the outcome to the
 * inherited view. Data goes to returnBannerAndList and an error message goes to returnFail. The
 * subscription is added to the inherited RxManager.
 */
package com.velvenia.jdd.presenter;

import com.velvenia.jdd.bean.BannerAndListBean;
import com.velvenia.jdd.contract.JddMainContract;
import com.velvenia.neets.activity.base.api.RxSubscriber;

public class JddMainPresenter extends JddMainContract.Presenter {
    @Override
    public void getBannerAndList(String country,String subtype,int pageNum,int pageSize,int total, String bucketSortRule, String indexStartRule) {
        //country 地区 subtype 类型 pageNum:分页页数 total、bucketSortRule、indexStartRule:第一页返回的值
        mRxManager.add(mModel.getBannerAndList(country,subtype,pageNum,pageSize,total,bucketSortRule,indexStartRule).subscribe(new RxSubscriber<BannerAndListBean>(mContext) {
            @Override
            protected void _onNext(BannerAndListBean bannerAndListBean) {
                // Goes through onBannerAndList, a helper local to this subscriber, instead of
                // calling the view directly.
                onBannerAndList(bannerAndListBean);

            }

            protected void onBannerAndList(BannerAndListBean bannerAndListBean) {
                mView.returnBannerAndList(bannerAndListBean);
            }

            @Override
            protected void _onError(String message) {
                // Only the message string reaches the view; the failure itself is not passed on.
                mView.returnFail(message);
            }
        }));
    }
}
