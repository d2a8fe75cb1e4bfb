/*
 * Binds one StudentSignListBean to each row of a RecyclerView list of course sign records.
 * onCreateViewHolder inflates the row layout into a ViewHolder whose view fields are filled by the
 * generated ViewBinding class. onBindView reads the item at the position through the adapter's
 * getItem and shows or hides the location icon. It turns up to the first five entries of the
 * item's details list into coloured status circles, then writes the course text fields. The holder
 * is an inner class so it can reach getItem and getContext of its adapter.
 */
package com.evtatra.mobilestudent.signsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseSignInfoBean;
import com.evtatra.mobilestudent.signsystem.bean.StudentSignListBean;

import java.util.List;

/**
 * Items are held by MyRecyclerViewAdapter. This subclass only supplies the row layout and how one
 * row is filled.
 */
public class StudentSignListAdapter extends MyRecyclerViewAdapter<StudentSignListBean> {
    /**
     * The context goes to the base adapter, and onCreateViewHolder reads it back through
     * getContext when it inflates rows.
     */
    public StudentSignListAdapter(Context context) {
        super(context);
    }

    /**
     * Called for each new row. viewType is ignored because every row uses item_student_sign_list.
     */
    @Override
    @NonNull
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The view returned by
        // getRecyclerView, not parent, supplies the layout parameters during inflation.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_student_sign_list, getRecyclerView(), false);
        return new ViewHolder(view);
    }

    /**
     * Non-static so that onBindView can call the adapter's getItem. Holders are reused for
     * different positions, so onBindView sets the visibility of every slot and of the location
     * icon on each call instead of relying on layout defaults.
     */
    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.courseName)
        TextView courseName;
        @BindView(R.id.courseCode)
        TextView courseCode;
        @BindView(R.id.teacherName)
        TextView teacherName;
        @BindView(R.id.courseDistrict)
        TextView courseDistrict;
        /**
         * Filled from getMaxSignCount in onBindView.
         */
        @BindView(R.id.unSignedCount)
        TextView unSignedCount;
        /**
         * Filled from getLaunchCount in onBindView.
         */
        @BindView(R.id.totalCount)
        TextView totalCount;
        /**
         * Shows the shortened course time built at the end of onBindView.
         */
        @BindView(R.id.courseTime)
        TextView courseTime;
        @BindView(R.id.line1)
        View line1;
        /**
         * tv1 to tv5 hold the status labels of slots one to five, and rlSign1 to rlSign5 hold the
         * circle behind each label. Slot N shows the details entry at index N-1.
         */
        @BindView(R.id.tv1_sign_status)
        TextView tv1;
        @BindView(R.id.rl_sign1)
        RelativeLayout rlSign1;
        @BindView(R.id.tv2_sign_status)
        TextView tv2;
        @BindView(R.id.rl_sign2)
        RelativeLayout rlSign2;
        @BindView(R.id.tv3_sign_status)
        TextView tv3;
        @BindView(R.id.rl_sign3)
        RelativeLayout rlSign3;
        @BindView(R.id.tv4_sign_status)
        TextView tv4;
        @BindView(R.id.rl_sign4)
        RelativeLayout rlSign4;
        @BindView(R.id.tv5_sign_status)
        TextView tv5;
        @BindView(R.id.rl_sign5)
        RelativeLayout rlSign5;
        @BindView(R.id.ll_sign_record_info)
        LinearLayout llSignRecordInfo;
        /**
         * Location icon, shown only when the item has a non-empty sign id.
         */
        @BindView(R.id.iv_location)
        ImageView ivLocation;

        private final View root;

        /**
         * itemView is the row inflated in onCreateViewHolder and is also kept in root.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        /**
         * Fills the row for the item at position. It throws if the details list or the course time
         * is null, or if a details entry has a null status, because a switch on a null String
         * throws NullPointerException. It also throws if the course time is shorter than 27
         * characters.
         */
        @Override
        public void onBindView(int position) {
            // getItem belongs to the outer adapter. position is the adapter position RecyclerView
            // passes in.
            StudentSignListBean model = getItem(position);
            List<CourseSignInfoBean> beans = model.getDetailsList();
            // The sign id only decides whether the location icon appears. A null or empty id hides
            // the icon with GONE, so it takes no space in the row.
            String signId = model.getSignId();
            model.getSignInfo();
            // Both branches set visibility explicitly, so a recycled row never keeps the icon
            // state of the item it showed before.
            if (signId == null || signId.equals("")){
                ivLocation.setVisibility(View.GONE);
            }else{
                ivLocation.setVisibility(View.VISIBLE);
            }

            // Status codes: "0" not signed, "9" signed, "1" late, "2" left early,
            // "3"/"4"/"6" leave, "5" absent
            if (beans.size() == 0){
                // With an empty details list, every slot is hidden. The tvN labels keep their old
                // text, but it is not visible.
                rlSign1.setVisibility(View.GONE);
                rlSign2.setVisibility(View.GONE);
                rlSign3.setVisibility(View.GONE);
                rlSign4.setVisibility(View.GONE);
                rlSign5.setVisibility(View.GONE);
            }else if(beans.size() == 1){
                // The if-chain picks how many slots to show from the list size. Slots 1 to
                // min(size, 5) become VISIBLE and the rest GONE. For example, size 3 shows rlSign1
                // to rlSign3 and hides rlSign4 and rlSign5.
                rlSign1.setVisibility(View.VISIBLE);
                rlSign2.setVisibility(View.GONE);
                rlSign3.setVisibility(View.GONE);
                rlSign4.setVisibility(View.GONE);
                rlSign5.setVisibility(View.GONE);
                // Each status switch sets the label text and picks the matching circle drawable
                // for one slot, with the same cases in every branch. A code outside the listed
                // ones matches no case, so the slot keeps the label and background from its
                // previous binding.
                switch (beans.get(0).getSignStatus()){
                    case "0":
                        tv1.setText("未签到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv1.setText("已签到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv1.setText("迟到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv1.setText("早退");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv1.setText("请假");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv1.setText("旷课");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
            }else if(beans.size() == 2){
                // With two entries, index 0 drives slot one and index 1 drives slot two.
                rlSign1.setVisibility(View.VISIBLE);
                rlSign2.setVisibility(View.VISIBLE);
                rlSign3.setVisibility(View.GONE);
                rlSign4.setVisibility(View.GONE);
                rlSign5.setVisibility(View.GONE);
                // In every non-empty branch, slot one is filled from index 0.
                switch (beans.get(0).getSignStatus()){
                    case "0":
                        tv1.setText("未签到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv1.setText("已签到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv1.setText("迟到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv1.setText("早退");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv1.setText("请假");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv1.setText("旷课");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
                // Same mapping as for index 0, applied to the second entry and slot two. "3", "4"
                // and "6" share one label and drawable by falling through to the same statements.
                switch (beans.get(1).getSignStatus()){
                    case "0":
                        tv2.setText("未签到");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv2.setText("已签到");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv2.setText("迟到");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv2.setText("早退");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv2.setText("请假");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv2.setText("旷课");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
            }else if(beans.size() == 3){
                // With three entries, the first three slots are filled from indexes 0 to 2 in
                // order.
                rlSign1.setVisibility(View.VISIBLE);
                rlSign2.setVisibility(View.VISIBLE);
                rlSign3.setVisibility(View.VISIBLE);
                rlSign4.setVisibility(View.GONE);
                rlSign5.setVisibility(View.GONE);
                switch (beans.get(0).getSignStatus()){
                    case "0":
                        tv1.setText("未签到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv1.setText("已签到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv1.setText("迟到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv1.setText("早退");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv1.setText("请假");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv1.setText("旷课");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
                switch (beans.get(1).getSignStatus()){
                    case "0":
                        tv2.setText("未签到");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv2.setText("已签到");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv2.setText("迟到");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv2.setText("早退");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv2.setText("请假");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv2.setText("旷课");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
                // The third entry goes to slot three. For example, status "5" gives tv3 the text
                // 旷课 and rlSign3 the bg_circle_kuangke background.
                switch (beans.get(2).getSignStatus()){
                    case "0":
                        tv3.setText("未签到");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv3.setText("已签到");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv3.setText("迟到");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv3.setText("早退");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv3.setText("请假");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv3.setText("旷课");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
            }else if(beans.size() == 4){
                // With four entries, slots one to four are shown and rlSign5 is hidden.
                rlSign1.setVisibility(View.VISIBLE);
                rlSign2.setVisibility(View.VISIBLE);
                rlSign3.setVisibility(View.VISIBLE);
                rlSign4.setVisibility(View.VISIBLE);
                rlSign5.setVisibility(View.GONE);
                switch (beans.get(0).getSignStatus()){
                    case "0":
                        tv1.setText("未签到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv1.setText("已签到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv1.setText("迟到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv1.setText("早退");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv1.setText("请假");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv1.setText("旷课");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
                switch (beans.get(1).getSignStatus()){
                    case "0":
                        tv2.setText("未签到");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv2.setText("已签到");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv2.setText("迟到");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv2.setText("早退");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv2.setText("请假");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv2.setText("旷课");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
                switch (beans.get(2).getSignStatus()){
                    case "0":
                        tv3.setText("未签到");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv3.setText("已签到");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv3.setText("迟到");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv3.setText("早退");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv3.setText("请假");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv3.setText("旷课");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
                // The fourth entry, at index 3, fills tv4 and rlSign4.
                switch (beans.get(3).getSignStatus()){
                    case "0":
                        tv4.setText("未签到");
                        rlSign4.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv4.setText("已签到");
                        rlSign4.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv4.setText("迟到");
                        rlSign4.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv4.setText("早退");
                        rlSign4.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv4.setText("请假");
                        rlSign4.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv4.setText("旷课");
                        rlSign4.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
            }else if(beans.size() >= 5){
                // Five or more entries show all five slots. Only indexes 0 to 4 are read, so for a
                // list of 7 the entries at 5 and 6 are not displayed.
                rlSign1.setVisibility(View.VISIBLE);
                rlSign2.setVisibility(View.VISIBLE);
                rlSign3.setVisibility(View.VISIBLE);
                rlSign4.setVisibility(View.VISIBLE);
                rlSign5.setVisibility(View.VISIBLE);
                switch (beans.get(0).getSignStatus()){
                    case "0":
                        tv1.setText("未签到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv1.setText("已签到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv1.setText("迟到");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv1.setText("早退");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv1.setText("请假");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv1.setText("旷课");
                        rlSign1.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
                switch (beans.get(1).getSignStatus()){
                    case "0":
                        tv2.setText("未签到");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv2.setText("已签到");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv2.setText("迟到");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv2.setText("早退");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv2.setText("请假");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv2.setText("旷课");
                        rlSign2.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
                switch (beans.get(2).getSignStatus()){
                    case "0":
                        tv3.setText("未签到");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv3.setText("已签到");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv3.setText("迟到");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv3.setText("早退");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv3.setText("请假");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv3.setText("旷课");
                        rlSign3.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
                switch (beans.get(3).getSignStatus()){
                    case "0":
                        tv4.setText("未签到");
                        rlSign4.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv4.setText("已签到");
                        rlSign4.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv4.setText("迟到");
                        rlSign4.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv4.setText("早退");
                        rlSign4.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv4.setText("请假");
                        rlSign4.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv4.setText("旷课");
                        rlSign4.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
                // The fifth entry, at index 4, is the last one shown whatever the list size.
                switch (beans.get(4).getSignStatus()){
                    case "0":
                        tv5.setText("未签到");
                        rlSign5.setBackgroundResource(R.drawable.bg_circle_weiqiandao);
                        break;
                    case "9":
                        tv5.setText("已签到");
                        rlSign5.setBackgroundResource(R.drawable.bg_circle_yiqiandao);
                        break;
                    case "1":
                        tv5.setText("迟到");
                        rlSign5.setBackgroundResource(R.drawable.bg_circle_chidao);
                        break;
                    case "2":
                        tv5.setText("早退");
                        rlSign5.setBackgroundResource(R.drawable.bg_circle_zaotui);
                        break;
                    case "3":
                    case "4":
                    case "6":
                        tv5.setText("请假");
                        rlSign5.setBackgroundResource(R.drawable.bg_circle_qingjia);
                        break;
                    case "5":
                        tv5.setText("旷课");
                        rlSign5.setBackgroundResource(R.drawable.bg_circle_kuangke);
                        break;
                }
            }

            // The text fields are written on every bind after the slots, so a recycled row's old
            // text is always overwritten.
            courseName.setText(model.getCourseName());
            courseCode.setText(model.getCourseCode());
            teacherName.setText(model.getTeacherName());
            courseDistrict.setText(model.getCourseDistrict());
            // Appending an empty string passes text rather than a number, so setText never treats
            // the count as a string resource id.
            unSignedCount.setText(model.getMaxSignCount() + "");
            totalCount.setText(model.getLaunchCount() + "");
            // The displayed time is built by cutting the middle out of the course time string. Its
            // length must be at least 27, or substring throws StringIndexOutOfBoundsException.
            String shangkeTime = model.getCourseTime();
            // For a 38-character time, this keeps characters 0 to 15. Characters 16 to 26 are
            // dropped, and the next line takes characters 27 to 37.
            String qian = shangkeTime.substring(0, 16);
            String hou = shangkeTime.substring(27);
            // The two kept parts are joined with " -". With the 38-character example the label is
            // 16 + 2 + 11 = 29 characters long.
            courseTime.setText(qian + " -" + hou);

        }

    }
}
