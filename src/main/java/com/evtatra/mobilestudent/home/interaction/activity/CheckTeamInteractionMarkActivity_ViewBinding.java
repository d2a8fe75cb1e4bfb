/*
 * Binds the CheckTeamInteractionMarkActivity layout to that activity's fields. These are an avatar
 * strip, four answer rows A to D (each an icon plus a text), the question stem, the correct-answer
 * text, and one clickable leave-message text wired to the activity's onClick. Views come from the
 * window's decor view unless a root is passed in. Every lookup is required and type-checked, so
 * binding fails at construction when an id is missing. unbind clears every field and the stored
 * listener view, and a second call throws.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.widget.discussionavatarview.DiscussionAvatarView;

public class CheckTeamInteractionMarkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null left behind marks the binding as cleared.
   */
  private CheckTeamInteractionMarkActivity target;

  /**
   * The only clickable view, kept so unbind can detach its listener after the target's field has
   * been cleared.
   */
  private View view7f0903c4;

  @UiThread
  public CheckTeamInteractionMarkActivity_ViewBinding(CheckTeamInteractionMarkActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckTeamInteractionMarkActivity_ViewBinding(
      final CheckTeamInteractionMarkActivity target, View source) {
    this.target = target;

    target.mDiscussAva = Utils.findRequiredViewAsType(source, R.id.dav, "field 'mDiscussAva'", DiscussionAvatarView.class);
    // Looked up untyped because the same view serves as a field and as the click source stored
    // below.
    View view = Utils.findRequiredView(source, R.id.tv_check_team_leave_message, "field 'tvCheckTeamLeaveMessage' and method 'onClick'");
    target.tvCheckTeamLeaveMessage = Utils.castView(view, R.id.tv_check_team_leave_message, "field 'tvCheckTeamLeaveMessage'", TextView.class);
    view7f0903c4 = view;
    // The debounced listener lets a fast double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Four fixed option slots, each an icon plus a label, found by per-letter ids.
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
    target.tvCorretAnswer = Utils.findRequiredViewAsType(source, R.id.tv_corret_answer, "field 'tvCorretAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTeamInteractionMarkActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscussAva = null;
    target.tvCheckTeamLeaveMessage = null;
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
    target.tvCorretAnswer = null;

    // Detaching the listener ends the anonymous listener's hold on the activity.
    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
  }
}
