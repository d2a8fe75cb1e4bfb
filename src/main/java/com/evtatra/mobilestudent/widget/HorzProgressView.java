/*
 * Draws a horizontal pill-shaped bar: a 1dp outline and, when progress is above zero, a filled
 * rounded rectangle from the left edge in the same colour. setCurrentNum clamps the value to
 * 0..100, and setOutLineColor changes the one shared colour; both invalidate the view. onDraw
 * reuses a single Paint and RectF and works out all geometry from the current size.
 */
package com.evtatra.mobilestudent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水平进度条：圆角边框加按百分比填充的进度，边框和进度用同一颜色
 */
public class HorzProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /** 当前进度，0 到 100 */
    private double mCurrentNum;
    /**
     * Stays green until setOutLineColor is called.
     */
    private int mOutLineColor = Color.GREEN;

    public HorzProgressView(Context context) {
        super(context);
    }

    public HorzProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorzProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrentNum(double currentNum) {
        mCurrentNum = Math.max(0, Math.min(100, currentNum));
        invalidate();
    }

    public void setOutLineColor(int color) {
        mOutLineColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is 1dp. The corner radius is half the height, so both ends are fully round.
        float stroke = getResources().getDisplayMetrics().density;
        float half = stroke / 2;
        float height = getHeight();
        float radius = height / 2;
        mPaint.setColor(mOutLineColor);
        mPaint.setStrokeWidth(stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mRect.set(half, half, getWidth() - half, height - half);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // At zero only the outline is drawn.
        if (mCurrentNum > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            // Scales the width inside the border by the percentage: with width 200px, stroke 2px
            // and 50, right = 1 + 198*50/100 = 100. Top, bottom and left keep the half-stroke
            // inset from the outline.
            mRect.right = half + (float) ((getWidth() - stroke) * mCurrentNum / 100);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
