/*
 * Connects the ten views of a CheckAskQuestionListAdapter.ViewHolder to an inflated row and
 * releases them again, under Butter Knife's Unbinder contract. The constructor resolves each id
 * under source and casts it to the field's declared type. Those types cover image views, text
 * views, a ScaleRatingBar and a LinearLayout. unbind nulls the stored target first and then every
 * field, so the holder keeps no reference to the row's views.
 */
package com.evtatra.mobilestudent.home.askquestion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobilestudent.R;

public class CheckAskQuestionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckAskQuestionListAdapter.ViewHolder target;

  @UiThread
  public CheckAskQuestionListAdapter$ViewHolder_ViewBinding(CheckAskQuestionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is absent under source or the view has a
    // different type. The quoted string names the field in that error.
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.tvStuCode = Utils.findRequiredViewAsType(source, R.id.tv_stu_code, "field 'tvStuCode'", TextView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tvStarCount'", TextView.class);
    // The rating bar class comes from the com.willy.ratingbar library, so the layout must declare
    // that view type at this id for the cast to succeed.
    target.srbStuPerformenceScore = Utils.findRequiredViewAsType(source, R.id.srb_stu_performence_score, "field 'srbStuPerformenceScore'", ScaleRatingBar.class);
    target.tvStuPerformenceMark = Utils.findRequiredViewAsType(source, R.id.tv_stu_performence_mark, "field 'tvStuPerformenceMark'", TextView.class);
    target.tvStuGiveMark = Utils.findRequiredViewAsType(source, R.id.tv_stu_give_mark, "field 'tvStuGiveMark'", TextView.class);
    target.llCourseBg = Utils.findRequiredViewAsType(source, R.id.ll_course_bg, "field 'llCourseBg'", LinearLayout.class);
    target.ivScoreStatus = Utils.findRequiredViewAsType(source, R.id.iv_score_status, "field 'ivScoreStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAskQuestionListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: the first call clears target, so a repeat call fails fast
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupmemberUserPhoto = null;
    target.stuname = null;
    target.tvStuCode = null;
    target.tvAnswerCount = null;
    target.tvStarCount = null;
    target.srbStuPerformenceScore = null;
    target.tvStuPerformenceMark = null;
    target.tvStuGiveMark = null;
    target.llCourseBg = null;
    target.ivScoreStatus = null;
  }
}
