/*
 * Wraps raw data objects into tree rows of a chosen TreeItem subclass, one row per datum, under a
 * shared parent.
 */
package com.velvenia.neets.views.recyclerview;

import java.util.ArrayList;
import java.util.List;

public class ItemHelperFactory {

    /**
     * One item of the given class per datum, each under the given parent (null for top level).
     */
    public static List<TreeItem> createTreeItemList(List list, Class<? extends TreeItem> iClass, TreeItemGroup treeItemGroup) {
        List<TreeItem> treeItems = new ArrayList<>();
        // A null list gives an empty list, never null.
        if (list == null) {
            return treeItems;
        }
        for (Object data : list) {
            try {
                // Needs an accessible no-argument constructor. A failure to create an instance is
                // rethrown unchecked, which stops the whole list from being built.
                TreeItem treeItem = iClass.newInstance();
                // The parent is set before setData, so whatever setData does, for example a group
                // building its children, can already see the parent.
                treeItem.setParentItem(treeItemGroup);
                treeItem.setData(data);
                treeItems.add(treeItem);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return treeItems;
    }
}
