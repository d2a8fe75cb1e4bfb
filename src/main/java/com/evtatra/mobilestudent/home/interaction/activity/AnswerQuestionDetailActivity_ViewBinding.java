/*
 * Binds the twelve answer, stem, photo and correct-answer views of AnswerQuestionDetailActivity by
 * id and clears them again. The one-argument constructor searches the window's decor view, the
 * two-argument one any given root. Each lookup throws if the id is missing or the view has another
 * class. unbind may run only once, after which the activity's view fields are null.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class AnswerQuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private AnswerQuestionDetailActivity target;

  @UiThread
  public AnswerQuestionDetailActivity_ViewBinding(AnswerQuestionDetailActivity target) {
    // The decor view covers the whole window, so the activity must have set its content view
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerQuestionDetailActivity_ViewBinding(AnswerQuestionDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the view is missing or is not an
    // ImageView.
    target.ivAnswerA = Utils.findRequiredViewAsType(source, R.id.iv_answer_a, "field 'ivAnswerA'", ImageView.class);
    target.tvAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_answer_a, "field 'tvAnswerA'", TextView.class);
    target.ivAnswerB = Utils.findRequiredViewAsType(source, R.id.iv_answer_b, "field 'ivAnswerB'", ImageView.class);
    target.tvAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_answer_b, "field 'tvAnswerB'", TextView.class);
    target.ivAnswerC = Utils.findRequiredViewAsType(source, R.id.iv_answer_c, "field 'ivAnswerC'", ImageView.class);
    target.tvAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_answer_c, "field 'tvAnswerC'", TextView.class);
    target.ivAnswerD = Utils.findRequiredViewAsType(source, R.id.iv_answer_d, "field 'ivAnswerD'", ImageView.class);
    target.tvAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_answer_d, "field 'tvAnswerD'", TextView.class);
    target.llInteractionStem = Utils.findRequiredViewAsType(source, R.id.ll_interaction_stem, "field 'llInteractionStem'", LinearLayout.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvCorretAnswer = Utils.findRequiredViewAsType(source, R.id.tv_corret_answer, "field 'tvCorretAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerQuestionDetailActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references into the view tree.
    target.ivAnswerA = null;
    target.tvAnswerA = null;
    target.ivAnswerB = null;
    target.tvAnswerB = null;
    target.ivAnswerC = null;
    target.tvAnswerC = null;
    target.ivAnswerD = null;
    target.tvAnswerD = null;
    target.llInteractionStem = null;
    target.tvQuestionStem = null;
    target.ivPhoto = null;
    target.tvCorretAnswer = null;
  }
}
