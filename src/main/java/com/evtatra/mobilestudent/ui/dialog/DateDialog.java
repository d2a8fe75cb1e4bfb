/*
 * Builds a dialog for picking a date, with a DatePicker and cancel and confirm buttons. The
 * constructor inflates the layout and routes both buttons to onClick. setDate seeds the picker
 * from a "yyyy-MM-dd" string. onClick dismisses first, then reports either the chosen date with a
 * 1-based month or a cancel to the listener.
 */
package com.evtatra.mobilestudent.ui.dialog;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyDialogFragment;

/**
 * 日期选择对话框
 */
public final class DateDialog {

    public static final class Builder extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {

        private final TextView mTitleView;
        private final DatePicker mDatePicker;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_date);
            mTitleView = findViewById(R.id.tv_date_title);
            mDatePicker = findViewById(R.id.dp_date_picker);
            mCancelView = findViewById(R.id.tv_date_cancel);
            mConfirmView = findViewById(R.id.tv_date_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        /**
         * 初始日期，格式 yyyy-MM-dd；格式不对时保持今天
         */
        public Builder setDate(String date) {
            // Null becomes an empty array, which fails the length check and leaves the picker
            // unchanged.
            String[] parts = date == null ? new String[0] : date.split("-");
            // Only exactly three dash-separated parts are used. A string with two or four parts is
            // ignored.
            if (parts.length == 3) {
                try {
                    // DatePicker months are 0-based, so an input month of 3 is passed as 2. All
                    // three parts are parsed before updateDate runs.
                    mDatePicker.updateDate(Integer.parseInt(parts[0].trim()),
                            Integer.parseInt(parts[1].trim()) - 1, Integer.parseInt(parts[2].trim()));
                } catch (NumberFormatException e) {
                    // A part that is not a number aborts the whole update, so the picker keeps its
                    // previous date.
                    e.printStackTrace();
                }
            }
            return this;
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
            dismiss();
            if (mListener == null) {
                return;
            }
            if (v == mConfirmView) {
                // Clearing focus commits any value still being typed into the picker's fields
                // before they are read.
                mDatePicker.clearFocus();
                // Adds 1 to the 0-based getMonth, so January reports as 1, matching the OnListener
                // contract.
                mListener.onSelected(getDialog(), mDatePicker.getYear(), mDatePicker.getMonth() + 1,
                        mDatePicker.getDayOfMonth());
            } else {
                mListener.onCancel(getDialog());
            }
        }
    }

    /**
     * Both callbacks fire after the dialog has already been dismissed.
     */
    public interface OnListener {

        /**
         * 选择完日期（月份从 1 开始）
         */
        void onSelected(BaseDialog dialog, int year, int month, int day);

        /**
         * 点击取消
         */
        void onCancel(BaseDialog dialog);
    }
}
