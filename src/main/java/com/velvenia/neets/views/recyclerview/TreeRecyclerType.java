package com.velvenia.neets.views.recyclerview;

/**
 * One display mode, in which groups always show all of their children.
 */
public enum TreeRecyclerType {
    /** Every group is shown with all its children. */
    SHOW_ALL
}
