/*
 * A CollapsingToolbarLayout that reports changes in scrim visibility to one listener. Each
 * setScrimsShown call first passes to the parent, then sends a notification only when shown
 * differs from the last value recorded.
 */
package com.evtatra.mobilestudent.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 能监听渐变（Scrims）显示状态的 CollapsingToolbarLayout：折叠到出现渐变时通知 shown = true，展开后通知 false
 */
public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private OnScrimsListener mListener;
    /**
     * This is a boxed Boolean, so null means no state has been recorded yet, and the first call
     * always notifies.
     */
    private Boolean mScrimsShown;

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The caller's animate flag is not passed on; the parent always receives true.
        super.setScrimsShown(shown, true);
        // 滚动时会反复调用，只在状态变化时通知
        if (mScrimsShown == null || mScrimsShown != shown) {
            mScrimsShown = shown;
            if (mListener != null) {
                mListener.onScrimsStateChange(this, shown);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnScrimsListener(OnScrimsListener listener) {
        mListener = listener;
    }

    public interface OnScrimsListener {

        /**
         * 渐变显示状态变化
         */
        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }
}
