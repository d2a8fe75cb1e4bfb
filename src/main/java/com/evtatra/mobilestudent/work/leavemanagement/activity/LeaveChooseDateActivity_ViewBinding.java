/*
 * Binds the views of LeaveChooseDateActivity's layout to the activity's fields and sends clicks on
 * the date row, the time row and the confirm button to the activity's onClick. The constructor
 * looks up each view by resource id under a root view and fails if a required view is missing or
 * has the wrong type. It keeps the three clickable views so that unbind can detach their
 * listeners. unbind can run only once, and it sets the activity's bound fields back to null.
 */
package com.evtatra.mobilestudent.work.leavemanagement.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.evtatra.mobilestudent.R;

public class LeaveChooseDateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; the null that unbind leaves here marks the binding as cleared, so a
   * second unbind fails.
   */
  private LeaveChooseDateActivity target;

  /**
   * Kept apart from the activity's own fields so unbind can still reach this view after it has
   * nulled those fields.
   */
  private View viewRlLeaveDate;
  private View viewRlLeaveTime;
  private View viewTvConfirm;

  @UiThread
  public LeaveChooseDateActivity_ViewBinding(LeaveChooseDateActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveChooseDateActivity_ViewBinding(final LeaveChooseDateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with this field name in the message,
    // when the id is absent or the view is not a TextView.
    target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'tvLeaveDate'", TextView.class);
    target.viewDateLine = Utils.findRequiredView(source, R.id.view_date_line, "field 'viewDateLine'");
    // The description names both the field and the click method, so a lookup failure shows which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.rl_leave_date, "field 'rlLeaveDate' and method 'onClick'");
    target.rlLeaveDate = Utils.castView(view, R.id.rl_leave_date, "field 'rlLeaveDate'", RelativeLayout.class);
    viewRlLeaveDate = view;
    // A debouncing listener drops extra clicks that arrive before the next frame, so a fast double
    // tap on this row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same target.onClick, which must tell them apart by
        // the view it receives.
        target.onClick(p0);
      }
    });
    target.viewTimeLine = Utils.findRequiredView(source, R.id.view_time_line, "field 'viewTimeLine'");
    view = Utils.findRequiredView(source, R.id.rl_leave_time, "field 'rlLeaveTime' and method 'onClick'");
    target.rlLeaveTime = Utils.castView(view, R.id.rl_leave_time, "field 'rlLeaveTime'", RelativeLayout.class);
    viewRlLeaveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wvLeaveHour = Utils.findRequiredViewAsType(source, R.id.wv_leave_hour, "field 'wvLeaveHour'", WheelView.class);
    target.wvLeaveMinute = Utils.findRequiredViewAsType(source, R.id.wv_leave_minute, "field 'wvLeaveMinute'", WheelView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.llLeaveChooseTime = Utils.findRequiredViewAsType(source, R.id.ll_leave_choose_time, "field 'llLeaveChooseTime'", LinearLayout.class);
    target.llLeaveChooseTimeLine = Utils.findRequiredViewAsType(source, R.id.ll_leave_choose_time_line, "field 'llLeaveChooseTimeLine'", LinearLayout.class);
    target.tvLeaveTimeFen = Utils.findRequiredViewAsType(source, R.id.tv_leave_time_fen, "field 'tvLeaveTimeFen'", TextView.class);
    target.tvLeaveTimeMiao = Utils.findRequiredViewAsType(source, R.id.tv_leave_time_miao, "field 'tvLeaveTimeMiao'", TextView.class);
    target.tvMaohao = Utils.findRequiredViewAsType(source, R.id.tv_maohao, "field 'tvMaohao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveChooseDateActivity target = this.target;
    // A second call lands here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later unbind call fails the check above.
    this.target = null;

    target.tvLeaveDate = null;
    target.viewDateLine = null;
    target.rlLeaveDate = null;
    target.viewTimeLine = null;
    target.rlLeaveTime = null;
    target.wvLeaveHour = null;
    target.wvLeaveMinute = null;
    target.calendarView = null;
    target.calendarLayout = null;
    target.llLeaveChooseTime = null;
    target.llLeaveChooseTimeLine = null;
    target.tvLeaveTimeFen = null;
    target.tvLeaveTimeMiao = null;
    target.tvMaohao = null;
    target.tvConfirm = null;

    // Listeners are removed through the kept references, because the activity's matching fields
    // are already null at this point.
    viewRlLeaveDate.setOnClickListener(null);
    viewRlLeaveDate = null;
    viewRlLeaveTime.setOnClickListener(null);
    viewRlLeaveTime = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
