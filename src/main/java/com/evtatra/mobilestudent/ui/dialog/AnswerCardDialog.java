/*
 * Shows a homework answer card: a grid with one numbered cell per question, colored by the
 * student's score string and labeled by question type. The list handed to the builder feeds the
 * inner adapter directly. Tapping a cell reports that question and its index to the listener and
 * then closes the dialog. The close icon and run() also dismiss it. The dialog is two thirds of
 * the screen height.
 */
package com.evtatra.mobilestudent.ui.dialog;

import android.content.Context;
import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.List;

/**
 *    类 说 明：课后作业答题卡样式
 */
public class AnswerCardDialog {

    /**
     * Callbacks for the caller; here only onChooseQuestion is invoked, from a grid cell click.
     */
    public interface OnListener {
        /**
         * 点击取消
         */
        void onCancel(BaseDialog dialog);

        /**
         * 点击确定每道题
         */
        void onChooseQuestion(BaseDialog dialog, QtQuestionVosBean qtQuestionVosBean, int position);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener, TabLayout.OnTabSelectedListener, Runnable {

        private final ImageView mCloseView;
        private final TextView mTitleView;
        private final GridView mQuestionGridView;
        private final AnswerCardDialogAdapter mAdapter;
        /**
         * The empty default list is replaced in the constructor; from then on getCount and getView
         * both read whatever this field holds.
         */
        private List<QtQuestionVosBean> adapterList = new ArrayList<>();
        private AnswerCardDialog.OnListener mListener;

        public Builder(FragmentActivity activity,List<QtQuestionVosBean> adapterList) {
            super(activity);

            setContentView(R.layout.answer_card_check_dialog);

            // The list is stored by reference, not copied, so the adapter reads the caller's list
            // on every getCount and getView call.
            this.adapterList = adapterList;

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = getSystemService(WindowManager.class);
            wm.getDefaultDisplay().getMetrics(dm);
            // Multiplying before dividing keeps the result non-zero: 1920 * 2 / 3 = 1280, whereas
            // 2 / 3 alone would be 0 in integer math.
            setHeight(dm.heightPixels * 2 / 3);

            mCloseView = findViewById(R.id.iv_address_closer);
            mTitleView = findViewById(R.id.tv_address_title);
            mQuestionGridView = findViewById(R.id.gv_choose_question);
            // The adapter is an inner class and reads adapterList and mListener from this builder,
            // so the list field must be set before the grid asks for its rows.
            mAdapter = new AnswerCardDialogAdapter(getContext());
            mQuestionGridView.setAdapter(mAdapter);
            mCloseView.setOnClickListener(this);
        }

        public AnswerCardDialog.Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        /**
         * Without a listener, tapping a question cell does nothing and the dialog stays open.
         */
        public AnswerCardDialog.Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }


        @Override
        public void onClick(View v) {
            if (v == mCloseView) {
                dismiss();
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

        /**
         * Grid adapter that turns each question into a numbered, colored cell and binds the click
         * that picks that question.
         */
        private class AnswerCardDialogAdapter extends BaseAdapter {
            private LayoutInflater lif;//声明一个布局加载器

            //通过构造函数实例化一个布局加载器
            public AnswerCardDialogAdapter(Context context){
                //得到LayoutInflater实例化对象（通过上下文对象）
                lif=LayoutInflater.from(context);
            }
            @Override
            public int getCount() {
                // One grid cell per question; an empty list gives an empty grid.
                return adapterList.size();
            }

            @Override
            public Object getItem(int i) { return null; }

            @Override
            public long getItemId(int i) { return 0; }

            @Override
            public View getView(final int position, View convertView, ViewGroup viewGroup) {
                ViewHolder viewholder;
                QtQuestionVosBean qtQuestion = adapterList.get(position);
                String questionType = qtQuestion.getTypeId();
                // The score is compared as exact text, so "10" and "10.0" take different branches
                // below.
                String stuScore = qtQuestion.getScore();  //通过学生分数判断答对答错,默认是客观题
                // Cells are recycled: a fresh view is inflated and its children are cached in a
                // ViewHolder tag, while a reused view gets its holder back from the tag.
                if (convertView == null) {
                    viewholder=new ViewHolder();
                    //通过布局加载器加载每个题目的布局
                    convertView=lif.inflate(R.layout.item_question_card_gridview, null);
                    viewholder.rl_answer_card_bg = convertView.findViewById(R.id.rl_answer_card_bg);
                    viewholder.tv_question_type = convertView.findViewById(R.id.tv_question_type);
                    viewholder.tv_current_question_number = convertView.findViewById(R.id.tv_current_question_number);
                    viewholder.iv_answer_status = convertView.findViewById(R.id.iv_answer_status);
                    convertView.setTag(viewholder);
                }else{
                    viewholder=(ViewHolder) convertView.getTag();
                }
                // Every branch sets the background, text color and icon visibility, so a recycled
                // cell never keeps the styling of the question it showed before.
                if (stuScore.equals("0.0")) { //错题
                    viewholder.iv_answer_status.setVisibility(View.GONE);
                    viewholder.tv_current_question_number.setBackgroundResource(R.drawable.bg_circle_red);
                    viewholder.tv_current_question_number.setTextColor(getResources().getColor(R.color.white));
                } else if (stuScore.equals("10.0")) { //完全正确的题目
                    viewholder.iv_answer_status.setVisibility(View.GONE);
                    viewholder.tv_current_question_number.setBackgroundResource(R.drawable.bg_circle_green);
                    viewholder.tv_current_question_number.setTextColor(getResources().getColor(R.color.white));
                } else if (stuScore.equals("")){ //主观题未打分
                    viewholder.tv_current_question_number.setBackgroundResource(R.drawable.bg_circle_yellow);
                    viewholder.tv_current_question_number.setTextColor(Color.parseColor("#8b7238"));
                    viewholder.iv_answer_status.setVisibility(View.VISIBLE);
                    viewholder.iv_answer_status.setImageResource(R.mipmap.class_score);
                } else { //主观题已打分
                    viewholder.iv_answer_status.setVisibility(View.GONE);
                    viewholder.tv_current_question_number.setBackgroundResource(R.drawable.bg_circle_green);
                    viewholder.tv_current_question_number.setTextColor(getResources().getColor(R.color.white));
                }

                // Ids "2" and "3" share one label; any other id clears the label text.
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
                    default:
                        viewholder.tv_question_type.setText("");
                        break;
                }
                // Numbers are shown from one: position 0 displays "1".
                viewholder.tv_current_question_number.setText((position+1)+"");
                // The listener is set again on each bind because a recycled cell must report its
                // new position, not the one it was built for.
                viewholder.rl_answer_card_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The listener gets the dialog, the question at this position and the
                            // index, and only then is the dialog dismissed.
                            mListener.onChooseQuestion(getDialog(), adapterList.get(position),position);
                            dismiss();
                        }
                    }
                });

                return convertView;
            }
            /**
             * Caches the four child views of a cell so findViewById runs only when the cell is
             * first inflated.
             */
            class ViewHolder{
                RelativeLayout rl_answer_card_bg;
                TextView tv_question_type;
                TextView tv_current_question_number;
                ImageView iv_answer_status;
            }
        }
    }
}
