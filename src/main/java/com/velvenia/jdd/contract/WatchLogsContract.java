/*
 * Declares the view, model and presenter for the watch history screen. The presenter subscribes to
 * the model's Observables and passes each result to the matching return method on the view.
 * Failures use returnFail, which the view gets from BaseView.
 */
package com.velvenia.jdd.contract;

import com.velvenia.jdd.bean.WatchLogsBean;
import com.velvenia.neets.activity.base.mvp.BaseModel;
import com.velvenia.neets.activity.base.mvp.BasePresenter;
import com.velvenia.neets.activity.base.mvp.BaseView;
import com.velvenia.neets.model.BaseMsgBean;

import rx.Observable;

public interface WatchLogsContract {

    interface View extends BaseView {
        void returnWatchLogs(WatchLogsBean bean);

        void returnClearWatchLogs(BaseMsgBean bean);
    }

    interface Model extends BaseModel {
        /**
         * pageNum and pageSize go straight to the request; this layer does no paging of its own.
         */
        Observable<WatchLogsBean> getWatchLogs(int pageNum, int pageSize);

        Observable<BaseMsgBean> clearWatchLogs();
    }

    abstract class Presenter extends BasePresenter<WatchLogsContract.View, Model> {
        public abstract void getWatchLogs(int pageNum, int pageSize);

        public abstract void clearWatchLogs();
    }
}
