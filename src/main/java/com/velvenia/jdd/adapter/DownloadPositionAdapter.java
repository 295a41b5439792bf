/*
 * Shows each download slot as one text row labeled with its 1-based slot number and the resource
 * occupying it. Rows come from the inherited list, and binding only reads the bean, so the adapter
 * keeps no state of its own.
 */
package com.velvenia.jdd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.velvenia.dmdd.R;
import com.velvenia.jdd.bean.DownloadPositionListBean;
import com.velvenia.neets.activity.base.BaseRvAdapter;
import com.velvenia.neets.activity.base.BaseRvHolder;

/**
 * 缓存位列表：每个缓存位占用它的资源名，空闲时显示空闲
 */
public class DownloadPositionAdapter extends BaseRvAdapter<BaseRvHolder, DownloadPositionListBean> {

    public DownloadPositionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_jdd_download_position, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRvHolder holder, int position) {
        String name = mList.get(position).getResourceName();
        // The label adds 1 to the position and uses the idle text for a null or empty name, so an
        // idle row at position 1 reads "缓存位2：空闲".
        holder.setText(R.id.position_name, "缓存位" + (position + 1) + "：" + (TextUtils.isEmpty(name) ? "空闲" : name));
    }
}
