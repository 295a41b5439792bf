/*
 * Builds a list dialog of coloured rows, each with its own tap listener, under an optional title
 * and a 取消 button. The setters only record values. Nothing is built until show(), which reads
 * every setting at that moment, so all setup calls must come before it. Each show() builds a new
 * AlertDialog from the current items, so calling it twice stacks two dialogs. The index of a
 * tapped row selects the listener that was added with that row.
 */
package com.velvenia.neets.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of actions with a 取消 button.
 */
public class ActionSheetDialog {
    private Context mContext;
    private String mTitle;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    /**
     * Kept in step with mListeners: addSheetItem adds to both lists, so index i in one list
     * matches index i in the other.
     */
    private List<CharSequence> mItems = new ArrayList<>();
    private List<OnSheetItemClickListener> mListeners = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    /**
     * Does no work and returns the same instance, so a call chain can start with it.
     */
    public ActionSheetDialog builder() {
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        SpannableString item = new SpannableString(text);
        // The colour span covers the whole text, from 0 to its length, so each row is drawn in one
        // colour.
        item.setSpan(new ForegroundColorSpan(color.getColor()), 0, text.length(), 0);
        mItems.add(item);
        mListeners.add(listener);
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setCancelable(mCancelable)
                .setItems(mItems.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A row added with a null listener does nothing when tapped, apart from
                        // the list dialog closing as usual.
                        if (mListeners.get(which) != null) {
                            mListeners.get(which).onClick(which);
                        }
                    }
                })
                .setNegativeButton("取消", null);
        // With a null or empty title no title is set, so the dialog shows only the list and the
        // button.
        if (!TextUtils.isEmpty(mTitle)) {
            builder.setTitle(mTitle);
        }
        AlertDialog dialog = builder.create();
        // Applied to the built dialog because it is a setting of the dialog, not of the Builder;
        // mCancelable was already passed to the Builder.
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        dialog.show();
    }

    /**
     * Each constant holds an ARGB colour int, which addSheetItem wraps in a ForegroundColorSpan.
     */
    public enum SheetItemColor {
        Blue(0xFF037BFF), Red(0xFFFD4A2E);
        private int color;

        SheetItemColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
