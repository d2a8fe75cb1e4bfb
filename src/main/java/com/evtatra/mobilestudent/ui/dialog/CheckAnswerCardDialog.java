/*
 * Shows an answer card that marks each question as answered or not, with an optional submit
 * button. The builder takes the question list and a flag; the flag alone decides whether the
 * submit view is visible. The inner adapter draws one numbered cell per question and reports a
 * tapped question to the listener before dismissing. Submit only forwards to onCommited and leaves
 * the dialog open. The close icon and run() dismiss it.
 */
package com.evtatra.mobilestudent.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.BaseDialog;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyDialogFragment;
import com.evtatra.mobilestudent.home.homework.bean.QtQuestionVosBean;

import java.util.List;

/**
 *    类 说 明：课后作业答题卡样式
 */
public class CheckAnswerCardDialog {

    /**
     * Callbacks for the caller; the shown code invokes onCommited from the submit view and
     * onChooseQuestion from a grid cell.
     */
    public interface OnListener {
        /**
         * 点击取消
         */
        void onCancel(BaseDialog dialog);
        /**
         * 点击提交完成
         */
        void onCommited(BaseDialog dialog);
        /**
         * 点击每道题跳转到对于的答案
         */
        void onChooseQuestion(BaseDialog dialog, QtQuestionVosBean qtQuestionVosBean,int position);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener, TabLayout.OnTabSelectedListener, Runnable {

        private final ImageView mCloseView;
        private final TextView mTitleView;
        private final GridView mQuestionGridView;
        private final TextView mTvCommited;

        private final AnswerCardDialogAdapter mAdapter;
        /**
         * Read only in the constructor, to pick the visibility of the submit view.
         */
        private  String  flag;
        private OnListener mListener;
        /**
         * Held by reference and read by the adapter on every getCount and getView call.
         */
        private  List<QtQuestionVosBean> adapterList;

        public Builder(FragmentActivity activity,List<QtQuestionVosBean> adapterList,String flag){
            super(activity);

            setContentView(R.layout.answer_card_dialog);
            this.adapterList = adapterList;
            this.flag = flag;
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = getSystemService(WindowManager.class);
            wm.getDefaultDisplay().getMetrics(dm);
            // Multiplying before dividing keeps two thirds of the height: 1920 * 2 / 3 = 1280
            // pixels.
            setHeight(dm.heightPixels * 2 / 3);

            mCloseView = findViewById(R.id.iv_address_closer);
            mTitleView = findViewById(R.id.tv_address_title);
            mQuestionGridView = findViewById(R.id.gv_choose_question);
            mTvCommited = findViewById(R.id.tv_commited);
            mAdapter = new AnswerCardDialogAdapter(getContext());
            mQuestionGridView.setAdapter(mAdapter);
            mCloseView.setOnClickListener(this);
            mTvCommited.setOnClickListener(this);
            // The submit view shows only when the flag is exactly "提交完成"; any other text hides it,
            // though its click listener stays set.
            if (flag.equals("提交完成")){
                mTvCommited.setVisibility(View.VISIBLE);
            }else{
                mTvCommited.setVisibility(View.GONE);
            }
        }

        public CheckAnswerCardDialog.Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public CheckAnswerCardDialog.Builder setListener(CheckAnswerCardDialog.OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            if (v == mCloseView) {
                dismiss();
            } else if (v == mTvCommited){
                if (mListener != null) {
                    mListener.onCommited(getDialog());
                }
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {}

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {}

        @Override
        public void onTabReselected(TabLayout.Tab tab) {}

        @Override
        public void run() {
            // Dismisses only when the fragment is attached and its dialog is showing; otherwise it
            // returns silently.
            if (getDialogFragment() == null ||
                    !getDialogFragment().isAdded() ||
                    getDialog() == null ||
                    !getDialog().isShowing()) {
                return;
            }
            dismiss();
        }

        private class AnswerCardDialogAdapter extends BaseAdapter {
            private LayoutInflater lif;//声明一个布局加载器

            //通过构造函数实例化一个布局加载器
            public AnswerCardDialogAdapter(Context context){
                //得到LayoutInflater实例化对象（通过上下文对象）
                lif=LayoutInflater.from(context);
            }
            @Override
            public int getCount() {
                // One cell per question; an empty list gives an empty grid.
                return adapterList.size();
            }

            @Override
            public Object getItem(int i) { return null; }

            @Override
            public long getItemId(int i) { return 0; }

            @Override
            public View getView(final int position, View convertView, ViewGroup viewGroup) {
                AnswerCardDialogAdapter.ViewHolder viewholder;
                QtQuestionVosBean qtQuestion = adapterList.get(position);
                String questionType = qtQuestion.getTypeId();
                // Only the answered flag drives the cell colors here; the score is not consulted.
                boolean isAlreadyAnswer = qtQuestion.isAlreadyAnswer();
                if (convertView == null) {
                    viewholder=new AnswerCardDialogAdapter.ViewHolder();
                    //通过布局加载器加载每个题目的布局
                    convertView=lif.inflate(R.layout.item_question_card_gridview, null);
                    viewholder.rl_answer_card_bg = convertView.findViewById(R.id.rl_answer_card_bg);
                    viewholder.tv_question_type = convertView.findViewById(R.id.tv_question_type);
                    viewholder.tv_current_question_number = convertView.findViewById(R.id.tv_current_question_number);
                    viewholder.iv_answer_status = convertView.findViewById(R.id.iv_answer_status);
                    convertView.setTag(viewholder);
                }else{
                    viewholder=(AnswerCardDialogAdapter.ViewHolder) convertView.getTag();
                }

                // Both branches set visibility, text color and background, so a recycled cell
                // always reflects its current question.
                if (isAlreadyAnswer) {
                    viewholder.iv_answer_status.setVisibility(View.GONE);
                    viewholder.tv_current_question_number.setTextColor(getResources().getColor(R.color.white));
                    viewholder.tv_current_question_number.setBackgroundResource(R.drawable.bg_circle_green);
                } else {
                    viewholder.iv_answer_status.setVisibility(View.VISIBLE);
                    viewholder.tv_current_question_number.setTextColor(getResources().getColor(R.color.white));
                    viewholder.tv_current_question_number.setBackgroundResource(R.drawable.bg_circle_red);
                }

                // Type ids "0", "1", "2"/"3", "4" and "6" set a label; any other id leaves the
                // label text as it was.
                switch (questionType) {
                    case "0":
                        viewholder.tv_question_type.setText("单选题");
                        break;
                    case "1":
                        viewholder.tv_question_type.setText("多选题");
                        break;
                    case "2":
                    case "3":
                        viewholder.tv_question_type.setText("填空题");
                        break;
                    case "4":
                        viewholder.tv_question_type.setText("主观题");
                        break;
                    case "6":
                        viewholder.tv_question_type.setText("判断题");
                        break;
                }
                // Numbering starts at one: position 0 displays "1".
                viewholder.tv_current_question_number.setText((position+1)+"");
                // The click listener is set again on each bind so a recycled cell reports its
                // current position.
                viewholder.rl_answer_card_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The chosen question and its index go to the listener, then the
                            // dialog closes; with no listener nothing happens.
                            mListener.onChooseQuestion(getDialog(), adapterList.get(position),position);
                            dismiss();
                        }
                    }
                });

                return convertView;
            }
            class ViewHolder{
                RelativeLayout rl_answer_card_bg;
                TextView tv_question_type;
                TextView tv_current_question_number;
                ImageView iv_answer_status;
            }
        }
    }
}
