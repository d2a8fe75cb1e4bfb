/*
 * Binds the view fields of CheckInteractionTaskAnswerActivity to views looked up by id under a
 * root view. Taps on the back icon are forwarded to the activity's onClick. The back icon is the
 * only view given a listener, so it is kept in its own field, letting unbind detach that listener
 * after nulling every field. A binding can be released only once; a second unbind throws.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.evtatra.mobilestudent.R;

public class CheckInteractionTaskAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks a released binding.
   */
  private CheckInteractionTaskAnswerActivity target;

  /**
   * Holds the one view that receives a click listener, so unbind can remove that listener; the
   * other bound views need no such field.
   */
  private View view2131296617;

  @UiThread
  public CheckInteractionTaskAnswerActivity_ViewBinding(
      CheckInteractionTaskAnswerActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInteractionTaskAnswerActivity_ViewBinding(final CheckInteractionTaskAnswerActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up and cast in two steps because the same view also gets the listener below. The
    // description names both the field and the method so a failure message points to each.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296617 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each remaining field is found and type-checked in one call. A missing id or a wrong class
    // fails binding with the quoted field name.
    target.tvInteractionName = Utils.findRequiredViewAsType(source, R.id.tv_interaction_name, "field 'tvInteractionName'", TextView.class);
    target.tvMarkContent = Utils.findRequiredViewAsType(source, R.id.tv_mark_content, "field 'tvMarkContent'", ExpandableTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_stu_answer, "field 'tvStuAnswer'", TextView.class);
    target.tvStuScore = Utils.findRequiredViewAsType(source, R.id.tv_stu_score, "field 'tvStuScore'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rlHomeworkStuAnswer = Utils.findRequiredViewAsType(source, R.id.rl_homework_stu_answer, "field 'rlHomeworkStuAnswer'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlClassStuCount = Utils.findRequiredViewAsType(source, R.id.rl_class_stu_count, "field 'rlClassStuCount'", RelativeLayout.class);
    target.ivTeacherPhoto = Utils.findRequiredViewAsType(source, R.id.iv_teacher_photo, "field 'ivTeacherPhoto'", ImageView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvTeacherDate = Utils.findRequiredViewAsType(source, R.id.tv_teacher_date, "field 'tvTeacherDate'", TextView.class);
    target.etvTecher = Utils.findRequiredViewAsType(source, R.id.etv_techer, "field 'etvTecher'", ExpandableTextView.class);
    target.llTeacherComment = Utils.findRequiredViewAsType(source, R.id.ll_teacher_comment, "field 'llTeacherComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInteractionTaskAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call is caught by the check above.
    this.target = null;

    target.ivBack = null;
    target.tvInteractionName = null;
    target.tvMarkContent = null;
    target.tvScore = null;
    target.tvStuAnswer = null;
    target.tvStuScore = null;
    target.tvRemark = null;
    target.rlHomeworkStuAnswer = null;
    target.tv = null;
    target.rlClassStuCount = null;
    target.ivTeacherPhoto = null;
    target.tvTeacher = null;
    target.tvTeacherDate = null;
    target.etvTecher = null;
    target.llTeacherComment = null;

    // The listener's anonymous class captures target, so removing it stops the view from keeping
    // the activity reachable after unbind.
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
