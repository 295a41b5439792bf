/*
 * Shows a video's detail screen. The title comes from the intent, and the note list is fetched
 * once with HttpRequest and parsed with Gson. Note rows open the note and topic tags open the
 * topic, while the back, all-sources and notes buttons share one listener. All navigation goes
 * through IntentJump.
 */
package com.velvenia.neets.activity.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenia.neets.R;
import com.velvenia.neets.activity.base.api.IntentJump;
import com.velvenia.neets.activity.base.mvp.BaseMvpActivity;
import com.velvenia.neets.activity.detail.adapter.ItemTopicAdapter;
import com.velvenia.neets.activity.detail.model.ItemTopicBean;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.http.HttpRequestCallback;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.ToastUitl;

/**
 * A video's detail: its notes, and the entries to all its sources and all its notes.
 */
public class JddVideoDetailActivity extends BaseMvpActivity {
    private String videoId;
    private String videoName;
    private ItemTopicAdapter topicAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_jdd_video_detail;
    }

    @Override
    protected void initComponent() {
        StatusBarUtil2.myStatusBar(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read once; both values feed the request URL and the IntentJump targets.
        videoId = getIntent().getStringExtra("VideoId");
        videoName = getIntent().getStringExtra("VideoName");
        ((TextView) findViewById(R.id.title)).setText(videoName);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before the request starts, so the success callback always has an adapter to
        // fill.
        topicAdapter = new ItemTopicAdapter(this);
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setItemCLickListener(new ItemTopicAdapter.itemClickListener() {
            @Override
            public void itemClick(ItemTopicBean.NotesBean notesBean, int postion) {
                IntentJump.goNoteActivity(JddVideoDetailActivity.this, notesBean.getId(), postion);
            }

            @Override
            public void topicClick(int topicId) {
                IntentJump.goTopicDetailsActivity(JddVideoDetailActivity.this, topicId);
            }
        });

        // One listener serves all three views and dispatches on id; any id other than back or
        // all-sources, which here means tv_note, opens the notes list.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.img_back) {
                    finish();
                } else if (v.getId() == R.id.tv_all_source) {
                    IntentJump.goJddVideoAllSourceActivity(JddVideoDetailActivity.this, videoId, videoName);
                } else {
                    IntentJump.goJddVideoNoteActivity(JddVideoDetailActivity.this, videoId, videoName);
                }
            }
        };
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        findViewById(R.id.tv_all_source).setOnClickListener(clickListener);
        findViewById(R.id.tv_note).setOnClickListener(clickListener);

        loadNotes();
    }

    private void loadNotes() {
        HttpRequest.Instance(this)
                .Url(ResourceConstants.ITEM_TOPIC + videoId)
                .HttpGet(new HttpRequestCallback() {
                    @Override
                    public void onSuccess(String s, int i) {
                        ItemTopicBean bean = new Gson().fromJson(s, ItemTopicBean.class);
                        // A null bean or a missing notes array leaves the adapter untouched.
                        if (bean != null && bean.getNotes() != null) {
                            topicAdapter.setDataList(bean.getNotes());
                        }
                    }

                    @Override
                    public void onFiled(int i) {
                        ToastUitl.showShort("加载失败");
                    }

                    @Override
                    public void Error(String s) {
                        ToastUitl.showShort(s);
                    }
                });
    }
}
