/*
 * Builds a confirm/cancel dialog with an optional title and message. setTitle and setMessage hide
 * their view when given empty text, so one layout serves dialogs with or without either part.
 * onClick dismisses the dialog, then reports confirm or cancel to the listener.
 */
package com.evtatra.mobilestudent.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyDialogFragment;

/**
 * 消息对话框：标题、内容、确定和取消按钮
 */
public final class MessageDialog {

    public static final class Builder extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_message);
            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            // TextUtils.isEmpty treats null and "" alike. Either one removes the title and its
            // space with GONE.
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            mMessageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * 不显示内容
         */
        public Builder setMessage() {
            // Passing null hides the message view through the empty-text rule in
            // setMessage(CharSequence).
            return setMessage(null);
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // The dialog closes whether or not a listener is set.
            dismiss();
            if (mListener == null) {
                return;
            }
            // Compared by identity with the confirm view. Every other clicked view, which here is
            // the cancel button, reports onCancel.
            if (v == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消
         */
        void onCancel(BaseDialog dialog);
    }
}
