// Stand-in for the LRecyclerView library's pull-down header: the view shown above the list while pulled.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface IRefreshHeader {
    View getHeaderView();

    // Pulled height in pixels; 0 when the header goes back.
    void onMove(int height);

    void onRefreshing();

    void refreshComplete();
}
