/*
 * Builds a borderless dialog on the spot: a vertical, centred column with a platform ProgressBar
 * spinner and, if there is one, a line of text. The static show() does the whole setup and shows
 * the dialog. It returns the dialog, so the caller can dismiss it later. The cancel behaviour and
 * cancel listener come from the caller. The constructor alone gives an empty dialog.
 */
package com.velvenia.neets.views.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with an optional message.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public static CustomProgressDialog show(Context context, String msg, boolean cancelable,
                                            DialogInterface.OnCancelListener cancelListener) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        // Android requires window features to be requested before content is set, so this has to
        // come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 20 dp to pixels. At density 2.0 this gives 40 px of padding on every side.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        // If msg is null or empty, no TextView is added and the dialog shows only the spinner.
        if (!TextUtils.isEmpty(msg)) {
            TextView text = new TextView(context);
            text.setText(msg);
            layout.addView(text);
        }
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        // Returned already showing, so the caller holds it only to dismiss it or check its state.
        return dialog;
    }
}
