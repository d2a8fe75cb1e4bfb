/*
 * Binds a LeaveCourseListAdapter.ViewHolder's course grid and date label from its item view and
 * clears both in unbind(), which throws if called twice.
 */
package com.evtatra.mobilestudent.work.leavemanagement.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.widget.MyGridView;

public class LeaveCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveCourseListAdapter.ViewHolder target;

  @UiThread
  public LeaveCourseListAdapter$ViewHolder_ViewBinding(LeaveCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // gv_course_info_list must be a MyGridView, since findRequiredViewAsType fails on a missing id
    // or another view type.
    target.gvCourseInfoList = Utils.findRequiredViewAsType(source, R.id.gv_course_info_list, "field 'gvCourseInfoList'", MyGridView.class);
    target.tvCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_course_date, "field 'tvCourseDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveCourseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvCourseInfoList = null;
    target.tvCourseDate = null;
  }
}
