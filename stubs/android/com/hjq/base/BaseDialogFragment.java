// Stand-in for com.hjq.base.BaseDialogFragment (a local module of getActivity's AndroidProject template,
// not published anywhere): a DialogFragment that hosts a BaseDialog built by its Builder, so the dialog
// follows the FragmentActivity's lifecycle; the Builder inflates the content, wires the click and
// show / cancel / dismiss / key listeners and shows the dialog on the activity's fragment manager.
package com.hjq.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class BaseDialogFragment extends DialogFragment {

    private BaseDialog mDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDialog == null) {
            // 进程被回收后重建时没有 Builder，直接移除
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return mDialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        mDialog.dispatchCancel();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDialog != null) {
            mDialog.dispatchDismiss();
        }
    }

    public static class Builder<B extends Builder> {

        private final FragmentActivity mActivity;
        private final BaseDialog mDialog;
        private BaseDialogFragment mDialogFragment;
        private View mContentView;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
            mDialog = new BaseDialog(activity);
        }

        @SuppressWarnings("unchecked")
        public B setContentView(@LayoutRes int id) {
            mContentView = LayoutInflater.from(mActivity).inflate(id, new FrameLayout(mActivity), false);
            mDialog.setContentView(mContentView);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setHeight(int height) {
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setCanceledOnTouchOutside(boolean cancel) {
            mDialog.setCanceledOnTouchOutside(cancel);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setOnClickListener(@IdRes int id, final BaseDialog.OnClickListener listener) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(mDialog, v);
                }
            });
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B addOnShowListener(BaseDialog.OnShowListener listener) {
            mDialog.addOnShowListener(listener);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B addOnCancelListener(BaseDialog.OnCancelListener listener) {
            mDialog.addOnCancelListener(listener);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B addOnDismissListener(BaseDialog.OnDismissListener listener) {
            mDialog.addOnDismissListener(listener);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setOnKeyListener(BaseDialog.OnKeyListener listener) {
            mDialog.setOnKeyListener(listener);
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public <S> S getSystemService(@NonNull Class<S> serviceClass) {
            return ContextCompat.getSystemService(mActivity, serviceClass);
        }

        public Context getContext() {
            return mActivity;
        }

        public Resources getResources() {
            return mActivity.getResources();
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public BaseDialogFragment getDialogFragment() {
            return mDialogFragment;
        }

        /** 通过 DialogFragment 显示在 FragmentActivity 上 */
        public BaseDialog show() {
            FragmentManager manager = mActivity.getSupportFragmentManager();
            if (mDialog.isShowing() || mActivity.isFinishing() || manager.isStateSaved()) {
                return mDialog;
            }
            mDialogFragment = new BaseDialogFragment();
            mDialogFragment.mDialog = mDialog;
            mDialogFragment.show(manager, BaseDialogFragment.class.getName());
            return mDialog;
        }

        public void dismiss() {
            mDialog.dismiss();
        }
    }
}
