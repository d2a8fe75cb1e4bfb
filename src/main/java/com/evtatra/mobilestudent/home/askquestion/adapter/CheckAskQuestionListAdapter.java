/*
 * Lists score records for class performance, one row per CourseListBean, with a star rating, a
 * numeric mark and a button label. onBindView uses the bean's change flag to switch the row
 * between a scored state and an unscored state. It then fills the name, code and two count fields
 * from the same bean. Both branches set both visibilities, the button label and the rating, so a
 * recycled row carries no visible state over from its previous item.
 */
package com.evtatra.mobilestudent.home.askquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;

/**
 * 提问评分-课堂表现-查看评分记录
 */
public class CheckAskQuestionListAdapter extends MyRecyclerViewAdapter<CourseListBean> {

    public CheckAskQuestionListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the adapter's RecyclerView with attachToRoot false, so layout params
        // resolve while RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_check_ask_question_list, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;
        @BindView(R.id.iv_groupmember_user_photo)
        ImageView ivGroupmemberUserPhoto;
        @BindView(R.id.stuname)
        TextView stuname;
        @BindView(R.id.tv_stu_code)
        TextView tvStuCode;
        @BindView(R.id.tv_answer_count)
        TextView tvAnswerCount;
        @BindView(R.id.tv_star_count)
        TextView tvStarCount;
        @BindView(R.id.srb_stu_performence_score)
        ScaleRatingBar srbStuPerformenceScore;
        @BindView(R.id.tv_stu_performence_mark)
        TextView tvStuPerformenceMark;
        @BindView(R.id.tv_stu_give_mark)
        TextView tvStuGiveMark;
        @BindView(R.id.ll_course_bg)
        LinearLayout llCourseBg;
        @BindView(R.id.iv_score_status)
        ImageView ivScoreStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            CourseListBean bean = getItem(position);
            // The bean's count serves as the mark. It is read here for the star rating and read
            // again below for the text.
            int score = bean.getCount();
            if (bean.isChangeFlag()) {
                ivScoreStatus.setVisibility(View.GONE);
                tvStuPerformenceMark.setVisibility(View.VISIBLE);
                tvStuGiveMark.setText("重新评分");
                // Halving maps the mark onto the rating bar, so a count of 7 gives 3.5 stars. The
                // float divisor keeps the half that integer division would drop.
                srbStuPerformenceScore.setRating(score / 2f);
                tvStuPerformenceMark.setText(bean.getCount() + ".0分");
            } else {
                ivScoreStatus.setVisibility(View.VISIBLE);
                tvStuPerformenceMark.setVisibility(View.GONE);
                tvStuGiveMark.setText("评分");
                // Unscored rows reset the bar to zero, so a recycled view does not show an earlier
                // item's stars. The mark text is not rewritten but stays hidden.
                srbStuPerformenceScore.setRating(0);
            }
            stuname.setText(bean.getCourseName());
            tvStuCode.setText(bean.getCourseCode());
            // Concatenating with "" turns these counts into strings. If they are ints, passing
            // them bare to setText would be read as a string resource id.
            tvAnswerCount.setText(bean.getMaxSignCount() + "");
            tvStarCount.setText(bean.getSignedCount() + "");
        }
    }
}
