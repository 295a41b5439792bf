/*
 * On start, stores itself as a static context for code that has none, such as StatisticsPresenter,
 * then starts SendMessageService and sets up the ad manager holder.
 */
package com.velvenia.neets.activity.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.velvenia.jdd.utils.csjad.TTAdManagerHolder;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;

public class BaseApplication extends Application {
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so that anything later in startup can call getContext.
        mContext = this;
        startService(new Intent(this, SendMessageService.class));
        TTAdManagerHolder.getInstance(this);
    }
}
