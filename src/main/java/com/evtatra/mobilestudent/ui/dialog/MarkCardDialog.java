/*
 * Shows a homework answer card as a five-column grid, one cell per question showing its 1-based
 * number and a type label. The constructor sizes the dialog to two thirds of the screen height,
 * sets the title, and attaches CardAdapter, which reads the same question list as the builder.
 * Tapping a cell dismisses the dialog and reports that question and its 0-based position. The
 * close icon dismisses it and reports a cancel.
 */
package com.evtatra.mobilestudent.ui.dialog;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyDialogFragment;
import com.evtatra.mobilestudent.home.homework.bean.QtQuestionVosBean;

import java.util.List;

/**
 * 查看作业的答题卡：每道题一格（题号和题型），点击跳到该题
 */
public final class MarkCardDialog {

    public static final class Builder extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener, AdapterView.OnItemClickListener {

        private final View mCloseView;
        /**
         * Held as passed and read by both the adapter and onItemClick. A null list gives an empty
         * grid.
         */
        private final List<QtQuestionVosBean> mQuestions;
        private OnListener mListener;

        public Builder(FragmentActivity activity, List<QtQuestionVosBean> questions) {
            super(activity);
            setContentView(R.layout.answer_card_check_dialog);
            mQuestions = questions;
            DisplayMetrics dm = new DisplayMetrics();
            getSystemService(WindowManager.class).getDefaultDisplay().getMetrics(dm);
            // Multiplies before dividing in integer math, so a 1920 px tall screen gives 3840 / 3
            // = 1280 px.
            setHeight(dm.heightPixels * 2 / 3);

            mCloseView = findViewById(R.id.iv_address_closer);
            mCloseView.setOnClickListener(this);
            TextView titleView = findViewById(R.id.tv_address_title);
            titleView.setText("答题卡");
            GridView gridView = findViewById(R.id.gv_choose_question);
            // Five cells per row, so 12 questions fill two rows and put 2 cells in a third.
            gridView.setNumColumns(5);
            gridView.setAdapter(new CardAdapter());
            gridView.setOnItemClickListener(this);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            dismiss();
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dismiss();
            if (mListener != null) {
                // The grid position indexes mQuestions directly, because the adapter maps position
                // n to list item n.
                mListener.onChooseQuestion(getDialog(), mQuestions.get(position), position);
            }
        }

        private final class CardAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return mQuestions == null ? 0 : mQuestions.size();
            }

            @Override
            public Object getItem(int position) {
                return mQuestions.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when the grid offers one. Styling runs only for new
                // cells, but the text is set on every bind.
                TextView cell = (TextView) convertView;
                if (cell == null) {
                    cell = new TextView(parent.getContext());
                    cell.setGravity(Gravity.CENTER);
                    // 8dp of vertical padding in pixels, for example 24 px at density 3.0.
                    int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
                    cell.setPadding(0, padding, 0, padding);
                    cell.setTextColor(parent.getResources().getColor(R.color.text333));
                }
                // The cell has two lines: the number counting from 1, then the type label.
                // Position 0 with type "1" shows 1 above the multiple-choice label.
                cell.setText((position + 1) + "\n" + typeName(mQuestions.get(position).getTypeId()));
                return cell;
            }
        }

        /**
         * Maps type codes to labels, and codes "2" and "3" share the fill-in label. Null and any
         * unlisted code, such as "5", give an empty label, so the cell shows only its number.
         */
        private static String typeName(String typeId) {
            if (typeId == null) {
                return "";
            }
            switch (typeId) {
                case "0":
                    return "单选题";
                case "1":
                    return "多选题";
                case "2":
                case "3":
                    return "填空题";
                case "4":
                    return "主观题";
                case "6":
                    return "判断题";
                default:
                    return "";
            }
        }
    }

    public interface OnListener {

        /**
         * 点击某道题（position 从 0 开始）
         */
        void onChooseQuestion(BaseDialog dialog, QtQuestionVosBean questionVosBean, int position);

        /**
         * 关闭
         */
        void onCancel(BaseDialog dialog);
    }
}
