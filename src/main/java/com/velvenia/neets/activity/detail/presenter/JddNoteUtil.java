/*
 * Sends note requests to the community host: a page of video notes, like and unlike, delete,
 * report reasons and feedback. Each public method only builds its call from the service and passes
 * it to request, which sets up unwrapping and threading in one place. The caller supplies the
 * RxManager and the subscriber, so cancelling and handling results stay with the caller.
 */
package com.velvenia.neets.activity.detail.presenter;

import com.velvenia.neets.activity.base.api.Api;
import com.velvenia.neets.activity.base.api.ApiService;
import com.velvenia.neets.activity.base.api.HostType;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.rx.RxHelper;
import com.velvenia.neets.activity.base.rx.RxManager;
import com.velvenia.neets.activity.base.rx.RxSchedulers;
import com.velvenia.neets.activity.detail.model.JddVideoAllNoteBean;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.SysDictionaryBean;

import java.util.List;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * Community requests for video notes; each joins the caller's RxManager and answers on the main thread.
 */
public class JddNoteUtil {
    /**
     * volatile, so with double-checked locking a thread that sees a non-null instance also sees it
     * fully constructed.
     */
    private static volatile JddNoteUtil instance;

    private JddNoteUtil() {
    }

    /**
     * The outer test skips the lock once the instance exists; the inner test stops two threads
     * that both saw null from each creating an instance.
     */
    public static JddNoteUtil getInstance() {
        if (instance == null) {
            synchronized (JddNoteUtil.class) {
                if (instance == null) {
                    instance = new JddNoteUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The service is fetched anew for every request; nothing is cached in this class.
     */
    private ApiService service() {
        return Api.getInstance(HostType.COMMUNITY).getServiceMain();
    }

    /**
     * handleResult unwraps the server result before io_main moves the work to IO and delivery to
     * the main thread. Adding the Subscription to rxManager lets clearing that manager
     * unsubscribe, after which the subscriber receives nothing more.
     */
    private <T> void request(RxManager rxManager, Observable<T> observable, RxSubscriber<T> rxSubscriber) {
        rxManager.add(observable.compose(RxHelper.<T>handleResult())
                .compose(RxSchedulers.<T>io_main())
                .subscribe(rxSubscriber));
    }

    //一页影视笔记
    public void getVideoNotes(RxManager rxManager, String itemName, int pageNo, int pageSize, RxSubscriber<JddVideoAllNoteBean> rxSubscriber) {
        // pageNo and pageSize are passed to the server unchanged; the response's more flag tells
        // the caller whether to ask for pageNo + 1.
        request(rxManager, service().getVideoNotes(itemName, pageNo, pageSize), rxSubscriber);
    }

    public void likeNote(RxManager rxManager, String noteId, RxSubscriber<BaseMsgBean> rxSubscriber) {
        request(rxManager, service().likeNote(noteId), rxSubscriber);
    }

    public void cancleLikeNote(RxManager rxManager, String noteId, RxSubscriber<BaseMsgBean> rxSubscriber) {
        request(rxManager, service().cancelLikeNote(noteId), rxSubscriber);
    }

    public void deleteNote(RxManager rxManager, String noteId, RxSubscriber<BaseMsgBean> rxSubscriber) {
        request(rxManager, service().deleteNote(noteId), rxSubscriber);
    }

    //举报原因（字典类型）
    public void getReportType(RxManager rxManager, String type, RxSubscriber<List<SysDictionaryBean>> rxSubscriber) {
        request(rxManager, service().getSysDictionary(type), rxSubscriber);
    }

    public void feedback(RxManager rxManager, RequestBody body, RxSubscriber<BaseMsgBean> rxSubscriber) {
        request(rxManager, service().feedback(body), rxSubscriber);
    }
}
