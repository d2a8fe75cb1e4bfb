/*
 * Wires CheckStudentAssessmentActivity's annotated fields to views in its layout and routes
 * back-button clicks to its onClick. The one-argument constructor searches the activity's decor
 * view, and the two-argument one looks up each id under the given root. A lookup fails with a
 * message naming the field when a view is absent or of the wrong type. unbind reverses all of
 * this, nulling every field and detaching the click listener.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class CheckStudentAssessmentActivity_ViewBinding implements Unbinder {
  private CheckStudentAssessmentActivity target;

  /**
   * Kept so unbind can remove the listener it installs; the other views need no cleanup beyond
   * nulling the activity's fields.
   */
  private View ivBackView;

  @UiThread
  public CheckStudentAssessmentActivity_ViewBinding(CheckStudentAssessmentActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set into its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckStudentAssessmentActivity_ViewBinding(final CheckStudentAssessmentActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // it passes the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.llClassMark = Utils.findRequiredViewAsType(source, R.id.ll_class_mark, "field 'llClassMark'", RelativeLayout.class);
    target.tvTeachingAttitudeScore = Utils.findRequiredViewAsType(source, R.id.tv_teaching_attitude_score, "field 'tvTeachingAttitudeScore'", TextView.class);
    target.tvTeachingMethodScore = Utils.findRequiredViewAsType(source, R.id.tv_teaching_method_score, "field 'tvTeachingMethodScore'", TextView.class);
    target.tvProfessionalSkillsScore = Utils.findRequiredViewAsType(source, R.id.tv_professional_skills_score, "field 'tvProfessionalSkillsScore'", TextView.class);
    target.tvClassroomPerformanceScore = Utils.findRequiredViewAsType(source, R.id.tv_classroom_performance_score, "field 'tvClassroomPerformanceScore'", TextView.class);
    target.tvTeachingEffectiveness = Utils.findRequiredViewAsType(source, R.id.tv_teaching_effectiveness, "field 'tvTeachingEffectiveness'", TextView.class);
    target.tvScoreDate = Utils.findRequiredViewAsType(source, R.id.tv_score_date, "field 'tvScoreDate'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckStudentAssessmentActivity target = this.target;
    // target serves as the bound flag: a second unbind finds it null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivGroupmemberUserPhoto = null;
    target.stuname = null;
    target.stuaccount = null;
    target.llClassMark = null;
    target.tvTeachingAttitudeScore = null;
    target.tvTeachingMethodScore = null;
    target.tvProfessionalSkillsScore = null;
    target.tvClassroomPerformanceScore = null;
    target.tvTeachingEffectiveness = null;
    target.tvScoreDate = null;
    target.tvScore = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
