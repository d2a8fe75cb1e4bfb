/*
 * Binds and releases the twelve views of UnderWayResourceAdapter.ViewHolder. The constructor looks
 * each one up by id in the row view and assigns it to the matching holder field. unbind detaches
 * the holder and nulls all twelve fields, so the holder stops referencing the row's views. The
 * bindings must exist before onBindView runs, because that method reads most of these fields.
 */
package com.evtatra.mobilestudent.home.resource.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.widget.CircleImageView;

public class UnderWayResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnderWayResourceAdapter.ViewHolder target;

  @UiThread
  public UnderWayResourceAdapter$ViewHolder_ViewBinding(UnderWayResourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the row or the
    // view has another type, so the layout must contain every one of these ids.
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    // view_line is bound as a plain View with no type check, because only its visibility is ever
    // changed.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseCode = Utils.findRequiredViewAsType(source, R.id.tv_course_code, "field 'tvCourseCode'", TextView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_create_resource_date1 = Utils.findRequiredViewAsType(source, R.id.tv_create_resource_date1, "field 'tv_create_resource_date1'", TextView.class);
    target.ivClassGroup = Utils.findRequiredViewAsType(source, R.id.iv_class_group, "field 'ivClassGroup'", ImageView.class);
    target.ivResourceStatus = Utils.findRequiredViewAsType(source, R.id.iv_resource_status, "field 'ivResourceStatus'", ImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_teachplan_name = Utils.findRequiredViewAsType(source, R.id.tv_teachplan_name, "field 'tv_teachplan_name'", TextView.class);
    target.tv_create_resource_date = Utils.findRequiredViewAsType(source, R.id.tv_create_resource_date, "field 'tv_create_resource_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderWayResourceAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws rather than nulling an
    // already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_head = null;
    target.view_line = null;
    target.tvCourseName = null;
    target.tvCourseCode = null;
    target.tv_teacher = null;
    target.iv_head = null;
    target.tv_create_resource_date1 = null;
    target.ivClassGroup = null;
    target.ivResourceStatus = null;
    target.iv_select = null;
    target.tv_teachplan_name = null;
    target.tv_create_resource_date = null;
  }
}
