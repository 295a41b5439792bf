/*
 * Runs the watch history requests and routes each result to the view: a page of logs goes to
 * returnWatchLogs and a clear result to returnClearWatchLogs. Every subscription is added to the
 * inherited mRxManager, and mContext is handed to each RxSubscriber.
 */
package com.velvenia.jdd.presenter;

import com.velvenia.jdd.bean.WatchLogsBean;
import com.velvenia.jdd.contract.WatchLogsContract;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.util.ToastUitl;

public class WatchLogsPresenter extends WatchLogsContract.Presenter {
    @Override
    public void getWatchLogs(int pageNum, int pageSize) {
        mRxManager.add(mModel.getWatchLogs(pageNum, pageSize).subscribe(new RxSubscriber<WatchLogsBean>(mContext) {
            @Override
            protected void _onNext(WatchLogsBean bean) {
                mView.returnWatchLogs(bean);
            }

            @Override
            protected void _onError(String message) {
                // Only load failures go through returnFail, so the view's paging reacts to a page
                // that never arrived.
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void clearWatchLogs() {
        mRxManager.add(mModel.clearWatchLogs().subscribe(new RxSubscriber<BaseMsgBean>(mContext) {
            @Override
            protected void _onNext(BaseMsgBean bean) {
                mView.returnClearWatchLogs(bean);
            }

            @Override
            protected void _onError(String message) {
                // Not returnFail: that one rolls back the history's page counter.
                ToastUitl.showShort(message);
            }
        }));
    }
}
