/*
 * Plays an m3u8 video in a VideoView. It either streams the first source from the "list" extra or,
 * when there is no list, reads a cached task's local playlist. For a streamed source, the cache
 * button first reserves a download position on the new server. It then queues an M3U8Downloader
 * task and posts "refresh_downloaad_position" on RxBus.
 */
package com.velvenia.neets.activity.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.velvenia.neets.R;
import com.velvenia.neets.activity.base.api.Api;
import com.velvenia.neets.activity.base.api.HostType;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.mvp.BaseMvpActivity;
import com.velvenia.neets.activity.base.rx.RxBus;
import com.velvenia.neets.activity.base.rx.RxHelper;
import com.velvenia.neets.activity.base.rx.RxSchedulers;
import com.velvenia.neets.activity.detail.model.PlayAbleSourcesBean;
import com.velvenia.neets.http.m3u8.DownloadUtil;
import com.velvenia.neets.http.m3u8.M3U8Downloader;
import com.velvenia.neets.http.m3u8.M3U8Task;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.util.ToastUitl;

import java.io.File;
import java.util.ArrayList;

/**
 * m3u8 播放：播放第一集的地址，或缓存任务（localId）的本地播放列表；缓存按钮申请缓存位并开始缓存
 */
public class JddM3u8PlayActivity extends BaseMvpActivity {
    /**
     * Only the first entry is ever played or cached.
     */
    private ArrayList<PlayAbleSourcesBean.ResourceListBean> list;

    @Override
    protected int getContentView() {
        return R.layout.activity_jdd_m3u8_play;
    }

    @Override
    protected void initComponent() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.m3u8_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.m3u8_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View cache = findViewById(R.id.m3u8_cache);
        VideoView videoView = findViewById(R.id.video_view);
        list = getIntent().getParcelableArrayListExtra("list");
        // An empty list is treated like a missing one and falls through to local playback.
        if (list != null && !list.isEmpty()) {
            videoView.setVideoPath(list.get(0).getResourceUrl());
            cache.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // list is not reassigned after initView, so this is the entry being played.
                    cache(list.get(0));
                }
            });
        } else {
            String localId = getIntent().getStringExtra("localId");
            // Expects the folder layout <DownloadUtil.getDir>/<localId>/<localId>.m3u8; for
            // localId "123", the path ends in 123/123.m3u8.
            videoView.setVideoPath(new File(new File(DownloadUtil.getDir(this), localId), localId + ".m3u8").getPath());
            // There is nothing to cache when playing from disk.
            cache.setVisibility(View.GONE);
        }
        // Calling start before preparation is allowed; VideoView begins playback once the source
        // is prepared.
        videoView.start();
    }

    private void cache(final PlayAbleSourcesBean.ResourceListBean bean) {
        // Added to mRxManager so the request is cancelled in onDestroy if the screen closes first;
        // RxSubscriber(this) shows the loading dialog meanwhile.
        mRxManager.add(Api.getInstance(HostType.MAIN).getServiceMainNew().useDownloadPosition(bean.getId())
                .compose(RxHelper.<BaseMsgBean>handleResult())
                .compose(RxSchedulers.<BaseMsgBean>io_main())
                .subscribe(new RxSubscriber<BaseMsgBean>(this) {
                    @Override
                    protected void _onNext(BaseMsgBean msg) {
                        M3U8Task task = new M3U8Task();
                        // The current time in milliseconds becomes the task's local id, which the
                        // local-playback branch later uses as both folder and file name.
                        task.setLocalId(String.valueOf(System.currentTimeMillis()));
                        task.setUrl(bean.getResourceUrl());
                        task.setResourceBean(bean);
                        task.setResourceName(getIntent().getStringExtra("title"));
                        task.setItemId(getIntent().getStringExtra("itemId"));
                        task.setItemName(getIntent().getStringExtra("itemName"));
                        task.setItemType(getIntent().getStringExtra("itemType"));
                        M3U8Downloader.getInstance().download(task);
                        // Posted only after the server has granted a position, with an empty
                        // string as payload.
                        RxBus.getInstance().post("refresh_downloaad_position", "");
                        ToastUitl.showShort("已加入缓存");
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
