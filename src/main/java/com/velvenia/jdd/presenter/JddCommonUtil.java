/*
 * Lazily created singleton that fetches the text templates of a given type from the main host and
 * hands the subscription to the caller's RxManager.
 */
package com.velvenia.jdd.presenter;

import com.velvenia.jdd.bean.TextTemplatesBean;
import com.velvenia.neets.activity.base.api.Api;
import com.velvenia.neets.activity.base.api.HostType;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.rx.RxHelper;
import com.velvenia.neets.activity.base.rx.RxManager;
import com.velvenia.neets.activity.base.rx.RxSchedulers;

import java.util.List;

public class JddCommonUtil {
    /**
     * Marked volatile so that, under double-checked locking, a thread that reads a non-null
     * instance also sees it fully constructed.
     */
    private static volatile JddCommonUtil instance;

    private JddCommonUtil() {

    }

    public static JddCommonUtil getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (instance == null) {
            synchronized (JddCommonUtil.class) {
                if (instance == null) {
                    instance = new JddCommonUtil();
                }
            }
        }
        return instance;
    }

    //获取text模板
    public void getTextTemplates(RxManager rxManager, String type, RxSubscriber<List<TextTemplatesBean>> rxSubscriber) {
        rxManager.add(Api.getInstance(HostType.MAIN).getServiceMainNew().getTextTemplates(type)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main())
                .subscribe(rxSubscriber));
    }


}
