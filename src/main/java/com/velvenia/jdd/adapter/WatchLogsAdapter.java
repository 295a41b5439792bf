/*
 * Shows watch history rows with the title, the episode resource name and the watch time, as given
 * by the bean with no formatting. A tap hands the entry and its position to the base class's
 * item-click listener, which decides what opening an entry means.
 */
package com.velvenia.jdd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.dmdd.R;
import com.velvenia.jdd.bean.WatchLogsBean;
import com.velvenia.neets.activity.base.BaseRvAdapter;
import com.velvenia.neets.activity.base.BaseRvHolder;

/**
 * 播放历史：标题、看到的集、观看时间，点击回报该条。
 */
public class WatchLogsAdapter extends BaseRvAdapter<BaseRvHolder, WatchLogsBean.ListBean> {

    public WatchLogsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_watch_logs, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        final WatchLogsBean.ListBean bean = mList.get(position);
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_resource, bean.getResourceName());
        holder.setText(R.id.tv_time, bean.getWatchTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set; the position is the one captured at
                // bind time.
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(bean, position);
            }
        });
    }
}
