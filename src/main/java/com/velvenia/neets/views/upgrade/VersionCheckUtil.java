/*
 * Asks the main API for the latest release and, if its version code is above this build's
 * BuildConfig.VERSION_CODE, shows a dialog that can open its download link. The request runs on
 * the io/main schedulers set by RxSchedulers. It is registered with the caller's RxManager, so
 * clearing that manager drops it. The dialog is shown on the activity passed to checkUpdate. The
 * activity given to the constructor goes only to the subscriber.
 */
package com.velvenia.neets.views.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velvenia.neets.BuildConfig;
import com.velvenia.neets.activity.base.api.Api;
import com.velvenia.neets.activity.base.api.HostType;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.rx.RxHelper;
import com.velvenia.neets.activity.base.rx.RxManager;
import com.velvenia.neets.activity.base.rx.RxSchedulers;
import com.velvenia.neets.model.UpdateBean;
import com.velvenia.neets.views.IosAlertDialog;

/**
 * Asks for the latest version; a newer one than this build is offered for download.
 */
public class VersionCheckUtil {
    private Activity mActivity;

    public VersionCheckUtil(Activity activity) {
        mActivity = activity;
    }

    public void checkUpdate(RxManager rxManager, final Activity activity) {
        // Adding the subscription to rxManager ties it to whatever clears that manager, usually
        // the screen's teardown.
        rxManager.add(Api.getInstance(HostType.MAIN).getServiceMainNew().getUpdate()
                .compose(RxHelper.<UpdateBean>handleResult())
                .compose(RxSchedulers.<UpdateBean>io_main())
                .subscribe(new RxSubscriber<UpdateBean>(mActivity, false) {
                    @Override
                    protected void _onNext(UpdateBean bean) {
                        // Compares integer version codes. A server code of 12 against a build code
                        // of 11 shows the dialog, while 11 against 11 does not. A null result
                        // shows nothing.
                        if (bean != null && bean.getVersionCode() > BuildConfig.VERSION_CODE) {
                            showUpdate(activity, bean);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }

    private void showUpdate(final Activity activity, final UpdateBean bean) {
        new IosAlertDialog(activity).builder()
                .setCancelable(true)
                .setTitle("发现新版本")
                .setMsg(bean.getVersionName() + "\n" + bean.getDescription())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDownloadUrl())));
                    }
                }).show();
    }
}
