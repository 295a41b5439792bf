/*
 * Sends like and unlike requests for a note to the community host. On success it reports to a
 * listener with the list position the caller passed, so the caller can update that row. One shared
 * instance serves all callers, setLikelistener returns it for chaining, and each request captures
 * the listener set at the moment it is sent.
 */
package com.velvenia.neets.activity.detail;

import com.velvenia.neets.activity.base.api.Api;
import com.velvenia.neets.activity.base.api.HostType;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.rx.RxHelper;
import com.velvenia.neets.activity.base.rx.RxSchedulers;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.util.ToastUitl;

import rx.Observable;

/**
 * Likes and unlikes notes of the video detail; the result goes to the listener set last.
 */
public class ItemDetailPresenter {
    private static volatile ItemDetailPresenter instance;
    /**
     * This is a field of the singleton, so it keeps the last listener reachable until it is
     * replaced.
     */
    private likeCallbackListener likelistener;

    private ItemDetailPresenter() {
    }

    public static ItemDetailPresenter getInstance() {
        if (instance == null) {
            synchronized (ItemDetailPresenter.class) {
                if (instance == null) {
                    instance = new ItemDetailPresenter();
                }
            }
        }
        return instance;
    }

    public ItemDetailPresenter setLikelistener(likeCallbackListener likelistener) {
        this.likelistener = likelistener;
        return this;
    }

    public void like(int id, final int position) {
        // The id is sent as its decimal string; for example, 42 becomes "42".
        send(Api.getInstance(HostType.COMMUNITY).getServiceMain().likeNote(id + ""), true, position);
    }

    public void cancelLike(int id, final int position) {
        send(Api.getInstance(HostType.COMMUNITY).getServiceMain().cancelLikeNote(id + ""), false, position);
    }

    private void send(Observable<BaseMsgBean> observable, final boolean like, final int position) {
        // Captured now, so a listener set while this request is in flight doesn't receive its
        // result.
        final likeCallbackListener listener = likelistener;
        observable.compose(RxHelper.<BaseMsgBean>handleResult())
                .compose(RxSchedulers.<BaseMsgBean>io_main())
                .subscribe(new RxSubscriber<BaseMsgBean>(null, false) {
                    @Override
                    protected void _onNext(BaseMsgBean baseMsgBean) {
                        if (like) {
                            listener.LikeCallback(position);
                        } else {
                            listener.canceCallback(position);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures only show a toast; the listener hears only about successes.
                        ToastUitl.showShort(message);
                    }
                });
    }

    public interface likeCallbackListener {
        void LikeCallback(int position);

        void canceCallback(int position);
    }
}
