/*
 * Lists download tasks with a name, a progress ring and state text, and switches between a normal
 * mode and an edit mode for multi-select. In normal mode a tap plays a finished task, pauses a
 * running one, or restarts one from its saved task file through M3U8Downloader. In edit mode a tap
 * toggles the task's local id in a selection set. Every change is reported to the
 * SelectAllListener as an all-selected flag and a count. progressRefresh and deleteRefresh keep
 * the rows in step with task updates, matching rows by local id.
 */
package com.velvenia.jdd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.velvenia.dmdd.R;
import com.velvenia.jdd.interfaces.SelectAllListener;
import com.velvenia.neets.activity.base.BaseRvAdapter;
import com.velvenia.neets.activity.base.BaseRvHolder;
import com.velvenia.neets.activity.base.api.IntentJump;
import com.velvenia.neets.http.m3u8.DownloadUtil;
import com.velvenia.neets.http.m3u8.FileWandR;
import com.velvenia.neets.http.m3u8.M3U8Downloader;
import com.velvenia.neets.http.m3u8.M3U8Task;
import com.velvenia.neets.http.m3u8.M3u8DownLoadBean;
import com.velvenia.neets.views.CustomView.CustomCircleProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 缓存任务列表：名称、进度、状态；编辑模式下可多选
 */
public class M3u8DownloadAdapter extends BaseRvAdapter<BaseRvHolder, M3u8DownLoadBean> {
    /**
     * When true, rows show checkboxes and taps toggle selection instead of acting on the task.
     */
    private boolean isEdit;
    /**
     * Holds local ids rather than positions, so a selection still matches when progressRefresh
     * replaces a row's bean.
     */
    private Set<String> mSelected = new HashSet<>();
    private SelectAllListener mSelectAllListener;

    public M3u8DownloadAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_jdd_download, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRvHolder holder, int position) {
        final M3u8DownLoadBean bean = mList.get(position);
        holder.setText(R.id.download_name, bean.getResourceName());
        holder.setText(R.id.download_state, stateText(bean));
        CustomCircleProgressBar cpb = holder.getViewById(R.id.cpb);
        // States 4 and 7 get the red ring color and every other state gets the green one.
        cpb.setOutsideColor(Color.parseColor(bean.getState() == 4 || bean.getState() == 7 ? "#FF6160" : "#7ED321"));
        cpb.setProgress(bean.getProgress());
        CheckBox check = holder.getViewById(R.id.download_check);
        check.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Checked state is reset on every bind because holders are recycled and would otherwise
        // keep another row's check.
        check.setChecked(mSelected.contains(bean.getLocalID()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClick(bean);
            }
        });
    }

    /**
     * Maps the state code to a label. Codes without a case, such as 0 or 5, fall to the paused
     * label with the percent, e.g. "已暂停 40%".
     */
    private String stateText(M3u8DownLoadBean bean) {
        switch (bean.getState()) {
            case 1:
                return "等待缓存";
            case 2:
                return "缓存中 " + bean.getProgress() + "%";
            case 3:
                return "已缓存";
            case 4:
                return "缓存失败";
            case 7:
                return "没有可缓存的内容";
            default:
                return "已暂停 " + bean.getProgress() + "%";
        }
    }

    private void onRowClick(M3u8DownLoadBean bean) {
        String id = bean.getLocalID();
        if (isEdit) {
            // remove returns false when the id was not selected, and the id is then added, so this
            // one line toggles it.
            if (!mSelected.remove(id)) mSelected.add(id);
            // Redraws all rows so the checkbox matches the set, then reports the new count and
            // all-selected flag.
            notifyDataSetChanged();
            report();
        } else if (bean.getState() == 3) {
            IntentJump.goJddM3u8PlayActivity(mContext, id, bean.getResourceName(), bean.getItemId(), bean.getItemName(), bean.getItemType());
        } else if (!M3U8Downloader.getInstance().pause(id)) {
            // Not queued or running: resume from the saved task.
            M3U8Task task = FileWandR.readString(new File(new File(DownloadUtil.getDir(mContext), id), id + ".msg"));
            // The task is read from the file "<id>.msg" in the folder named by the id under the
            // download dir. When readString gives null, the tap does nothing.
            if (task != null) M3U8Downloader.getInstance().download(task);
        }
    }

    /** Replaces the row with the same local id, or adds the bean as a new row. */
    public void progressRefresh(M3u8DownLoadBean bean) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getLocalID().equals(bean.getLocalID())) {
                // The incoming bean takes the old row's place, so the order stays the same and the
                // selection, kept by id, still applies.
                mList.set(i, bean);
                notifyDataSetChanged();
                return;
            }
        }
        // A bean with a new local id is appended as the last row.
        mList.add(bean);
        notifyDataSetChanged();
    }

    /**
     * For each deleted bean, its id is dropped from the selection and every row with that id is
     * removed. The inner loop counts down so that removing index i does not skip the element that
     * shifts into it. One full redraw follows.
     */
    public void deleteRefresh(List<M3u8DownLoadBean> list) {
        for (M3u8DownLoadBean bean : list) {
            mSelected.remove(bean.getLocalID());
            for (int i = mList.size() - 1; i >= 0; i--) {
                if (mList.get(i).getLocalID().equals(bean.getLocalID())) mList.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Each edit session starts with nothing checked; endEdit clears the set the same way.
     */
    public void startEdit() {
        isEdit = true;
        mSelected.clear();
        notifyDataSetChanged();
    }

    public void endEdit() {
        isEdit = false;
        mSelected.clear();
        notifyDataSetChanged();
    }

    /**
     * Passing false empties the selection, and passing true selects every current row's id. Both
     * redraw and report.
     */
    public void selectAll(boolean all) {
        mSelected.clear();
        if (all) {
            for (M3u8DownLoadBean bean : mList) mSelected.add(bean.getLocalID());
        }
        notifyDataSetChanged();
        report();
    }

    public boolean isAll() {
        // An empty list never counts as all selected. With 3 rows and 3 selected ids the result is
        // true.
        return !mList.isEmpty() && mSelected.size() == mList.size();
    }

    /**
     * Walks mList rather than the set, so the result comes back in display order.
     */
    public ArrayList<M3u8DownLoadBean> getSelectedTask() {
        ArrayList<M3u8DownLoadBean> list = new ArrayList<>();
        for (M3u8DownLoadBean bean : mList) {
            if (mSelected.contains(bean.getLocalID())) list.add(bean);
        }
        return list;
    }

    public void setSelectAllListener(SelectAllListener selectAllListener) {
        mSelectAllListener = selectAllListener;
    }

    /**
     * Does nothing when no listener is set; otherwise it sends the all-selected flag first, then
     * the count.
     */
    private void report() {
        if (mSelectAllListener != null) {
            mSelectAllListener.isSelectAll(isAll());
            mSelectAllListener.selectedNum(mSelected.size());
        }
    }
}
