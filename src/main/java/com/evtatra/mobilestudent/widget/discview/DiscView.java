/*
 * Draws a donut chart. Each DataItem gets an arc whose sweep is its share of the summed values,
 * drawn in list order clockwise from the top in its own colour. setItems swaps in a new list,
 * turning null into an empty list, and redraws. onDraw works out the total and the geometry again
 * on each pass.
 */
package com.evtatra.mobilestudent.widget.discview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形分布图：各段按数值占总和的比例，从顶部顺时针依次绘制
 */
public class DiscView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<DataItem> mItems = new ArrayList<>();

    public DiscView(Context context) {
        this(context, null);
    }

    public DiscView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setItems(List<DataItem> items) {
        // The given list is kept rather than copied, so later changes to it show up on the next
        // draw.
        mItems = items == null ? new ArrayList<DataItem>() : items;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = 0;
        for (DataItem item : mItems) {
            total += item.getValue();
        }
        // An empty list or a total that is not positive draws nothing, which also avoids dividing
        // by zero below.
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        // The ring is one fifth of the smaller side thick.
        float stroke = size / 5;
        mPaint.setStrokeWidth(stroke);
        mRect.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        mRect.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        float start = -90;
        for (DataItem item : mItems) {
            // For example, values 1, 1 and 2 give sweeps of 90, 90 and 180 degrees, each starting
            // where the previous one ended.
            float sweep = 360f * item.getValue() / total;
            mPaint.setColor(item.getColor());
            canvas.drawArc(mRect, start, sweep, false, mPaint);
            start += sweep;
        }
    }
}
