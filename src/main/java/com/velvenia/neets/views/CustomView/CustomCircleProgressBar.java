/*
 * Draws a full ring as a track, then an arc over it in outsideColor whose length follows progress
 * as a percent of the circle. Both setters store their value and call invalidate(), so the next
 * onDraw picks it up. Sizes come from the view's current width and height on every draw, so the
 * ring scales with the layout.
 */
package com.velvenia.neets.views.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with an arc over it: progress 0..100 of the circle in the outside colour.
 */
public class CustomCircleProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int outsideColor = Color.GRAY;
    private int progress;

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOutsideColor(int outsideColor) {
        this.outsideColor = outsideColor;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is one tenth of the shorter side. For example, a view 100 by 80 px wide gets
        // an 8 px stroke.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        // The bounds are inset by a full stroke width on each side. A stroke is centred on its
        // path, so half of it would already fit, and this leaves a margin of half a stroke.
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(0xFFE5E5E5);
        // Draws the full 360 degree track first, so the progress arc is painted over it.
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(outsideColor);
        // The arc starts at -90 degrees, which is the top of the circle, and runs clockwise. The
        // float maths keeps fractions: progress 33 gives 360 × 33 / 100 = 118.8 degrees.
        canvas.drawArc(mRect, -90, 360f * progress / 100, false, mPaint);
    }
}
