/*
 * Wires the eight views of a leave-record row to the fields of a LeaveRecordListAdapter.ViewHolder
 * and later releases them. The constructor looks up each view by id in the row's root view and
 * casts it to the expected type. unbind sets the same fields and the stored holder back to null,
 * so each binding can be unbound once only.
 */
package com.evtatra.mobilestudent.work.leavemanagement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class LeaveRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs. A null value afterwards is how a second unbind is detected.
   */
  private LeaveRecordListAdapter.ViewHolder target;

  @UiThread
  public LeaveRecordListAdapter$ViewHolder_ViewBinding(LeaveRecordListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type. The
    // quoted field name only labels that error.
    target.ivStudentPhoto = Utils.findRequiredViewAsType(source, R.id.iv_student_photo, "field 'ivStudentPhoto'", ImageView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'tvLeaveDate'", TextView.class);
    target.ivLearnStart = Utils.findRequiredViewAsType(source, R.id.iv_learn_start, "field 'ivLearnStart'", ImageView.class);
    target.tvLeaveStartTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_start_time, "field 'tvLeaveStartTime'", TextView.class);
    target.ivLearnEnd = Utils.findRequiredViewAsType(source, R.id.iv_learn_end, "field 'ivLearnEnd'", ImageView.class);
    target.tvLeaveEndTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_end_time, "field 'tvLeaveEndTime'", TextView.class);
    target.ivIsRevoke = Utils.findRequiredViewAsType(source, R.id.iv_is_revoke, "field 'ivIsRevoke'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveRecordListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentPhoto = null;
    target.tvLeaveType = null;
    target.tvLeaveDate = null;
    target.ivLearnStart = null;
    target.tvLeaveStartTime = null;
    target.ivLearnEnd = null;
    target.tvLeaveEndTime = null;
    target.ivIsRevoke = null;
  }
}
