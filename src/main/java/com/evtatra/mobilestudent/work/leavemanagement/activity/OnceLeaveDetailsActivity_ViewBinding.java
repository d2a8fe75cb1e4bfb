/*
 * Looks up the detail screen's views inside a root view with ButterKnife's Utils, stores them in
 * the OnceLeaveDetailsActivity's fields, and wires four of them to the activity's single
 * onViewClicked handler. Construction must run on the UI thread after the activity's layout is
 * set, because every lookup is required and fails at once if an id is absent. unbind() nulls the
 * activity's fields and detaches the four listeners, and it can run only once per instance.
 */
package com.evtatra.mobilestudent.work.leavemanagement.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class OnceLeaveDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the activity's fields; the first unbind() sets it to null, which is
   * how a second call is detected.
   */
  private OnceLeaveDetailsActivity target;

  /**
   * The four clickable views keep their own fields only so unbind() can remove their listeners;
   * views bound without a listener need no reference here.
   */
  private View view7f090169;

  private View view7f090282;

  private View view7f0903c3;

  private View view7f09042f;

  @UiThread
  public OnceLeaveDetailsActivity_ViewBinding(OnceLeaveDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnceLeaveDetailsActivity_ViewBinding(final OnceLeaveDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description's field and method
    // when the id is not in the layout; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090169 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, so a double tap calls onViewClicked once. All four clickable views forward the
    // clicked view to that one method, which can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f090282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the required lookup and the type check in one step, failing on a
    // missing id or a view of another type.
    target.tvCourseTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_task_title, "field 'tvCourseTaskTitle'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.rlLeaveType = Utils.findRequiredViewAsType(source, R.id.rl_leave_type, "field 'rlLeaveType'", RelativeLayout.class);
    target.tvLeaveStartTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_start_time, "field 'tvLeaveStartTime'", TextView.class);
    target.rlLeaveStartTime = Utils.findRequiredViewAsType(source, R.id.rl_leave_start_time, "field 'rlLeaveStartTime'", RelativeLayout.class);
    target.rlMyUpdate = Utils.findRequiredViewAsType(source, R.id.rl_my_update, "field 'rlMyUpdate'", RelativeLayout.class);
    target.tvLeaveEndTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_end_time, "field 'tvLeaveEndTime'", TextView.class);
    target.rlLeaveEndTime = Utils.findRequiredViewAsType(source, R.id.rl_leave_end_time, "field 'rlLeaveEndTime'", RelativeLayout.class);
    target.tvLeaveSpan = Utils.findRequiredViewAsType(source, R.id.tv_leave_span, "field 'tvLeaveSpan'", TextView.class);
    target.tvCourseLeaveSpan = Utils.findRequiredViewAsType(source, R.id.tv_course_leave_span, "field 'tvCourseLeaveSpan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_leave_course_details, "field 'tvCheckLeaveCourseDetails' and method 'onViewClicked'");
    target.tvCheckLeaveCourseDetails = Utils.castView(view, R.id.tv_check_leave_course_details, "field 'tvCheckLeaveCourseDetails'", TextView.class);
    view7f0903c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMyDownload = Utils.findRequiredViewAsType(source, R.id.rl_my_download, "field 'rlMyDownload'", RelativeLayout.class);
    target.tvLeaveReason = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason, "field 'tvLeaveReason'", TextView.class);
    target.tvCurrentContentLength = Utils.findRequiredViewAsType(source, R.id.tv_current_content_length, "field 'tvCurrentContentLength'", TextView.class);
    // The recyclerView field is filled from the id gv_feedback_photos, so that id must name a
    // RecyclerView in the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gv_feedback_photos, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_leave_revoke, "field 'tvLeaveRevoke' and method 'onViewClicked'");
    target.tvLeaveRevoke = Utils.castView(view, R.id.tv_leave_revoke, "field 'tvLeaveRevoke'", TextView.class);
    view7f09042f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIsRevoke = Utils.findRequiredViewAsType(source, R.id.iv_is_revoke, "field 'ivIsRevoke'", ImageView.class);
    target.tvLeavePicCount = Utils.findRequiredViewAsType(source, R.id.tv_leave_pic_count, "field 'tvLeavePicCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnceLeaveDetailsActivity target = this.target;
    // Because target is cleared before anything else, any later call fails here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlBack = null;
    target.tvCourseTaskTitle = null;
    target.tvLeaveType = null;
    target.rlLeaveType = null;
    target.tvLeaveStartTime = null;
    target.rlLeaveStartTime = null;
    target.rlMyUpdate = null;
    target.tvLeaveEndTime = null;
    target.rlLeaveEndTime = null;
    target.tvLeaveSpan = null;
    target.tvCourseLeaveSpan = null;
    target.tvCheckLeaveCourseDetails = null;
    target.rlMyDownload = null;
    target.tvLeaveReason = null;
    target.tvCurrentContentLength = null;
    target.recyclerView = null;
    target.tvLeaveRevoke = null;
    target.ivIsRevoke = null;
    target.tvLeavePicCount = null;

    // The anonymous listeners capture target, so removing them breaks the link from the views back
    // to the activity.
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
    view7f09042f.setOnClickListener(null);
    view7f09042f = null;
  }
}
