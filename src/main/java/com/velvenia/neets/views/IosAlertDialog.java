/*
 * Wraps an AlertDialog.Builder behind chainable setters that pass their values straight to it, so
 * a title, message and up to two buttons can be configured and then shown. Each button's
 * View.OnClickListener is adapted by wrap() into a dialog listener, which hands it the button view
 * that was tapped. show() builds and shows the dialog and keeps it in mDialog, which the button
 * callbacks read when a button is clicked.
 */
package com.velvenia.neets.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * Title, message and up to two buttons; a button closes the dialog, then runs its listener.
 */
public class IosAlertDialog {
    private AlertDialog.Builder mBuilder;
    /**
     * Null until show(). wrap()'s callbacks read it only when a button is clicked, which can
     * happen only after show() has set it.
     */
    private AlertDialog mDialog;

    public IosAlertDialog(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    public IosAlertDialog builder() {
        return this;
    }

    public IosAlertDialog setCancelable(boolean cancelable) {
        mBuilder.setCancelable(cancelable);
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        // A null or empty title is skipped, so no title area is added.
        if (!TextUtils.isEmpty(title)) {
            mBuilder.setTitle(title);
        }
        return this;
    }

    public IosAlertDialog setMsg(String msg) {
        mBuilder.setMessage(msg);
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        mBuilder.setNegativeButton(text, wrap(listener));
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        mBuilder.setPositiveButton(text, wrap(listener));
        return this;
    }

    /**
     * Converts a View.OnClickListener into a dialog listener. A null listener still gives a
     * button, which only closes the dialog.
     */
    private DialogInterface.OnClickListener wrap(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // which is the dialog's button constant, such as BUTTON_POSITIVE. getButton
                    // maps it to the Button view, which is what the View listener receives.
                    listener.onClick(mDialog.getButton(which));
                }
            }
        };
    }

    public void show() {
        mDialog = mBuilder.show();
    }
}
