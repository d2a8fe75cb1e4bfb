// Stand-in for com.willy.ratingbar.BaseRatingBar (SimpleRatingBar, JitPack only, not served): a row of
// stars (app:srb_numStars, default 5) filled up to the rating. A tap sets the rating to the touched star
// (rounded up to app:srb_stepSize, default 1) and dragging follows the finger, unless turned off with
// setClickable(false) / setScrollable(false). Each change is reported to the OnRatingChangeListener.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws every star from one fixed star path, grey behind and amber clipped to the rating, where
 * the library's BaseRatingBar draws its srb_drawableEmpty and srb_drawableFilled drawables.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private int mNumStars = 5;
    private float mStepSize = 1f;
    private float mRating;
    private boolean mClickable = true;
    private boolean mScrollable = true;
    private OnRatingChangeListener mListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mDownX;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only srb_numStars, srb_stepSize and srb_rating are read in this stub; the library's
        // other attributes, such as srb_starWidth, srb_starPadding, srb_clickable and
        // srb_scrollable, are ignored here, so tapping and dragging can only be turned off in
        // code.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("srb_numStars".equals(name)) {
                mNumStars = Math.max(1, Integer.parseInt(attrs.getAttributeValue(i)));
            } else if ("srb_stepSize".equals(name)) {
                mStepSize = Float.parseFloat(attrs.getAttributeValue(i));
            } else if ("srb_rating".equals(name)) {
                mRating = Float.parseFloat(attrs.getAttributeValue(i));
            }
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        rating = Math.max(0, Math.min(mNumStars, rating));
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        invalidate();
        if (mListener != null) {
            mListener.onRatingChange(this, mRating, fromUser);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        mClickable = clickable;
        super.setClickable(clickable);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    private float ratingAt(float x) {
        float starWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mNumStars;
        if (starWidth <= 0) {
            return mRating;
        }
        float steps = (float) Math.ceil((x - getPaddingLeft()) / starWidth / mStepSize);
        return steps * mStepSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return mClickable || mScrollable;
            case MotionEvent.ACTION_MOVE:
                if (mScrollable) {
                    setRating(ratingAt(event.getX()), true);
                }
                return mScrollable;
            case MotionEvent.ACTION_UP:
                boolean tap = Math.abs(event.getX() - mDownX) < getWidth() / (2f * mNumStars);
                if (mClickable && tap) {
                    setRating(ratingAt(event.getX()), true);
                    performClick();
                } else if (mScrollable) {
                    setRating(ratingAt(event.getX()), true);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (30 * getResources().getDisplayMetrics().density);
        int width = star * mNumStars + getPaddingLeft() + getPaddingRight();
        int height = star + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float starWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mNumStars;
        float size = Math.min(starWidth, getHeight() - getPaddingTop() - getPaddingBottom()) * 0.9f;
        if (size <= 0) {
            return;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mStar.reset();
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = (p % 2 == 0 ? size : size * 0.4f) / 2;
            float x = (float) (r * Math.cos(angle));
            float y = (float) (r * Math.sin(angle));
            if (p == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
        for (int i = 0; i < mNumStars; i++) {
            float cx = getPaddingLeft() + starWidth * (i + 0.5f);
            canvas.save();
            canvas.translate(cx, cy);
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawPath(mStar, mPaint);
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                canvas.clipRect(-size / 2, -size / 2, -size / 2 + size * fill, size / 2);
                mPaint.setColor(0xFFFFB300);
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
        }
    }
}
