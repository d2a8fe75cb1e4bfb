/*
 * Shows the options of one question, one item_question_option_list_new row per
 * QuestionDetailsBean. setData(list, type) records the question type and then passes the list to
 * MyRecyclerViewAdapter. Every onBindView switches on that shared type to decide whether the
 * option index is shown, which check flag (getIsCheck or getStuChecked) is read, and which icon
 * and text colours mark the option. It then writes the option's HTML content to the row as plain
 * text on a single line.
 */
package com.evtatra.mobilestudent.home.homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.home.homework.bean.QuestionDetailsBean;

import java.util.List;

public class HomeworkOptionListAdapter extends MyRecyclerViewAdapter<QuestionDetailsBean> {

    /**
     * Set only through setData(list, type) and read by every bind. It has to be non-null by the
     * time rows are bound, because onBindView switches on it.
     */
    String questionType;

    public HomeworkOptionListAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_question_option_list_new, getRecyclerView(), false));
    }

    /**
     * Keeps the most recent list passed to setData(list, type); rows themselves are read through
     * getItem.
     */
    List<QuestionDetailsBean> mData;

    // 设置列表数据和题目类型
    public void setData(List<QuestionDetailsBean> data, String type) {
        this.mData = data;
        // The type is stored before the list is handed to the base class, so any binding that
        // follows sees the new type.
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
        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            QuestionDetailsBean bean = getItem(position);
            switch (questionType) {
                case "1":
                    tvOptionNumber.setVisibility(View.VISIBLE);
                    tvOptionNumber.setText(bean.getOptionIndex()+"、");
                    // Type "1" reads getIsCheck, while types "0" and "6" read getStuChecked. For a
                    // flag of 1, isCorrect decides between the correct icon with #21b411 text and
                    // the error icon with #ff3333 text.
                    switch (bean.getIsCheck()) {
                        case 0:
                            ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching);
                            tvOptionNumber.setTextColor(Color.parseColor("#333333"));
                            tvOptionContent.setTextColor(Color.parseColor("#333333"));
                            break;
                        case 1:
                            // Example: a checked option with isCorrect true gets class_correct,
                            // and both its index and content turn #21b411.
                            if (bean.isCorrect()) {
                                ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_correct);
                                tvOptionNumber.setTextColor(Color.parseColor("#21b411"));
                                tvOptionContent.setTextColor(Color.parseColor("#21b411"));
                            } else {
                                ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_error);
                                tvOptionNumber.setTextColor(Color.parseColor("#ff3333"));
                                tvOptionContent.setTextColor(Color.parseColor("#ff3333"));
                            }
                            break;
                    }
                    break;
                case "0":
                    tvOptionNumber.setVisibility(View.VISIBLE);
                    // The index is joined to the "、" mark, so an option index of A shows as "A、".
                    tvOptionNumber.setText(bean.getOptionIndex()+"、");
                    switch (bean.getStuChecked()) {
                        case 0:
                            ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching);
                            tvOptionNumber.setTextColor(Color.parseColor("#333333"));
                            tvOptionContent.setTextColor(Color.parseColor("#333333"));
                            break;
                        case 1:
                            if (bean.isCorrect()) {
                                ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_correct);
                                tvOptionNumber.setTextColor(Color.parseColor("#21b411"));
                                tvOptionContent.setTextColor(Color.parseColor("#21b411"));
                            } else {
                                ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_error);
                                tvOptionNumber.setTextColor(Color.parseColor("#ff3333"));
                                tvOptionContent.setTextColor(Color.parseColor("#ff3333"));
                            }
                            break;
                    }
                    break;
                case "2":
                case "3":
                    // Types "2" and "3" hide the index and set only the icon. isCorrect alone
                    // decides it, whatever the check flags hold.
                    tvOptionNumber.setVisibility(View.GONE);
                    if (bean.isCorrect()) {
                        ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_correct);
                    } else {
                        ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_error);
                    }
                    break;
                case "6":
                    // Type "6" uses the same icon and colour rules as type "0", except that the
                    // index view is hidden.
                    tvOptionNumber.setVisibility(View.GONE);
                    switch (bean.getStuChecked()) {
                        case 0:
                            ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching);
                            tvOptionNumber.setTextColor(Color.parseColor("#333333"));
                            tvOptionContent.setTextColor(Color.parseColor("#333333"));
                            break;
                        case 1:
                            if (bean.isCorrect()) {
                                ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_correct);
                                tvOptionNumber.setTextColor(Color.parseColor("#21b411"));
                                tvOptionContent.setTextColor(Color.parseColor("#21b411"));
                            } else {
                                ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_error);
                                tvOptionNumber.setTextColor(Color.parseColor("#ff3333"));
                                tvOptionContent.setTextColor(Color.parseColor("#ff3333"));
                            }
                            break;
                    }
                    break;
            }
            //去掉制表符和换行
            String optionContent = Html.fromHtml(bean.getResourceContent()).toString().replace("\t", "").replace("\n", "");
            // Html.fromHtml turns the markup into plain text. Removing tabs and newlines
            // afterwards keeps, for example, the trailing newlines of a closing paragraph tag from
            // adding blank lines under the option.
            tvOptionContent.setText(optionContent);
        }
    }
}
