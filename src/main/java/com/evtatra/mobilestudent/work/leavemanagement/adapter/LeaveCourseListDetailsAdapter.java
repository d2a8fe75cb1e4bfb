/*
 * Fills a grid with one cell per LeaveCourseDetailsBean: course name, code, class with head count,
 * time range, teacher, district and a section icon chosen by the bean's time index. getView reuses
 * cells through a tag-stored ViewHolder, shortens the raw course time string to a range, and adds
 * a long-click on the course name that opens a MessageDialog with the full name. The context must
 * be a FragmentActivity for that dialog to open.
 */
package com.evtatra.mobilestudent.work.leavemanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;
import com.evtatra.mobilestudent.work.leavemanagement.bean.LeaveCourseDetailsBean;

import java.util.List;

public class LeaveCourseListDetailsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater lif;
    /**
     * Kept by reference, not copied; it must not be null, since getCount reads its size.
     */
    List<LeaveCourseDetailsBean> list;

    public LeaveCourseListDetailsAdapter(Context context, List<LeaveCourseDetailsBean> list) {
        super();
        lif = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        final LeaveCourseDetailsBean leaveCourseDetailsBean = list.get(i);
        // A fresh cell looks its views up once and caches them in the tag; a reused cell reads
        // them back, so every view below must be set on each call or it keeps the previous
        // course's data.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = lif.inflate(R.layout.item_leave_course_details, null);
            holder.tvCourseName = (TextView) convertView.findViewById(R.id.tv_course_name);
            holder.tvCourseCode = (TextView) convertView.findViewById(R.id.tv_course_code);
            holder.tvClassName = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.tvCourseTime = (TextView) convertView.findViewById(R.id.tv_course_time);
            holder.ivCourseInfo = (ImageView) convertView.findViewById(R.id.iv_course_info);
            holder.tvCourseDistrict = (TextView) convertView.findViewById(R.id.tv_course_district);
            holder.tvTeacherName = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String courseTime = leaveCourseDetailsBean.getCourseTime();
        // The time string needs at least three space-separated parts with a second part of five or
        // more characters, or the indexing throws. Example: "A 08:00:00 09:40" splits into "A",
        // "08:00:00" and "09:40" and becomes "08:00-09:40".
        String[] arrCourseTime = courseTime.split(" ");
        courseTime = arrCourseTime[1].substring(0, 5) + "-" + arrCourseTime[2];
        // getTimeIndex must parse as an integer or NumberFormatException is thrown; "3" picks
        // class_section003, and a value outside 1 to 12 leaves the background unchanged, which on
        // a reused cell is the previous course's icon.
        switch (Integer.parseInt(leaveCourseDetailsBean.getTimeIndex())) {
            case 1:
                holder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section001);
                break;
            case 2:
                holder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section002);
                break;
            case 3:
                holder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section003);
                break;
            case 4:
                holder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section004);
                break;
            case 5:
                holder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section005);
                break;
            case 6:
                holder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section006);
                break;
            case 7:
                holder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section007);
                break;
            case 8:
                holder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section008);
                break;
            case 9:
                holder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section009);
                break;
            case 10:
                holder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section010);
                break;
            case 11:
                holder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section011);
                break;
            case 12:
                holder.ivCourseInfo.setBackgroundResource(R.mipmap.class_section012);
                break;
        }
        holder.tvCourseName.setText(leaveCourseDetailsBean.getCourseName());
        holder.tvCourseCode.setText(leaveCourseDetailsBean.getCourseCode());
        holder.tvCourseTime.setText(courseTime);
        holder.tvTeacherName.setText(leaveCourseDetailsBean.getTeacherName());
        // The count goes in parentheses followed by 人, so class "C" with count 30 reads "C(30人)".
        holder.tvClassName.setText(leaveCourseDetailsBean.getClassName() + "(" + leaveCourseDetailsBean.getCount() + "人" + ")");
        holder.tvCourseDistrict.setText(leaveCourseDetailsBean.getCourseDistrict());

        // A new listener replaces the previous one on every bind, so it always refers to this
        // position's bean; the dialog's confirm and cancel callbacks are empty.
        holder.tvCourseName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The cast throws ClassCastException on long-press if the adapter was built with a
                // context that is not a FragmentActivity.
                new MessageDialog.Builder((FragmentActivity) context)
                        .setTitle("课程名称")
                        .setMessage(leaveCourseDetailsBean.getCourseName())
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvCourseName;
        TextView tvCourseCode;
        TextView tvClassName;
        TextView tvCourseDistrict;
        TextView tvCourseTime;
        TextView tvTeacherName;
        ImageView ivCourseInfo;
    }
}
