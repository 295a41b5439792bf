/*
 * Serves as the pull-to-refresh header for the refresh list: the TextView is itself the header
 * view. Its text changes with the callbacks: a pull hint while dragging, a release hint once the
 * pull passes the header's own height, a refreshing text during the refresh, and the pull hint
 * again when the refresh completes.
 */
package com.velvenia.neets.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

/**
 * Pull-down header: a hint that follows the pull, then the refreshing text.
 */
public class GifRefreshHeader extends TextView implements IRefreshHeader {

    public GifRefreshHeader(Context context) {
        super(context);
        // Adds 20 dp above and below the text. This padding is part of the measured height that
        // onMove uses as its threshold.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public void onMove(int height) {
        // Measures with UNSPECIFIED specs to get the view's natural height (text plus padding),
        // whether or not it has been laid out yet.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Switches to the release hint once the pull height reaches the natural height. For
        // example, with a measured height of 120 px, a pull of 119 px keeps the pull hint and a
        // pull of 120 px shows the release hint.
        setText(height >= getMeasuredHeight() ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onRefreshing() {
        setText("正在刷新...");
    }

    @Override
    public void refreshComplete() {
        setText("下拉刷新");
    }
}
