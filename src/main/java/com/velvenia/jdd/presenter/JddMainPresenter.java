package com.velvenia.jdd.presenter;

import com.velvenia.jdd.bean.BannerAndListBean;
import com.velvenia.jdd.contract.JddMainContract;
import com.velvenia.neets.activity.base.api.RxSubscriber;

public class JddMainPresenter extends JddMainContract.Presenter {
    @Override
    public void getBannerAndList(String key,String area,int pageNum,int pageSize,int sort, String year, String Lang) {
        //key电影类型 area 地区 pageNum:分页page类型:分页页数sort:排序year:年份Lang:语言
        mRxManager.add(mModel.getBannerAndList(key,area,pageNum,pageSize,sort,year,Lang).subscribe(new RxSubscriber<BannerAndListBean>(mContext) {
            @Override
            protected void _onNext(BannerAndListBean bannerAndListBean) {
                onBannerAndList(bannerAndListBean);

            }

            // _onNext routes through this hook rather than calling the view directly.
            protected void onBannerAndList(BannerAndListBean bannerAndListBean) {
                mView.returnBannerAndList(bannerAndListBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
