/*
 * Presenter base holding a context, view and model, plus its own RxManager that onDestroy clears;
 * mView and mModel stay null until setVM is called.
 */
package com.velvenia.neets.activity.base.mvp;

import android.content.Context;

import com.velvenia.neets.activity.base.rx.RxManager;

public abstract class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;
    public RxManager mRxManager = new RxManager();

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        mRxManager.clear();
    }
}
