/*
 * Handles one video's subscribe button. It reads the video's opState to choose subscribe or
 * cancel, shows a progress dialog and sends the call to the main host. On a success code it posts
 * the new state on EventBus and leaves the dialog open. On a failure code or an error it closes
 * the dialog and shows the message.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.view.View;

import com.velvenia.neets.activity.base.api.Api;
import com.velvenia.neets.activity.base.api.ApiService;
import com.velvenia.neets.activity.base.api.HostType;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.rx.RxHelper;
import com.velvenia.neets.activity.base.rx.RxSchedulers;
import com.velvenia.neets.model.Video;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.views.CustomView.CustomProgressDialog;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 订阅按钮：订阅或取消，成功后发 SubscribeEvent（接收方调用 dismiss() 关闭进度框）
 */
public class CategoryRecycleerItemClickListener implements View.OnClickListener {
    /**
     * Static so that dismiss() can be called without an instance; it holds only the most recently
     * shown dialog, and each show replaces the reference.
     */
    private static CustomProgressDialog mDialog;
    private Context mContext;
    private Video mVideo;

    public CategoryRecycleerItemClickListener(Context context, Video video) {
        mContext = context;
        mVideo = video;
    }

    @Override
    public void onClick(View v) {
        final String videoId = mVideo.getId();
        // The target state is the opposite of the current one: opState "1" gives "0", which
        // cancels, and any other value, null included, gives "1", which subscribes.
        final String state = "1".equals(mVideo.getOpState()) ? "0" : "1";
        ApiService service = Api.getInstance(HostType.MAIN).getServiceMain();
        Observable<BaseResult<String>> call = "1".equals(state) ? service.subscribe(videoId) : service.cancleSubscribe(videoId);
        // Shown before the request is sent and kept open until an error, a failure code, or a call
        // to dismiss().
        mDialog = CustomProgressDialog.show(mContext, "", true, null);
        call.compose(RxHelper.<BaseResult<String>>handleResult())
                .compose(RxSchedulers.<BaseResult<String>>io_main())
                .subscribe(new RxSubscriber<BaseResult<String>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResult<String> result) {
                        // Code "0" counts as success; the event carries the videoId and the state
                        // just requested.
                        if ("0".equals(result.getCode())) {
                            EventBus.getDefault().post(new SubscribeEvent(videoId, state));
                        } else {
                            dismiss();
                            ToastUitl.showShort(result.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        dismiss();
                        ToastUitl.showShort(message);
                    }
                });
    }

    public static void dismiss() {
        // The null check makes a second call do nothing, and clearing the field drops the
        // reference to the dialog and its Context.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
