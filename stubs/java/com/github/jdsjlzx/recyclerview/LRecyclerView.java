// Stand-in for the LRecyclerView library's list: pull-down refresh, a load-more footer and an empty view.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private final FrameLayout mRefreshRow;
    private final TextView mFooter;
    private IRefreshHeader mRefreshHeader;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnNetWorkErrorListener mNetWorkErrorListener;
    private LRecyclerViewAdapter mWrapAdapter;
    private View mEmptyView;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "没有更多了";
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMore;
    private boolean mShowNoMore;
    private float mLastY = -1;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshRow = new FrameLayout(context);
        mRefreshRow.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int padding = dp(12);
        mFooter.setPadding(0, padding, 0, padding);
        mFooter.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = (LRecyclerViewAdapter) adapter;
        mWrapAdapter.setRows(mRefreshRow, mFooter);
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                checkEmpty();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                checkEmpty();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                checkEmpty();
            }
        });
        super.setAdapter(adapter);
    }

    public void setRefreshHeader(IRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        mRefreshRow.removeAllViews();
        mRefreshRow.addView(refreshHeader.getHeaderView(), new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * This stub only stores the listener and never calls reload or shows an error footer, whereas
     * the library's list puts up a network-error footer that calls reload when tapped.
     */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mNetWorkErrorListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        updateFooter();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    /**
     * Only the background colour is applied here; the library's list also uses indicatorColor and
     * hintColor for the header's progress indicator and hint text.
     */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mRefreshRow.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /**
     * indicatorColor is ignored because this footer has no progress indicator, while the library's
     * footer tints its indicator with it.
     */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mFooter.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        mFooter.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /**
     * noNetWork is ignored, since this footer never shows a network-error state.
     */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        updateFooter();
    }

    // The footer shows text only, so there is no progress style to set.
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setNoMore(boolean noMore) {
        setNoMore(noMore, true);
    }

    public void setNoMore(boolean noMore, boolean showFooter) {
        mLoading = false;
        mNoMore = noMore;
        mShowNoMore = showFooter;
        updateFooter();
    }

    // Ends a refresh (which starts paging over) or a load-more.
    public void refreshComplete(int pageSize) {
        if (mRefreshing) {
            mRefreshing = false;
            mNoMore = false;
            setHeight(mRefreshRow, 0);
            if (mRefreshHeader != null) mRefreshHeader.refreshComplete();
        }
        mLoading = false;
        updateFooter();
    }

    private void updateFooter() {
        String hint = mLoading ? mLoadingHint : mNoMore && mShowNoMore ? mNoMoreHint : null;
        mFooter.setText(hint);
        setHeight(mFooter, hint != null && mLoadMoreEnabled ? LayoutParams.WRAP_CONTENT : 0);
    }

    private void checkEmpty() {
        if (mEmptyView == null || mWrapAdapter == null) return;
        boolean empty = mWrapAdapter.getInnerAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) mLastY = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                int height = mRefreshRow.getLayoutParams().height;
                if (mPullRefreshEnabled && mRefreshListener != null && !mRefreshing
                        && isAtTop() && (dy > 0 || height > 0)) {
                    height = Math.max(0, height + (int) (dy / 2));
                    setHeight(mRefreshRow, height);
                    if (mRefreshHeader != null) mRefreshHeader.onMove(height);
                    if (height > 0) return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                releasePull();
                break;
        }
        return super.onTouchEvent(e);
    }

    private void releasePull() {
        int height = mRefreshRow.getLayoutParams().height;
        if (mRefreshing || height == 0) return;
        int full = dp(60);
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getHeaderView();
            header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (header.getMeasuredHeight() > 0) full = header.getMeasuredHeight();
        }
        if (height >= full) {
            mRefreshing = true;
            setHeight(mRefreshRow, full);
            if (mRefreshHeader != null) mRefreshHeader.onRefreshing();
            mRefreshListener.onRefresh();
        } else {
            setHeight(mRefreshRow, 0);
            if (mRefreshHeader != null) mRefreshHeader.onMove(0);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) checkLoadMore();
    }

    // Loads more once the list has been scrolled down to its footer row.
    private void checkLoadMore() {
        if (mLoadMoreListener == null || !mLoadMoreEnabled || mNoMore || mLoading || mRefreshing
                || getChildCount() == 0 || isAtTop()) return;
        if (getChildAdapterPosition(getChildAt(getChildCount() - 1)) != getAdapter().getItemCount() - 1) return;
        mLoading = true;
        updateFooter();
        mLoadMoreListener.onLoadMore();
    }

    private boolean isAtTop() {
        return mRefreshRow.getParent() == this && mRefreshRow.getTop() >= 0;
    }

    private void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
