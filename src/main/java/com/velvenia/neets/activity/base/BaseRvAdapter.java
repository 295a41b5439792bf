/*
 * Base for the list adapters: it holds the context, an inflater, the adapter's own copy of the
 * items and an optional item-click listener. Subclasses create and bind the holders. refresh
 * replaces the items and add appends them, each followed by a full redraw.
 */
package com.velvenia.neets.activity.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRvAdapter<VH extends BaseRvHolder, T> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * The constructors, refresh and add copy elements into this list, so later changes to a
     * caller's list don't show until passed in again. Subclasses such as M3u8DownloadAdapter also
     * edit it directly.
     */
    protected List<T> mList = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;

    public BaseRvAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public BaseRvAdapter(Context context, List<T> list) {
        this(context);
        // A null list leaves the adapter empty.
        if (list != null) {
            mList.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void refresh(List<? extends T> list) {
        mList.clear();
        // A null list clears every row.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void add(List<? extends T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        // The list is redrawn even when nothing was added.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The type parameter belongs to each call, so a listener receives the bound bean with its type
     * inferred at the call site and no check.
     */
    public interface OnItemClickListener {
        <T> void onItemClick(T data, int position);
    }
}
