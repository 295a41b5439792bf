/*
 * Drives a screen with two lists: download tasks rebuilt from files on local storage, and download
 * positions fetched from the main server. Whenever the fragment becomes visible it records the
 * page entry and rescans local files, and that rescan also refetches the server list. Login,
 * logout and position-refresh events refetch only the server list. startEdit pauses all downloads
 * and shows a delete bar whose labels follow the adapter's selection count. Deletion falls back to
 * an id-only attempt on failure, and progress from outside arrives through refreshData, which
 * posts to the UI thread.
 */
package com.velvenia.jdd.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.dmdd.R;
import com.velvenia.jdd.adapter.DownloadPositionAdapter;
import com.velvenia.jdd.adapter.M3u8DownloadAdapter;
import com.velvenia.jdd.bean.DownloadPositionListBean;
import com.velvenia.jdd.customer.NoSnapItemAnimator;
import com.velvenia.jdd.interfaces.SelectAllListener;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.activity.base.api.Api;
import com.velvenia.neets.activity.base.api.HostType;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.mvp.BaseMvpFragment;
import com.velvenia.neets.activity.base.rx.RxHelper;
import com.velvenia.neets.activity.base.rx.RxSchedulers;
import com.velvenia.neets.http.m3u8.BeanUtil;
import com.velvenia.neets.http.m3u8.DownloadUtil;
import com.velvenia.neets.http.m3u8.FileWandR;
import com.velvenia.neets.http.m3u8.M3U8Downloader;
import com.velvenia.neets.http.m3u8.M3U8Task;
import com.velvenia.neets.http.m3u8.M3u8DownLoadBean;
import com.velvenia.neets.http.m3u8.OnDeleteTaskListener;
import com.velvenia.neets.util.ClickUtil;
import com.velvenia.neets.util.ToastUitl;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 下载界面
 */

public class DownLoadFragment extends BaseMvpFragment {
    /**
     * Pull-to-refresh and load-more are switched off in initView, so this list changes only
     * through the adapter's refresh, progress and delete calls.
     */
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.position_recyclerView)
    RecyclerView positionRecyclerView;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.delete)
    TextView tvDelete;
    @BindView(R.id.layout_delete)
    LinearLayout layoutDelete;


    /**
     * Holds the server-provided position list; only reloadAll feeds it.
     */
    private DownloadPositionAdapter positionAdapter;
    private M3u8DownloadAdapter downloadAdapter;
    private boolean dataLoaded;
    /**
     * Set only by getInstance. When it is null, refreshData and every delete callback return
     * without touching the UI, because they need it to post work to the UI thread.
     */
    private Activity activity;


    /**
     * This factory is the only place the host activity is stored, so a fragment built through the
     * plain constructor has no activity for UI-thread posting.
     */
    public static DownLoadFragment getInstance(Activity activity) {
        DownLoadFragment downLoadFragment = new DownLoadFragment();
        downLoadFragment.activity = activity;
        return downLoadFragment;
    }


    @Override
    public void initPresenter() {

        // Each subscription is held by mRxManager. All three events only refetch the server
        // position list and leave the local task list unchanged.
        mRxManager.on("login", new Action1<Object>() {
            @Override
            public void call(Object o) {
                reloadAll();
            }
        });

        mRxManager.on("logout", new Action1<Object>() {
            @Override
            public void call(Object o) {
                reloadAll();
            }
        });
        mRxManager.on("refresh_downloaad_position", new Action1<Object>() {
            @Override
            public void call(Object o) {
                reloadAll();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new NoSnapItemAnimator());
        DividerDecoration divider = new DividerDecoration.Builder(getContext())
                .setLeftPadding(R.dimen.dp_78)
                .setRightPadding(R.dimen.delive_height)
                .setHeight(R.dimen.delive_height_home)
                .setColorResource(R.color.line_home).build();
        recyclerView.addItemDecoration(divider);

        downloadAdapter = new M3u8DownloadAdapter(getContext());
        // The list is given this wrapper, but the refresh, selection and delete calls below go to
        // the inner downloadAdapter directly.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(downloadAdapter);

        recyclerView.setAdapter(lRecyclerViewAdapter);
        // Registered here so every selection change from the adapter reaches the select-all and
        // delete labels.
        downloadAdapter.setSelectAllListener(selectAllListener);

        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        positionRecyclerView.setNestedScrollingEnabled(false);
        positionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        positionAdapter = new DownloadPositionAdapter(getContext());
        positionRecyclerView.setAdapter(positionAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_jdd_download;
    }

    /**
     * Rebuilds the task list from disk by visiting each subdirectory of the download directory and
     * reading only the first file there whose name ends in msg. Example: two subfolders, one
     * holding a msg file whose task has state 2 and one with no msg file, yield one bean whose
     * state becomes 5. The adapter is then given the new list, so a task without a readable file
     * disappears from it.
     */
    private void loadLocalTasks() {
        dataLoaded = true;
        // The server request is asynchronous and does not wait for the disk scan below.
        reloadAll();
        List<M3u8DownLoadBean> list = new ArrayList<>();
        File dir = new File(DownloadUtil.getDir(getContext()));
        if (dir.exists() && dir.isDirectory()) {
            for (File f : dir.listFiles()) {
                if (f.exists() && f.isDirectory()) {
                    File[] innerFiles = f.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File file, String s) {
                            return s.endsWith("msg");
                        }
                    });
                    if (innerFiles.length > 0) {
                        M3U8Task task = FileWandR.readString(innerFiles[0]);
                        if (null != task) {
                            M3u8DownLoadBean bean = BeanUtil.m3Task2M3u8Down(task);
                            // Every state except 3 is overwritten with 5, so a task loaded from
                            // disk shows either 3 or 5.
                            if (bean.getState() != 3) {
                                bean.setState(5);
                            }
                            list.add(bean);
                        }
                    }
                }
            }
        }
        // Also reached when the directory is missing, in which case the adapter receives an empty
        // list.
        downloadAdapter.refresh(list);
    }

    /**
     * Can be called from any thread: the bean is built on the caller's thread and only the adapter
     * update is posted to the UI thread. It does nothing before initView has created the adapter
     * or when no activity was supplied.
     */
    public void refreshData(M3U8Task data) {
        if (activity == null || downloadAdapter == null) {
            return;
        }
        final M3u8DownLoadBean bean = BeanUtil.m3Task2M3u8Down(data);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadAdapter.progressRefresh(bean);
            }
        });
    }

    public boolean isEdit() {
        // Valid only after initView, since downloadAdapter is null before that.
        return downloadAdapter.isEdit();
    }

    public void startEdit() {
        layoutDelete.setVisibility(View.VISIBLE);
        downloadAdapter.startEdit();
        // Entering edit mode pauses every queued download; endEdit does not resume them.
        M3U8Downloader.getInstance().pauseAllQueue();
    }

    public void endEdit() {
        layoutDelete.setVisibility(View.GONE);
        downloadAdapter.endEdit();
        // Restores the default select-all and delete labels. Delete stays disabled until
        // selectedNum reports a nonzero count.
        selectAll.setText("全选");
        tvDelete.setText("删除");
        tvDelete.setEnabled(false);
    }


    /**
     * Collects the resource url and local id of each selected task in the same order, so both
     * lists line up index by index for the downloader.
     */
    private void deleteSelected() {
        ArrayList<M3u8DownLoadBean> selectedTasks = downloadAdapter.getSelectedTask();
        final ArrayList<String> urls = new ArrayList<>();
        final ArrayList<String> ids = new ArrayList<>();
        for (M3u8DownLoadBean bean : selectedTasks) {
            urls.add(bean.getResourceBean().getResourceUrl());
            ids.add(bean.getLocalID());
        }
        // Deletion is tried by url and id first. On failure or error it falls back to
        // deleteTasksFallback with ids only. The loading shown in onStart is hidden only by the
        // success path or by the fallback.
        M3U8Downloader.getInstance().cancelAndDelete(urls, ids, new OnDeleteTaskListener() {

            @Override
            public void onStart() {
                showLoading(true);
            }

            @Override
            public void onSuccess() {
                // The 500 ms pause runs on whichever thread delivers onSuccess, before the UI
                // update is posted.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (null != activity) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // Removes the bean list captured when delete was pressed, not a fresh
                            // read of the selection.
                            downloadAdapter.deleteRefresh(selectedTasks);
                            tvDelete.setText("删除");
                            tvDelete.setEnabled(false);
                            selectAll.setText("全选");
                            reloadAll();
                        }
                    });
                }
            }

            @Override
            public void onFail() {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            deleteTasksFallback(selectedTasks, ids);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error is handled exactly like a failure, so both lead to the id-only
                // fallback.
                onFail();
            }
        });
    }

    /**
     * Second delete attempt, by local id only. It shows no loading of its own because the first
     * attempt's onStart already did, and both its success and failure paths hide that loading. On
     * failure the tasks stay in the list.
     */
    private void deleteTasksFallback(final ArrayList<M3u8DownLoadBean> tasks, ArrayList<String> ids) {
        M3U8Downloader.getInstance().cancelAndDelete(ids, new OnDeleteTaskListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (null != activity) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            downloadAdapter.deleteRefresh(tasks);
                            tvDelete.setText("删除");
                            tvDelete.setEnabled(false);
                            selectAll.setText("全选");
                            reloadAll();
                        }
                    });
                }
            }

            @Override
            public void onFail() {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                onFail();
            }
        });
    }

    /**
     * Keeps the two labels in step with the adapter's selection. Example: selectedNum(3) appends
     * (3) to the delete label and enables it, while selectedNum(0) restores the plain label and
     * disables it.
     */
    private SelectAllListener selectAllListener = new SelectAllListener() {
        @Override
        public void isSelectAll(boolean selectAll) {
            if (selectAll) {
                // The outer class is named because the parameter selectAll shadows the field of
                // the same name.
                DownLoadFragment.this.selectAll.setText("取消全选");
            } else {
                DownLoadFragment.this.selectAll.setText("全选");
            }
        }

        @Override
        public void selectedNum(int num) {
            if (num == 0) {
                tvDelete.setText("删除");
                tvDelete.setEnabled(false);
            } else {
                tvDelete.setText("删除(" + num + ")");
                tvDelete.setEnabled(true);
            }
        }
    };

    @OnClick({R.id.select_all, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all:
                // When ClickUtil.clickEable(500) returns false, the tap only shows a toast and
                // leaves the selection unchanged.
                if (!ClickUtil.clickEable(500)) {
                    ToastUitl.showShort("操作过快");
                    return;
                }
                // A full selection is cleared; anything less becomes a full selection.
                if (downloadAdapter.isAll()) {
                    downloadAdapter.selectAll(false);
                } else {
                    downloadAdapter.selectAll(true);
                }
                break;
            case R.id.delete:
                deleteSelected();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume, so this check limits page tracking and the disk
        // scan to a visible fragment. onHiddenChanged covers switches to and from hidden.
        if (!isHidden()) {
            SendMessageService.EnterPager(TAG);
            loadLocalTasks();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so ExitPager is sent only for a page that was entered.
        if (!isHidden()) {
            SendMessageService.ExitPager();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        System.out.println("hidden = " + hidden);
        if (hidden) {
            SendMessageService.ExitPager();
        } else {
            SendMessageService.EnterPager(TAG);
            loadLocalTasks();
        }
    }

    /**
     * Fetches the position list from the main server, unwrapped by handleResult and delivered on
     * the main thread. Errors are ignored and the current list is kept. The subscription is held
     * by mRxManager along with the event subscriptions.
     */
    private void reloadAll() {
        mRxManager.add(Api.getInstance(HostType.MAIN).getServiceMainNew().getDownloadList()
                .compose(RxHelper.<List<DownloadPositionListBean>>handleResult())
                .compose(RxSchedulers.<List<DownloadPositionListBean>>io_main())
                .subscribe(new RxSubscriber<List<DownloadPositionListBean>>(getContext(), false) {
                    @Override
                    protected void _onNext(List<DownloadPositionListBean> list) {
                        positionAdapter.refresh(list);
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }


}
