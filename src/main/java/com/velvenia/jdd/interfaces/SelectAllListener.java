/*
 * Receives selection updates: whether every row is selected, and how many are.
 */
package com.velvenia.jdd.interfaces;

public interface SelectAllListener {
    void isSelectAll(boolean selectAll);

    void selectedNum(int num);
}
