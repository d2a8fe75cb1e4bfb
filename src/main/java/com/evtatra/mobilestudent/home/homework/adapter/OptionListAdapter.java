/*
 * Shows the options of one question so the student can answer, one item_question_option_list row
 * per QuestionDetailsBean. setData(list, type) stores the question type shared by all rows. Each
 * bind switches on that type: "0", "1" and "6" show the choice container with a selected or
 * unselected icon, while "2" and "3" show a numbered input box. Every row's input box is given a
 * single TextWatcher, which is kept in the view's tag and replaced on each bind. Every edit posts
 * an "updateContent" MessageEvent on the default EventBus, carrying the text and the bound
 * position.
 */
package com.evtatra.mobilestudent.home.homework.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.widget.view.ClearEditText;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.home.homework.bean.QuestionDetailsBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OptionListAdapter extends MyRecyclerViewAdapter<QuestionDetailsBean> {

    String questionType;

    public OptionListAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_question_option_list, getRecyclerView(), false));
    }

    List<QuestionDetailsBean> mData;

    public void setData(List<QuestionDetailsBean> data, String type) {
        this.mData = data;
        // The type is saved before the list reaches the base class, so binds that follow switch on
        // the new type.
        this.questionType = type;
        setData(mData);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.iv_option_check_status)
        ImageView ivOptionCheckStatus;
        @BindView(R.id.tv_option_number)
        TextView tvOptionNumber;
        @BindView(R.id.tv_option_content)
        TextView tvOptionContent;
        @BindView(R.id.ll_choice_question)
        LinearLayout llChoiceQuestion;
        @BindView(R.id.et_content)
        ClearEditText etContent;
        @BindView(R.id.ll_tiankong)
        LinearLayout llTiankong;
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            QuestionDetailsBean bean = getItem(position);
            // A stuChecked value of 0 gives the class_teaching icon and a value of 1 gives
            // class_teaching_set. Any other value leaves the icon unchanged.
            int stuCheckStatus = bean.getStuChecked();
            switch (questionType) {
                case "0":
                case "1":
                    tvOptionNumber.setVisibility(View.VISIBLE);
                    if (stuCheckStatus == 0) {
                        ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching);
                    } else if (stuCheckStatus == 1) {
                        ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching_set);
                    }
                    llChoiceQuestion.setVisibility(View.VISIBLE);
                    llTiankong.setVisibility(View.GONE);
                    // The index is followed by "、", so an option index of B shows "B、".
                    tvOptionNumber.setText(bean.getOptionIndex()+"、");
                    break;
                //显示输入框
                case "2":
                case "3":
                    llChoiceQuestion.setVisibility(View.GONE);
                    llTiankong.setVisibility(View.VISIBLE);
                    tvOptionNumber.setVisibility(View.VISIBLE);
                    // The hint counts blanks from one, so the row at position 0 shows "第1空" and
                    // position 2 shows "第3空".
                    etContent.setHint("第"+(position+1)+"空");
                    break;
                case "6":
                    llChoiceQuestion.setVisibility(View.VISIBLE);
                    llTiankong.setVisibility(View.GONE);
                    // Type "6" shows the choice container but hides the index number.
                    tvOptionNumber.setVisibility(View.GONE);
                    if (stuCheckStatus == 0) {
                        ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching);
                    } else if (stuCheckStatus == 1) {
                        ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching_set);
                    }
                    break;
            }

            // Holders are reused for different positions, so the watcher from the previous bind is
            // detached first. Otherwise, filling in this item's text below would post an event for
            // the old position, and watchers would pile up on the view.
            if (etContent.getTag() instanceof TextWatcher) {
                etContent.removeTextChangedListener((TextWatcher) etContent.getTag());
            }
            // The text is set while no watcher is attached, so loading the saved input posts no
            // event.
            etContent.setText(bean.getStuInput());
            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // position is fixed when this watcher is created, so each event reports the
                    // row's position as of its latest bind.
                    EventBus.getDefault().post(new MessageEvent("updateContent", editable.toString(),position));
                }
            };
            etContent.addTextChangedListener(textWatcher);
            // Storing the watcher in the tag lets the next bind find and remove it.
            etContent.setTag(textWatcher);
            //去掉制表符和换行
            String optionContent = Html.fromHtml(bean.getResourceContent()).toString().replace("\t", "").replace("\n", "");
            // The HTML content is shown as plain text with tabs and newlines removed, so an option
            // stays on one line.
            tvOptionContent.setText(optionContent);
        }
    }

}
