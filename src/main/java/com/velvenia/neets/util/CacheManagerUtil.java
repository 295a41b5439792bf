/*
 * A lazily created singleton that answers whether a user is logged in. It keeps no state and
 * re-reads the stored user from preferences on every call. Missing or empty stored JSON counts as
 * logged out.
 */
package com.velvenia.neets.util;

import android.content.Context;

import com.velvenia.neets.model.UserBean;

public class CacheManagerUtil {
    private static volatile CacheManagerUtil instance;

    public static CacheManagerUtil getinstance() {
        if (instance == null) {
            synchronized (CacheManagerUtil.class) {
                if (instance == null) {
                    instance = new CacheManagerUtil();
                }
            }
        }
        return instance;
    }

    public boolean isLogin(Context context) {
        UserBean userBean = SPUtils.getUserBean(context);
        return userBean != null && userBean.isLogin();
    }
}
