/*
 * Subscriber base that opens a progress dialog in onStart when asked to, closes it on the first
 * onNext, onError or onCompleted, and passes subclasses either the value or a message ready to
 * show.
 */
package com.velvenia.neets.activity.base.api;

import android.app.Dialog;
import android.content.Context;

import com.velvenia.neets.views.CustomView.CustomProgressDialog;

import java.io.IOException;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {
    private Context mContext;
    private boolean showDialog;
    private Dialog dialog;

    public RxSubscriber(Context context) {
        this(context, true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog) {
            dialog = CustomProgressDialog.show(mContext, "加载中...", true, null);
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onNext(T t) {
        dismiss();
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        // I/O failures and errors without a message become one fixed network notice; any other
        // error shows its own message, such as the text RxHelper.handleResult pulls from an HTTP
        // error body.
        _onError(e instanceof IOException || e.getMessage() == null ? "网络不给力，请稍后再试" : e.getMessage());
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
