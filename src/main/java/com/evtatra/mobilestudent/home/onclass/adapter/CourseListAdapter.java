/*
 * Renders a student's course sign-in list. Each StudentSignListBean becomes a card with the course
 * name, code and teacher, time range, class size and location. The card changes style by sign
 * status, shows an in-class badge by course time status, and picks a section image by time index.
 * All of this happens in the holder's onBindView.
 */
package com.evtatra.mobilestudent.home.onclass.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.signsystem.bean.StudentSignListBean;

/**
 * @desc: 类描述:课程列表Adapter
 */
public class CourseListAdapter extends MyRecyclerViewAdapter<StudentSignListBean> {

    public CourseListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Row inflated from item_course_list against the RecyclerView without being attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_list, getRecyclerView(), false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.ll_course_bg)
        LinearLayout llCourseBg;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_code)
        TextView tvCourseCode;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_course_district)
        TextView tvCourseDistrict;
        @BindView(R.id.iv_is_coursing)
        ImageView ivIsCoursing;
        @BindView(R.id.iv_course_info)
        ImageView ivCourseInfo;
        @BindView(R.id.iv_class_time)
        ImageView ivClassTime;
        @BindView(R.id.iv_class_people)
        ImageView ivClassPeople;
        @BindView(R.id.iv_class_position)
        ImageView ivClassPosition;

        private final View root;

        public ViewHolder(final View itemView) {
            super(itemView);
            root = itemView;
        }

        /**
         * SetTextI18n is suppressed because several texts are built by concatenation.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            // The item comes from the adapter's own data via getItem(position).
            StudentSignListBean bean = getItem(position);
            // courseTime needs at least three space-separated parts, and the second part needs at
            // least five characters, or the split or substring throws. For example, "d 08:00:00
            // 09:40" splits into d, 08:00:00 and 09:40 and becomes "08:00-09:40"; the first part
            // is dropped.
            String[] arrCourseTime = bean.getCourseTime().split(" ");
            String courseTime = arrCourseTime[1].substring(0, 5) + "-" + arrCourseTime[2];

            // Status "0" shows the class_inclass badge, and "1" hides it with GONE so it takes no
            // space. Any other value leaves the badge's visibility unchanged.
            if (bean.getCourseTimeStatus().equals("0")) {
                ivIsCoursing.setVisibility(View.VISIBLE);
                ivIsCoursing.setBackgroundResource(R.mipmap.class_inclass);
            } else if (bean.getCourseTimeStatus().equals("1")) {
                ivIsCoursing.setVisibility(View.GONE);
            }

            // Time index 1 through 12 selects class_section001 through class_section012; any other
            // index leaves the background unchanged.
            switch (bean.getTimeIndex()) {
                case 1:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section001);
                    break;
                case 2:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section002);
                    break;
                case 3:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section003);
                    break;
                case 4:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section004);
                    break;
                case 5:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section005);
                    break;
                case 6:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section006);
                    break;
                case 7:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section007);
                    break;
                case 8:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section008);
                    break;
                case 9:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section009);
                    break;
                case 10:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section010);
                    break;
                case 11:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section011);
                    break;
                case 12:
                    ivCourseInfo.setBackgroundResource(R.mipmap.class_section012);
                    break;
                default:
                    break;
            }
            // Sign status "1" uses the class_card002 background, text666 colour and the 002 icon
            // set; any other value uses class_card001, white text and the 001 icons. Both branches
            // set the same five texts and three icons, so a recycled card is fully restyled.
            if (bean.getSignStatus().equals("1")) {
                llCourseBg.setBackgroundResource(R.mipmap.class_card002);
                tvCourseName.setText(bean.getCourseName());
                tvCourseName.setTextColor(getResources().getColor(R.color.text666));
                // Code and teacher are joined with " | ". The class line puts the count in
                // parentheses followed by 人, so name A with count 30 gives "A(30人)".
                tvCourseCode.setText(bean.getCourseCode() + " | " + bean.getTeacherName());
                tvCourseCode.setTextColor(getResources().getColor(R.color.text666));
                ivClassTime.setImageResource(R.mipmap.class_time002);
                tvCourseTime.setText(courseTime);
                tvCourseTime.setTextColor(getResources().getColor(R.color.text666));
                ivClassPeople.setImageResource(R.mipmap.class_people002);
                tvClassName.setText(bean.getClassName() + "(" + bean.getCount() + "人)");
                tvClassName.setTextColor(getResources().getColor(R.color.text666));
                ivClassPosition.setImageResource(R.mipmap.class_positioning002);
                tvCourseDistrict.setText(bean.getCourseDistrict());
                tvCourseDistrict.setTextColor(getResources().getColor(R.color.text666));
            } else {
                llCourseBg.setBackgroundResource(R.mipmap.class_card001);
                tvCourseName.setText(bean.getCourseName());
                tvCourseName.setTextColor(getResources().getColor(R.color.white));
                tvCourseCode.setText(bean.getCourseCode() + " | " + bean.getTeacherName());
                tvCourseCode.setTextColor(getResources().getColor(R.color.white));
                ivClassTime.setImageResource(R.mipmap.class_time001);
                tvCourseTime.setText(courseTime);
                tvCourseTime.setTextColor(getResources().getColor(R.color.white));
                ivClassPeople.setImageResource(R.mipmap.class_people001);
                tvClassName.setText(bean.getClassName() + "(" + bean.getCount() + "人)");
                tvClassName.setTextColor(getResources().getColor(R.color.white));
                ivClassPosition.setImageResource(R.mipmap.class_positioning001);
                tvCourseDistrict.setText(bean.getCourseDistrict());
                tvCourseDistrict.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

}
