/*
 * Shows leave records in a RecyclerView, one row per LeaveRecordListBean. onCreateViewHolder
 * inflates item_leave_record for each row, and the inner ViewHolder's annotated fields are the
 * ones set by LeaveRecordListAdapter$ViewHolder_ViewBinding. onBindView then fills the row from
 * the bean at that position. The bean's date strings are cut to fixed lengths and their dashes
 * turned into slashes. A leave status of "0" greys the row and shows the revoked marker; any other
 * status restores the normal look.
 */
package com.evtatra.mobilestudent.work.leavemanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.work.leavemanagement.bean.LeaveRecordListBean;

public class LeaveRecordListAdapter extends MyRecyclerViewAdapter<LeaveRecordListBean> {

    public LeaveRecordListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against getRecyclerView() with attachToRoot false gives the row that list's
        // layout parameters without adding it. The RecyclerView attaches the row itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_leave_record, getRecyclerView(), false);
        return new LeaveRecordListAdapter.ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.iv_student_photo)
        ImageView ivStudentPhoto;
        @BindView(R.id.tv_leave_type)
        TextView tvLeaveType;
        @BindView(R.id.tv_leave_date)
        TextView tvLeaveDate;
        @BindView(R.id.iv_learn_start)
        ImageView ivLearnStart;
        @BindView(R.id.tv_leave_start_time)
        TextView tvLeaveStartTime;
        @BindView(R.id.iv_learn_end)
        ImageView ivLearnEnd;
        @BindView(R.id.tv_leave_end_time)
        TextView tvLeaveEndTime;
        @BindView(R.id.iv_is_revoke)
        ImageView ivIsRevoke;

        private final View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            LeaveRecordListBean bean = getItem(position);
            int studentSex = bean.getUserSex();
            // Keeps the first 16 characters and turns dashes into slashes, so a value shaped
            // yyyy-MM-dd HH:mm:ss becomes yyyy/MM/dd HH:mm. A string shorter than 16 characters
            // throws here, as does a null one.
            String startTime = bean.getStartDate().substring(0,16).replace("-","/");
            String endTime = bean.getEndDate();
            String endTime1 = endTime.substring(0,16).replace("-","/");
            // Only the first 10 characters are kept, so yyyy-MM-dd... becomes yyyy/MM/dd.
            String leaveDate = bean.getCreateTime().substring(0,10).replace("-","/");
            String leaveStatus = bean.getLeaveStatus();//状态--0：撤销

            // Only sex values 1 and 2 load a circular default photo. Any other value leaves
            // whatever image this recycled row showed before.
            if (studentSex == 1) {
                ImageLoader.with(getContext()).circle().load(R.mipmap.my_default001).into(ivStudentPhoto);
            } else if (studentSex == 2) {
                ImageLoader.with(getContext()).circle().load(R.mipmap.my_default002).into(ivStudentPhoto);
            }
            tvLeaveType.setText("请假类型:"+bean.getLeaveTypeName());
            tvLeaveStartTime.setText(startTime);
            tvLeaveEndTime.setText(endTime1);
            tvLeaveDate.setText(leaveDate);

            // leaveStatus must be non-null here, or equals throws. Both branches set the same
            // seven view properties, so a recycled row never keeps the other state's look.
            if (leaveStatus.equals("0")){
                ivIsRevoke.setVisibility(View.VISIBLE);
                // ImageView.setAlpha(int) takes 0 to 255. 100 is about 39% opaque (100/255), while
                // the other branch's 255 is fully opaque.
                ivStudentPhoto.setAlpha(100);
                tvLeaveStartTime.setTextColor(getResources().getColor(R.color.text999));
                tvLeaveEndTime.setTextColor(getResources().getColor(R.color.text999));
                tvLeaveType.setTextColor(getResources().getColor(R.color.text999));
                ivLearnStart.setBackgroundResource(R.mipmap.job_start002);
                ivLearnEnd.setBackgroundResource(R.mipmap.job_end002);
            }else {
                ivIsRevoke.setVisibility(View.GONE);
                ivStudentPhoto.setAlpha(255);
                tvLeaveType.setTextColor(getResources().getColor(R.color.text666));
                tvLeaveStartTime.setTextColor(getResources().getColor(R.color.text666));
                tvLeaveEndTime.setTextColor(getResources().getColor(R.color.text666));
                ivLearnStart.setBackgroundResource(R.mipmap.learn_start001);
                ivLearnEnd.setBackgroundResource(R.mipmap.learn_end001);
            }
        }
    }
}
