/*
 * Implements ButterKnife's Unbinder for WorkInteractionAdapter.ViewHolder. The constructor looks
 * up twelve row views by id and assigns them to the holder's fields, where onBindView writes
 * course, teacher, date, type, status and avatar data. unbind nulls every one of those fields so
 * the holder no longer refers to the row's views. The constructor must run before the holder binds
 * any item. A second unbind call throws.
 */
package com.evtatra.mobilestudent.work.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class WorkInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkInteractionAdapter.ViewHolder target;

  @UiThread
  public WorkInteractionAdapter$ViewHolder_ViewBinding(WorkInteractionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Typed lookups fail, with an error naming the quoted field, when the id is missing from
    // item_work_interaction_list or the view is not of the requested class.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseCode = Utils.findRequiredViewAsType(source, R.id.tv_course_code, "field 'tvCourseCode'", TextView.class);
    // view and viewLine are declared as plain View, so they use the untyped lookup, which only
    // checks that the id exists.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.rlCourse = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'rlCourse'", RelativeLayout.class);
    target.tvCreateHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_create_homework_date, "field 'tvCreateHomeworkDate'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvInteractionType = Utils.findRequiredViewAsType(source, R.id.tv_interaction_type, "field 'tvInteractionType'", TextView.class);
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.ivInteractionStatus = Utils.findRequiredViewAsType(source, R.id.iv_interaction_status, "field 'ivInteractionStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkInteractionAdapter.ViewHolder target = this.target;
    // target is set to null only after this check, so a repeated unbind throws instead of nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvCourseName = null;
    target.tvCourseCode = null;
    target.view = null;
    target.tvTeacher = null;
    target.rlCourse = null;
    target.tvCreateHomeworkDate = null;
    target.rlHead = null;
    target.viewLine = null;
    target.tvInteractionType = null;
    target.tvHomeworkName = null;
    target.ivInteractionStatus = null;
  }
}
