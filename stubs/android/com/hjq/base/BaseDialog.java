// Stand-in for com.hjq.base.BaseDialog (a local module of getActivity's AndroidProject template, not
// published anywhere): an android Dialog without a title that reports show / cancel / dismiss / key
// events to the template's listener interfaces, which receive the BaseDialog itself.
package com.hjq.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BaseDialog extends android.app.Dialog implements DialogInterface.OnShowListener {

    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnCancelListener> mCancelListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.setOnShowListener(this);
    }

    void addOnShowListener(OnShowListener listener) {
        mShowListeners.add(listener);
    }

    void addOnCancelListener(OnCancelListener listener) {
        mCancelListeners.add(listener);
    }

    void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    void setOnKeyListener(final OnKeyListener listener) {
        super.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return listener.onKey(BaseDialog.this, event);
            }
        });
    }

    @Override
    public void onShow(DialogInterface dialog) {
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShow(this);
        }
    }

    /** 由 BaseDialogFragment 转发（DialogFragment 接管了对话框自身的取消和消失监听） */
    void dispatchCancel() {
        for (OnCancelListener listener : new ArrayList<>(mCancelListeners)) {
            listener.onCancel(this);
        }
    }

    void dispatchDismiss() {
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    public interface OnKeyListener {
        boolean onKey(BaseDialog dialog, KeyEvent event);
    }
}
