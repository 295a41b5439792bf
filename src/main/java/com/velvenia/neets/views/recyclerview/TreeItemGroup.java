/*
 * A tree row that builds its child rows from its own data. Every setData call replaces the
 * children with a fresh initChildList result. getChilds returns null until data has been set.
 */
package com.velvenia.neets.views.recyclerview;

import java.util.List;

/**
 * A tree row with children, built from its data when the data is set.
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {
    protected List<TreeItem> childs;

    @Override
    public void setData(D data) {
        super.setData(data);
        // The child list is rebuilt, not merged, each time the data is set.
        childs = initChildList(data);
    }

    protected abstract List<TreeItem> initChildList(D data);

    public List<TreeItem> getChilds() {
        return childs;
    }
}
