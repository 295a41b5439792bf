/*
 * Callback a view implements to receive a failure message.
 */
package com.velvenia.neets.activity.base.mvp;

public interface BaseView {
    void returnFail(String msg);
}
