/*
 * Final holder class; its Builder passes the activity up to BaseDialogFragment.Builder, and B is
 * the builder's own type, so chained calls return the subclass.
 */
package com.evtatra.mobilestudent.common;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialogFragment;

/**
 * 项目中对话框的基类
 */
public final class MyDialogFragment {

    public static class Builder<B extends Builder> extends BaseDialogFragment.Builder<B> {

        public Builder(FragmentActivity activity) {
            super(activity);
        }
    }
}
