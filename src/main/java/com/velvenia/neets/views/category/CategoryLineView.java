/*
 * Builds one horizontally scrolling row of tappable values for a single Category. Each value is a
 * TextView whose colour marks whether it is selected. The colour is chosen once, from
 * item.isColor(), when the row is built, so showing a new selection means building new rows. Taps
 * go to a single static listener shared by every row, which receives the item's value, the
 * category's param and the item's name.
 */
package com.velvenia.neets.views.category;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.Category;
import com.velvenia.neets.model.CategoryItem;
import com.velvenia.neets.util.DisplayUtils;

/**
 * 一行分类值，选中项高亮；点击回调 (value, 分类 param, name)
 */
public class CategoryLineView extends HorizontalScrollView {
    /**
     * Static, so it is shared by all rows in every screen. The last listener set receives every
     * tap, and it stays referenced until it is replaced.
     */
    private static ItemOnClickListener mItemOnClickListener;

    public interface ItemOnClickListener {
        void itemOnClickListener(String value, String type, String name);
    }

    public static void setItemOnClickListener(ItemOnClickListener listener) {
        mItemOnClickListener = listener;
    }

    public CategoryLineView(Context context, final Category category) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(context);
        // The inner row is added before the null check, so a category with no list still gives an
        // empty scroll row rather than no child.
        addView(row);
        if (category.getLists() == null) return;
        int pad = DisplayUtils.dp2px(context, 8);
        for (final CategoryItem item : category.getLists()) {
            TextView text = new TextView(context);
            text.setText(item.getName());
            text.setPadding(pad, pad, pad, pad);
            // Uses the selected colour when isColor() is true and the normal text colour
            // otherwise, fixed at construction.
            text.setTextColor(ContextCompat.getColor(context,
                    item.isColor() ? R.color.category_select_color : R.color.common_title_text_color));
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap with no listener set does nothing.
                    if (mItemOnClickListener != null) {
                        mItemOnClickListener.itemOnClickListener(item.getValue(), category.getParam(), item.getName());
                    }
                }
            });
            row.addView(text);
        }
    }
}
