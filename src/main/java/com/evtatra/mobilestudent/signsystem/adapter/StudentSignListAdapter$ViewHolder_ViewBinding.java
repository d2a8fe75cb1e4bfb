/*
 * Assigns the views of one inflated row to the fields of a StudentSignListAdapter.ViewHolder and
 * later clears them. The constructor looks up each child view of source by its R.id and stores it
 * in the matching holder field, and unbind nulls those same fields. The holder is kept in target
 * between the two calls, so unbind must come after the constructor and may run only once.
 */
package com.evtatra.mobilestudent.signsystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class StudentSignListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. The constructor sets it and unbind clears it to null,
   * which is how a second unbind is detected.
   */
  private StudentSignListAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Each Utils.findRequiredViewAsType call throws if source has no view
   * with that id or if the view is not of the given class. The quoted string names the field in
   * that error.
   */
  @UiThread
  public StudentSignListAdapter$ViewHolder_ViewBinding(StudentSignListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.courseCode = Utils.findRequiredViewAsType(source, R.id.courseCode, "field 'courseCode'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    target.courseDistrict = Utils.findRequiredViewAsType(source, R.id.courseDistrict, "field 'courseDistrict'", TextView.class);
    target.unSignedCount = Utils.findRequiredViewAsType(source, R.id.unSignedCount, "field 'unSignedCount'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.totalCount, "field 'totalCount'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.courseTime, "field 'courseTime'", TextView.class);
    // line1 is bound as a plain View, so the id must exist but no type check is made.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // The tvN fields bind to ids of the form tvN_sign_status, so the field name and the id differ
    // here. Renaming either side must keep this pairing.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1_sign_status, "field 'tv1'", TextView.class);
    target.rlSign1 = Utils.findRequiredViewAsType(source, R.id.rl_sign1, "field 'rlSign1'", RelativeLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2_sign_status, "field 'tv2'", TextView.class);
    target.rlSign2 = Utils.findRequiredViewAsType(source, R.id.rl_sign2, "field 'rlSign2'", RelativeLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3_sign_status, "field 'tv3'", TextView.class);
    target.rlSign3 = Utils.findRequiredViewAsType(source, R.id.rl_sign3, "field 'rlSign3'", RelativeLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4_sign_status, "field 'tv4'", TextView.class);
    target.rlSign4 = Utils.findRequiredViewAsType(source, R.id.rl_sign4, "field 'rlSign4'", RelativeLayout.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5_sign_status, "field 'tv5'", TextView.class);
    target.rlSign5 = Utils.findRequiredViewAsType(source, R.id.rl_sign5, "field 'rlSign5'", RelativeLayout.class);
    target.llSignRecordInfo = Utils.findRequiredViewAsType(source, R.id.ll_sign_record_info, "field 'llSignRecordInfo'", LinearLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
  }

  /**
   * Releases the row's views by nulling every field the constructor set. Overriding code must call
   * this super version.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudentSignListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above and throws instead of
    // nulling an already released holder.
    this.target = null;

    target.courseName = null;
    target.courseCode = null;
    target.teacherName = null;
    target.courseDistrict = null;
    target.unSignedCount = null;
    target.totalCount = null;
    target.courseTime = null;
    target.line1 = null;
    target.tv1 = null;
    target.rlSign1 = null;
    target.tv2 = null;
    target.rlSign2 = null;
    target.tv3 = null;
    target.rlSign3 = null;
    target.tv4 = null;
    target.rlSign4 = null;
    target.tv5 = null;
    target.rlSign5 = null;
    target.llSignRecordInfo = null;
    target.ivLocation = null;
  }
}
