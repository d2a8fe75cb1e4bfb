/*
 * Shows the options of one question as a RecyclerView list. Each row has a check-status icon, an
 * optional option number, and the option's content converted from HTML to plain text. How a row is
 * styled depends on the question-type code stored by setData(List, String). Because onBindView
 * calls questionType.equals, that two-argument setData has to run before any row is bound;
 * otherwise questionType is null and binding throws. Choice types and type 6 colour a row by
 * whether the student checked it and whether it is correct. Types 2 and 3 show only a correct or
 * error icon.
 */
package com.evtatra.mobilestudent.home.interaction.adapter;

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

/**
 * 互动选项列表 适配器
 */
public class InteractionOptionListAdapter extends MyRecyclerViewAdapter<QuestionDetailsBean> {

    /**
     * Holds the same list that setData passes on to the base adapter. Rows are read through
     * getItem, not through this field.
     */
    List<QuestionDetailsBean> mData;
    /**
     * The question-type code compared in onBindView: "0"/"1", "2"/"3" or "6". Any other code
     * styles nothing but the content text.
     */
    String questionType;

    public InteractionOptionListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(
                R.layout.item_interaction_option_list, getRecyclerView(), false));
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
            QuestionDetailsBean item = getItem(position);

            // Html.fromHtml drops the markup, and the tab and newline removal then joins the text
            // into one line. For example, two paragraphs become one run of text.
            String title = Html.fromHtml(item.getResourceContent()).toString().replace("\t", "").replace("\n", "");

            //如果是单选或多选
            if (questionType.equals("0") || questionType.equals("1")) {
                tvOptionNumber.setVisibility(View.VISIBLE);
                tvOptionNumber.setText(item.getOptionIndex() + "、");

                // stuChecked 0 gives the neutral icon and #333333 text. With 1, the row is green
                // #21b411 with the correct icon when the option is correct, and red #ff3333 with
                // the error icon otherwise. Any other value leaves the icon and colours as the
                // reused row had them.
                switch (item.getStuChecked()) {
                    case 0:
                        ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching);
                        tvOptionNumber.setTextColor(Color.parseColor("#333333"));
                        tvOptionContent.setTextColor(Color.parseColor("#333333"));
                        break;
                    case  1:
                        if (item.isCorrect() == true) {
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

                //如果是判断
            } else if (questionType.equals("2") || questionType.equals("3")) {
                tvOptionNumber.setVisibility(View.GONE);
                if (item.isCorrect() == true) {
                    ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_correct);
                } else {
                    ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_error);
                }

                //如果是问答
            } else if (questionType.equals("6")) {
                tvOptionNumber.setVisibility(View.GONE);

                switch (item.getStuChecked()) {
                    case 0:
                        ivOptionCheckStatus.setBackgroundResource(R.mipmap.class_teaching);
                        tvOptionNumber.setTextColor(Color.parseColor("#333333"));
                        tvOptionContent.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 1:
                        if (item.isCorrect() == true) {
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
            }

            // Set last and for every type code, so the content text is always refreshed even when
            // no styling branch matches.
            tvOptionContent.setText(title);
        }

    }

    /**
     * questionType is assigned before the list is passed to the base's one-argument setData. Any
     * binding that the hand-off triggers therefore already sees the new type.
     */
    public void setData(List<QuestionDetailsBean> data, String questionType) {
        this.mData = data;
        this.questionType = questionType;
        setData(mData);
    }
}
