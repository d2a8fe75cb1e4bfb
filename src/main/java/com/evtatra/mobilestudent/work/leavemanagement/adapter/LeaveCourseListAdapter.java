/*
 * Lists the courses a leave touches, one row per LeaveCourseListBean, each showing the bean's week
 * text above a MyGridView. The row's LeaveCourseDetailsBean list goes to a fresh
 * LeaveCourseListDetailsAdapter, which renders one cell per course.
 */
package com.evtatra.mobilestudent.work.leavemanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.widget.MyGridView;
import com.evtatra.mobilestudent.work.leavemanagement.bean.LeaveCourseDetailsBean;
import com.evtatra.mobilestudent.work.leavemanagement.bean.LeaveCourseListBean;

import java.util.List;

public class LeaveCourseListAdapter extends MyRecyclerViewAdapter<LeaveCourseListBean> {
    /**
     * Shared by all rows and overwritten on each bind, so it refers only to the adapter of the row
     * bound most recently.
     */
    private LeaveCourseListDetailsAdapter leaveCourseListDetailsAdapter;

    public LeaveCourseListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_leave_course_list, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final View root;

        @BindView(R.id.gv_course_info_list)
        MyGridView gvCourseInfoList;
        @BindView(R.id.tv_course_date)
        TextView tvCourseDate;

        public ViewHolder(View view) {
            super(view);
            root = view;
        }

        @Override
        public void onBindView(int position) {
            LeaveCourseListBean leaveCourseListBean = getItem(position);
            List<LeaveCourseDetailsBean> leaveCourseDetailsBeans = leaveCourseListBean.getLeaveList();
            tvCourseDate.setText(leaveCourseListBean.getWeek());
            // A new inner adapter is made on every bind because a reused row may now show another
            // day's list; the list is passed as is and must not be null, as the inner adapter's
            // getCount reads its size.
            leaveCourseListDetailsAdapter = new LeaveCourseListDetailsAdapter(getContext(), leaveCourseDetailsBeans);
            gvCourseInfoList.setAdapter(leaveCourseListDetailsAdapter);
        }
    }
}
