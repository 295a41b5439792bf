/*
 * Shows a list dialog as soon as setData is called, with a title, one row per string and a 取消
 * button. A tap passes the row's index to the listener. Every setData call builds and shows a new
 * dialog.
 */
package com.velvenia.neets.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * Shows a titled list; a tap reports the index of the chosen row.
 */
public class ReportDialog {
    private Context mContext;

    public ReportDialog(Context context) {
        mContext = context;
    }

    public void setData(String title, List<String> items, final OnSelectItemListener listener) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position in items, in list order, so the caller maps it
                        // back through its own list.
                        listener.onSelect(which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnSelectItemListener {
        void onSelect(int index);
    }
}
