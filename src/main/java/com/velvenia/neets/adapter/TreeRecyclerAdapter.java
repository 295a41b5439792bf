/*
 * Flattens a list of tree items into the rows a RecyclerView shows. With type SHOW_ALL, each
 * group's children follow it, recursively; otherwise only the given items appear. Each item names
 * its own layout and binds itself, so the adapter only maps positions to items. setType must be
 * called before setDatas, because the type is read only while flattening.
 */
package com.velvenia.neets.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvenia.neets.activity.base.BaseRvHolder;
import com.velvenia.neets.views.recyclerview.TreeItem;
import com.velvenia.neets.views.recyclerview.TreeItemGroup;
import com.velvenia.neets.views.recyclerview.TreeRecyclerType;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree as one flat list; each row's view type is its item's layout id.
 */
public class TreeRecyclerAdapter extends RecyclerView.Adapter<BaseRvHolder> {
    private TreeRecyclerType type;
    private List<TreeItem> mList = new ArrayList<>();

    public void setType(TreeRecyclerType type) {
        this.type = type;
    }

    public void setDatas(List<TreeItem> datas) {
        // Replaces the rows but does not notify the RecyclerView; the caller has to call
        // notifyDataSetChanged afterwards.
        mList.clear();
        addItems(datas);
    }

    private void addItems(List<TreeItem> items) {
        for (TreeItem item : items) {
            mList.add(item);
            // Depth-first, with each group added before its children. For example, groups A(a1,
            // a2) and B(b1) give A, a1, a2, B, b1. With type null or any other value, only the top
            // level is kept.
            if (type == TreeRecyclerType.SHOW_ALL && item instanceof TreeItemGroup) {
                addItems(((TreeItemGroup) item).getChilds());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Using the layout id as the view type lets items with the same layout share holders, and
        // lets onCreateViewHolder inflate viewType directly.
        return mList.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        mList.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
