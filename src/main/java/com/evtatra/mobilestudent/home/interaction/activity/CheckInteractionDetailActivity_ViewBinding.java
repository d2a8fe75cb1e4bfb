/*
 * Binds the eight view fields of CheckInteractionDetailActivity to views looked up by id under a
 * root view, and unbind clears them again. The one-argument constructor uses the window's decor
 * view as that root, so the activity's layout must already be set when it runs. A binding can be
 * released only once: unbind nulls target, and a second call finds it null and throws.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class CheckInteractionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity's fields; a null value marks a binding that has
   * already been released.
   */
  private CheckInteractionDetailActivity target;

  @UiThread
  public CheckInteractionDetailActivity_ViewBinding(CheckInteractionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInteractionDetailActivity_ViewBinding(CheckInteractionDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required. If the id is absent under source, or the view is not of the given
    // class, binding fails with an exception that quotes the field description string, so a field
    // is never left null.
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.tvZhuguanStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_zhuguan_stu_answer, "field 'tvZhuguanStuAnswer'", TextView.class);
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.rlQuestionOption = Utils.findRequiredViewAsType(source, R.id.rl_question_option, "field 'rlQuestionOption'", RelativeLayout.class);
    target.llInteractionStem = Utils.findRequiredViewAsType(source, R.id.ll_interaction_stem, "field 'llInteractionStem'", LinearLayout.class);
    target.tvCorretAnswer = Utils.findRequiredViewAsType(source, R.id.tv_corret_answer, "field 'tvCorretAnswer'", TextView.class);
    target.rlInteractionAnswer = Utils.findRequiredViewAsType(source, R.id.rl_interaction_answer, "field 'rlInteractionAnswer'", RelativeLayout.class);
    target.llAllView = Utils.findRequiredViewAsType(source, R.id.ll_all_view, "field 'llAllView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInteractionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that any later unbind call is caught by the check
    // above.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so code must not use
    // these fields after unbind.
    target.tvQuestionStem = null;
    target.tvZhuguanStuAnswer = null;
    target.optionRecyclerView = null;
    target.rlQuestionOption = null;
    target.llInteractionStem = null;
    target.tvCorretAnswer = null;
    target.rlInteractionAnswer = null;
    target.llAllView = null;
  }
}
