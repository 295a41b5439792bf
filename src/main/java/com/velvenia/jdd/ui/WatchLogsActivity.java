/*
 * Shows the user's playback history as a paged list and lets the user clear it. initView sets up a
 * list with pull-to-refresh and load-more and asks the presenter for page 1. The presenter's
 * replies arrive in returnWatchLogs, returnClearWatchLogs or returnFail. pageNum is the state they
 * all share: refresh, load-more and the refresh_watch_logs event set it before each request, and
 * the reply handlers read it to choose between replacing and appending. Clearing goes through a
 * confirmation dialog first.
 */
package com.velvenia.jdd.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.dmdd.R;
import com.velvenia.jdd.adapter.WatchLogsAdapter;
import com.velvenia.jdd.bean.WatchLogsBean;
import com.velvenia.jdd.contract.WatchLogsContract;
import com.velvenia.jdd.model.WatchLogsModel;
import com.velvenia.jdd.presenter.WatchLogsPresenter;
import com.velvenia.neets.activity.base.BaseRvAdapter;
import com.velvenia.neets.activity.base.api.IntentJump;
import com.velvenia.neets.activity.base.mvp.BaseMvpActivity;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.views.GifRefreshHeader;
import com.velvenia.neets.views.IosAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 播放历史
 */
public class WatchLogsActivity extends BaseMvpActivity<WatchLogsPresenter, WatchLogsModel> implements WatchLogsContract.View {

    /**
     * These fields are assigned by WatchLogsActivity_ViewBinding and set to null again by its
     * unbind.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    private WatchLogsAdapter adapter;

    /**
     * The page of the last request, starting at 1. It must be set before each loadWatchLogs call,
     * because returnWatchLogs reads it to handle the reply.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected void initComponent() {
        StatusBarUtil2.myStatusBar(this);
        mPresenter.setVM(this, mModel);
        // Any sender of the refresh_watch_logs event restarts the list at page 1, the same as a
        // pull-to-refresh.
        mRxManager.on("refresh_watch_logs", new Action1<Object>() {
            @Override
            public void call(Object o) {
                pageNum = 1;
                loadWatchLogs();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText("播放历史");
        rightBtn.setText("清空");
        recyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        recyclerView.setFooterViewHint("正在为您加载中...", "我也是有底线的(—v—)", "对不起，网络不给力...");
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setRefreshHeader(new GifRefreshHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WatchLogsAdapter(this);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        // A refresh resets to page 1, so its reply replaces the list. A load-more advances the
        // page, so its reply is appended. For example, after pages 1 and 2, a load-more asks for
        // page 3 with size 10.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadWatchLogs();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                loadWatchLogs();
            }
        });
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Item type 1 opens the video detail screen. Any other value opens the resource
                // detail screen. Both get the item's id and title.
                openDetail((WatchLogsBean.ListBean) data, position);
            }

            public void openDetail(WatchLogsBean.ListBean data, int position) {
                if (data.getItemType() == 1) {
                    IntentJump.goVideoDetailActivity(WatchLogsActivity.this, data.getItemId(), data.getTitle());
                } else {
                    IntentJump.goJddResourceDetailActivity(WatchLogsActivity.this, data.getItemId(), data.getTitle());
                }
            }
        });
        loadWatchLogs();
    }

    private void loadWatchLogs() {
        mPresenter.getWatchLogs(pageNum, pageSize);
    }

    private void clearWatchLogs() {
        mPresenter.clearWatchLogs();
    }

    private void showEmptyState() {
        // Sets layoutEmpty as the list's empty view and hides the clear button, since there is
        // nothing to clear.
        recyclerView.setEmptyView(layoutEmpty);
        rightBtn.setVisibility(View.GONE);
    }

    private void showClearConfirmDialog() {
        new IosAlertDialog(this)
                .builder()
                .setCancelable(true)
                .setTitle("")
                .setMsg("确定清空播放历史吗")
                .setNegativeButton("点错了", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearWatchLogs();
                    }
                }).show();
    }

    @OnClick({R.id.img_back, R.id.rightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rightBtn:
                showClearConfirmDialog();
                break;
        }
    }

    @Override
    public void returnWatchLogs(WatchLogsBean bean) {
        // Stops the refresh or load-more indicator first, so it ends even when the reply is null.
        recyclerView.refreshComplete(pageSize);
        if (bean == null) {
            return;
        }
        List<WatchLogsBean.ListBean> list = bean.getList();
        // An empty page 1 means there is no history: the adapter is emptied and the empty state is
        // shown. An empty later page only marks the end of the list.
        if (list == null || list.size() == 0) {
            if (pageNum == 1) {
                adapter.refresh(new ArrayList<WatchLogsBean.ListBean>());
                showEmptyState();
            } else {
                recyclerView.setNoMore(true);
            }
        } else {
            if (pageNum == 1) {
                adapter.refresh(list);
                rightBtn.setVisibility(View.VISIBLE);
            } else {
                adapter.add(list);
            }
        }
        // Sets the end flag from isMore last, so it decides the footer even after the branch
        // above. For example, page 2 with items and isMore false shows the bottom hint.
        recyclerView.setNoMore(!bean.isMore());
    }

    @Override
    public void returnClearWatchLogs(BaseMsgBean bean) {
        // After a successful clear, the list is emptied locally without reloading.
        adapter.refresh(new ArrayList<WatchLogsBean.ListBean>());
        showEmptyState();
    }

    @Override
    public void returnFail(String msg) {
        // Stops the indicator on failure too, and the list keeps what it already shows. A failed
        // later page is asked for again by the next load-more.
        recyclerView.refreshComplete(pageSize);
        // For example, if page 3 fails, pageNum goes back to 2. On page 1 it stays at 1.
        if (pageNum > 1) pageNum--;
        ToastUitl.showShort(msg);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_watch_logs;
    }
}
