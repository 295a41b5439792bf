/*
 * Activity base for the MVP screens. onCreate sets the layout, binds views and builds the
 * presenter and model from the subclass's type arguments before the subclass hooks run. onDestroy
 * then releases subscriptions and bindings.
 */
package com.velvenia.neets.activity.base.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velvenia.neets.activity.base.rx.RxManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseMvpActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    public P mPresenter;
    public M mModel;
    public RxManager mRxManager;
    protected String TAG = getClass().getSimpleName();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        unbinder = ButterKnife.bind(this);
        mRxManager = new RxManager();
        // This is null when a subclass extends this class raw, as the detail screens do, so every
        // use of mPresenter here is null-checked.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        // The hooks run last so that they can already use bound views, mRxManager and mPresenter.
        initComponent();
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        unbinder.unbind();
    }

    protected abstract int getContentView();

    protected abstract void initComponent();

    public abstract void initView(Bundle savedInstanceState);
}
