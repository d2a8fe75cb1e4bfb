/*
 * Fills the five text views of an AskQuestionListAdapter.ViewHolder from an inflated row, and
 * later clears them, under Butter Knife's Unbinder contract. The constructor looks up each view by
 * id under the given source view. unbind drops the held target and then every field, so the holder
 * no longer refers to the row's views.
 */
package com.evtatra.mobilestudent.home.askquestion.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class AskQuestionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AskQuestionListAdapter.ViewHolder target;

  @UiThread
  public AskQuestionListAdapter$ViewHolder_ViewBinding(AskQuestionListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or if the view is not a TextView. The
    // quoted field name is used in that error message.
    target.tvAskQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_number, "field 'tvAskQuestionNumber'", TextView.class);
    target.tvAskQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_type, "field 'tvAskQuestionType'", TextView.class);
    target.tvAskQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_time, "field 'tvAskQuestionTime'", TextView.class);
    target.tvAskQuestionStuCount = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_stu_count, "field 'tvAskQuestionStuCount'", TextView.class);
    target.tvUnGiveMark = Utils.findRequiredViewAsType(source, R.id.tv_un_give_mark, "field 'tvUnGiveMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of repeating quietly, because the first call already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAskQuestionNumber = null;
    target.tvAskQuestionType = null;
    target.tvAskQuestionTime = null;
    target.tvAskQuestionStuCount = null;
    target.tvUnGiveMark = null;
  }
}
