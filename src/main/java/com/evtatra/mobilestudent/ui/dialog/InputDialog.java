/*
 * Builds a dialog with a title, an edit box, and confirm and cancel buttons. Setters write
 * straight to the inflated views and return the builder for chaining. onClick dismisses the
 * dialog, then passes either the typed text or a cancel to the listener.
 */
package com.evtatra.mobilestudent.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyDialogFragment;

/**
 * 输入对话框：标题、输入框、确定和取消按钮
 */
public final class InputDialog {

    public static final class Builder extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {

        private final TextView mTitleView;
        private final EditText mInputView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_input);
            mTitleView = findViewById(R.id.tv_input_title);
            mInputView = findViewById(R.id.et_input_message);
            mCancelView = findViewById(R.id.tv_input_cancel);
            mConfirmView = findViewById(R.id.tv_input_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setHint(CharSequence text) {
            mInputView.setHint(text);
            return this;
        }

        public Builder setContent(CharSequence text) {
            mInputView.setText(text);
            // Moves the cursor to the end of the prefilled text so typing appends. This is skipped
            // for null.
            if (text != null) {
                mInputView.setSelection(mInputView.getText().length());
            }
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Dismissed before notifying, so with no listener a click only closes the dialog.
            dismiss();
            if (mListener == null) {
                return;
            }
            // Any clicked view other than confirm counts as cancel, which covers the cancel
            // button.
            if (v == mConfirmView) {
                // The text is read after dismiss and converted to a String, which is empty when
                // nothing was typed.
                mListener.onConfirm(getDialog(), mInputView.getText().toString());
            } else {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定，返回输入的内容
         */
        void onConfirm(BaseDialog dialog, String content);

        /**
         * 点击取消
         */
        void onCancel(BaseDialog dialog);
    }
}
