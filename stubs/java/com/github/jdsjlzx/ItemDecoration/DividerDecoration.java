// Stand-in for the LRecyclerView library's divider: a coloured line under each row of the inner adapter.
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int mHeight;
    private final int mLeftPadding;
    private final int mRightPadding;
    private final Paint mPaint = new Paint();

    private DividerDecoration(int height, int leftPadding, int rightPadding, int color) {
        mHeight = height;
        mLeftPadding = leftPadding;
        mRightPadding = rightPadding;
        mPaint.setColor(color);
    }

    private static boolean isItem(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION
                && (!(adapter instanceof LRecyclerViewAdapter) || ((LRecyclerViewAdapter) adapter).isInnerPosition(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isItem(view, parent)) outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isItem(child, parent)) continue;
            c.drawRect(child.getLeft() + mLeftPadding, child.getBottom(), child.getRight() - mRightPadding,
                    child.getBottom() + mHeight, mPaint);
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mHeight;
        private int mLeftPadding;
        private int mRightPadding;
        private int mColor;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setPadding(int dimenRes) {
            mLeftPadding = mRightPadding = px(dimenRes);
            return this;
        }

        public Builder setLeftPadding(int dimenRes) {
            mLeftPadding = px(dimenRes);
            return this;
        }

        public Builder setRightPadding(int dimenRes) {
            mRightPadding = px(dimenRes);
            return this;
        }

        public Builder setHeight(int dimenRes) {
            mHeight = px(dimenRes);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        private int px(int dimenRes) {
            return mContext.getResources().getDimensionPixelSize(dimenRes);
        }

        public DividerDecoration build() {
            return new DividerDecoration(mHeight, mLeftPadding, mRightPadding, mColor);
        }
    }
}
