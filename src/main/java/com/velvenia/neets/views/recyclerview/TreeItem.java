/*
 * Holds one row's data and its parent group, if any. Subclasses supply the row layout id and bind
 * the data into a BaseRvHolder. A top-level row has a null parent.
 */
package com.velvenia.neets.views.recyclerview;

import com.velvenia.neets.activity.base.BaseRvHolder;

/**
 * One row of a flattened tree list: its data, its parent group, its layout and how it binds.
 */
public abstract class TreeItem<D> {
    protected D data;
    protected TreeItemGroup parentItem;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(BaseRvHolder holder);
}
