/*
 * Runs the all-sources screen's two requests through the model and keeps each subscription in
 * mRxManager. Successes go to returnAllWebSource or returnAllSource, and any error message goes to
 * returnFail.
 */
package com.velvenia.neets.activity.detail.presenter;

import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.detail.contract.JddVideoAllSourceContract;
import com.velvenia.neets.activity.detail.model.AllSourceBean;
import com.velvenia.neets.activity.detail.model.WebSourceBean;

import java.util.List;

public class JddVideoAllSourcePresenter extends JddVideoAllSourceContract.Presenter {
    @Override
    public void getAllWebSource(String videoId, int pageIndex) {
        // mModel, mView, mContext and mRxManager come from BasePresenter and must be set before
        // this call; keeping the subscription in mRxManager lets it be cancelled together with the
        // screen.
        mRxManager.add(mModel.getAllWebSource(videoId, pageIndex).subscribe(new RxSubscriber<WebSourceBean>(mContext, false) {
            @Override
            protected void _onNext(WebSourceBean webSourceBean) {
                mView.returnAllWebSource(webSourceBean);
            }

            @Override
            protected void _onError(String message) {
                // Both requests report errors through the same returnFail, so the view cannot tell
                // from the call alone which request failed.
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getAllSource(String videoId) {
        mRxManager.add(mModel.getAllSource(videoId).subscribe(new RxSubscriber<List<AllSourceBean>>(mContext) {
            @Override
            protected void _onNext(List<AllSourceBean> result) {
                mView.returnAllSource(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
