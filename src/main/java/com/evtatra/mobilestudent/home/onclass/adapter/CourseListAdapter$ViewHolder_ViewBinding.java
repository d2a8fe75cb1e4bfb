/*
 * ButterKnife binding for CourseListAdapter.ViewHolder. The constructor finds eleven required
 * views in the row by id and stores each one in the matching holder field. unbind nulls all eleven
 * fields, so the holder no longer references the row's views.
 */
package com.evtatra.mobilestudent.home.onclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class CourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is set in the constructor and nulled by unbind, which is how a repeated
   * unbind is detected.
   */
  private CourseListAdapter.ViewHolder target;

  @UiThread
  public CourseListAdapter$ViewHolder_ViewBinding(CourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row layout or the view has
    // another type, and names the quoted field in its error message.
    target.llCourseBg = Utils.findRequiredViewAsType(source, R.id.ll_course_bg, "field 'llCourseBg'", LinearLayout.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseCode = Utils.findRequiredViewAsType(source, R.id.tv_course_code, "field 'tvCourseCode'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvCourseDistrict = Utils.findRequiredViewAsType(source, R.id.tv_course_district, "field 'tvCourseDistrict'", TextView.class);
    target.ivIsCoursing = Utils.findRequiredViewAsType(source, R.id.iv_is_coursing, "field 'ivIsCoursing'", ImageView.class);
    target.ivCourseInfo = Utils.findRequiredViewAsType(source, R.id.iv_course_info, "field 'ivCourseInfo'", ImageView.class);
    target.ivClassTime = Utils.findRequiredViewAsType(source, R.id.iv_class_time, "field 'ivClassTime'", ImageView.class);
    target.ivClassPeople = Utils.findRequiredViewAsType(source, R.id.iv_class_people, "field 'ivClassPeople'", ImageView.class);
    target.ivClassPosition = Utils.findRequiredViewAsType(source, R.id.iv_class_position, "field 'ivClassPosition'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCourseBg = null;
    target.tvCourseName = null;
    target.tvCourseCode = null;
    target.tvCourseTime = null;
    target.tvClassName = null;
    target.tvCourseDistrict = null;
    target.ivIsCoursing = null;
    target.ivCourseInfo = null;
    target.ivClassTime = null;
    target.ivClassPeople = null;
    target.ivClassPosition = null;
  }
}
