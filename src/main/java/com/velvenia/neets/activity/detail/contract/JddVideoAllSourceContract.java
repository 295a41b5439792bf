/*
 * Links the all-sources screen's parts: the model returns Observables for one page of web sources
 * and for the list of all lines. The presenter subscribes to them, and the view receives the
 * results through returnAllWebSource and returnAllSource.
 */
package com.velvenia.neets.activity.detail.contract;

import com.velvenia.neets.activity.base.mvp.BaseModel;
import com.velvenia.neets.activity.base.mvp.BasePresenter;
import com.velvenia.neets.activity.base.mvp.BaseView;
import com.velvenia.neets.activity.detail.model.AllSourceBean;
import com.velvenia.neets.activity.detail.model.WebSourceBean;

import java.util.List;

import rx.Observable;

public interface JddVideoAllSourceContract {

    interface View extends BaseView {
        void returnAllWebSource(WebSourceBean webSourceBean);

        void returnAllSource(List<AllSourceBean> result);
    }

    interface Model extends BaseModel {
        /**
         * pageIndex selects the page; the page size and the counts per source are fixed inside the
         * model.
         */
        Observable<WebSourceBean> getAllWebSource(String videoId, int pageIndex);

        Observable<List<AllSourceBean>> getAllSource(String videoId);
    }

    abstract class Presenter extends BasePresenter<JddVideoAllSourceContract.View, Model> {
        public abstract void getAllWebSource(String videoId, int pageIndex);

        public abstract void getAllSource(String videoId);
    }
}
