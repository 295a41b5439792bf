/*
 * Lists a video's notes in an LRecyclerView, fetching pages through JddNoteUtil with this screen's
 * RxManager. pageNo is the shared cursor: refresh and the adapter's refreshView reset it to 1, and
 * load-more advances it. The result handler uses pageNo to choose between replacing and appending
 * the list.
 */
package com.velvenia.neets.activity.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.mvp.BaseMvpActivity;
import com.velvenia.neets.activity.detail.adapter.JddVideoNoteAdapter;
import com.velvenia.neets.activity.detail.model.JddVideoAllNoteBean;
import com.velvenia.neets.activity.detail.presenter.JddNoteUtil;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.views.GifRefreshHeader;

/**
 * All notes of one video, 10 a page, with pull-to-refresh and load-more.
 */
public class JddVideoNoteActivity extends BaseMvpActivity {
    private LRecyclerView recyclerView;
    private JddVideoNoteAdapter adapter;
    private String itemName;
    /**
     * 1-based; holds the number of the page requested last.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected int getContentView() {
        return R.layout.activity_jdd_video_note;
    }

    @Override
    protected void initComponent() {
        StatusBarUtil2.myStatusBar(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        itemName = getIntent().getStringExtra("itemName");
        ((TextView) findViewById(R.id.title)).setText(itemName);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshHeader(new GifRefreshHeader(this));
        // The adapter shares mRxManager, so whatever it subscribes through it is cleared in
        // onDestroy.
        adapter = new JddVideoNoteAdapter(this, mRxManager);
        recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before loading makes the success handler replace the list rather than
                // append to it.
                pageNo = 1;
                loadNotes();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                loadNotes();
            }
        });
        // Fires when the adapter asks for a reload, which also restarts from page 1.
        adapter.setRefreshViewListener(new JddVideoNoteAdapter.RefreshViewListener() {
            @Override
            public void refreshView() {
                pageNo = 1;
                loadNotes();
            }
        });
        loadNotes();
    }

    private void loadNotes() {
        // No loading dialog is shown for these requests.
        JddNoteUtil.getInstance().getVideoNotes(mRxManager, itemName, pageNo, pageSize, new RxSubscriber<JddVideoAllNoteBean>(this, false) {
            @Override
            protected void _onNext(JddVideoAllNoteBean bean) {
                // Stops the header or footer indicator for either kind of load.
                recyclerView.refreshComplete(pageSize);
                if (pageNo == 1) {
                    adapter.refresh(bean.getList());
                } else {
                    adapter.add(bean.getList());
                }
                // Re-evaluated on every page, so a refresh that finds more pages enables load-more
                // again.
                recyclerView.setNoMore(!bean.isMore());
            }

            @Override
            protected void _onError(String message) {
                // The next load-more asks for the failed page again.
                if (pageNo > 1) pageNo--;
                // If page 3 fails, pageNo falls back to 2; the indicator is stopped either way so
                // the list can be pulled again.
                recyclerView.refreshComplete(pageSize);
                ToastUitl.showShort(message);
            }
        });
    }
}
