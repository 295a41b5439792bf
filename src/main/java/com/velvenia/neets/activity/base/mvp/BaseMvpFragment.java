/*
 * Fragment counterpart of the MVP activity base. Setup happens in onCreateView and teardown in
 * onDestroyView, so a fragment whose view is rebuilt gets a fresh RxManager, presenter and model
 * each time. It also offers one loading dialog through showLoading and hideLoading.
 */
package com.velvenia.neets.activity.base.mvp;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.activity.base.rx.RxManager;
import com.velvenia.neets.views.CustomView.CustomProgressDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseMvpFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    public P mPresenter;
    public M mModel;
    public RxManager mRxManager;
    protected String TAG = getClass().getSimpleName();
    private Unbinder unbinder;
    private Dialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mRxManager = new RxManager();
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            // The presenter gets the host activity as its context, not the fragment, and the
            // fragment is attached while its view is being created.
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here rather than in onDestroy stops subscriptions from reaching views that
        // ButterKnife is about to unbind.
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        unbinder.unbind();
    }

    public void showLoading(boolean cancelable) {
        // Each call replaces the stored reference, so hideLoading closes only the latest dialog
        // shown.
        loadingDialog = CustomProgressDialog.show(getActivity(), "加载中...", cancelable, null);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView(Bundle savedInstanceState);
}
