/*
 * Shows each episode of a playable source as one cell with its resource name. A tap hands that
 * ResourceListBean and its index to the base class's item-click listener. Nothing is highlighted
 * or remembered here, so the listener decides what a tap does.
 */
package com.velvenia.jdd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.dmdd.R;
import com.velvenia.neets.activity.base.BaseRvAdapter;
import com.velvenia.neets.activity.base.BaseRvHolder;
import com.velvenia.neets.activity.detail.model.PlayAbleSourcesBean;

/**
 * 资源剧集选择：每格一集的名字，点击回报该集。
 */
public class JddSelectResourceAdapter extends BaseRvAdapter<BaseRvHolder, PlayAbleSourcesBean.ResourceListBean> {

    public JddSelectResourceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_jdd_select_resource, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        final PlayAbleSourcesBean.ResourceListBean bean = mList.get(position);
        holder.setText(R.id.tv_name, bean.getResourceName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; taps do nothing until setOnItemClickListener is
                // called.
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(bean, position);
            }
        });
    }
}
