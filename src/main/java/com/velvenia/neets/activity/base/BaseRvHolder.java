/*
 * A ViewHolder that looks up child views by id on every call, with no caching. The typed getters
 * cast by inference, so asking for the wrong view type throws ClassCastException where the result
 * is used.
 */
package com.velvenia.neets.activity.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseRvHolder extends RecyclerView.ViewHolder {

    public BaseRvHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getViewById(int id) {
        return itemView.findViewById(id);
    }

    public TextView getTextViewById(int id) {
        return getViewById(id);
    }

    public ImageView getImageViewById(int id) {
        return getViewById(id);
    }

    public void setText(int id, CharSequence text) {
        // Throws NullPointerException when the id is not in this row's layout, since findViewById
        // then returns null.
        getTextViewById(id).setText(text);
    }
}
