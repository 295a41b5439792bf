/*
 * A vertical filter area that adds one CategoryLineView row per Category, in list order. remove()
 * clears every row.
 */
package com.velvenia.neets.views.category;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velvenia.neets.model.Category;

import java.util.ArrayList;

/**
 * 分类筛选区：每个分类一行 CategoryLineView
 */
public class CategoryFatherView extends LinearLayout {

    public CategoryFatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Adds rows after any rows already there. To replace the rows rather than add more, call
     * remove() first.
     */
    public void setList(ArrayList<Category> list) {
        for (Category category : list) {
            addView(new CategoryLineView(getContext(), category));
        }
    }

    public void remove() {
        removeAllViews();
    }
}
