/*
 * Binds the views of CheckPersonalInteractionAnswerActivity's layout to that activity's fields,
 * and wires the analysis row and the knowledge row to its onClick method. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches any
 * root it is given. Every lookup is required and type-checked, so a missing id or a view of the
 * wrong class throws while the binding is being built. The binding keeps the target and both
 * clickable views so that unbind can clear the fields and detach the listeners; unbind may run
 * only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.evtatra.mobilestudent.R;

public class CheckPersonalInteractionAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind, which sets it to null and uses that null as its
   * already-cleared marker.
   */
  private CheckPersonalInteractionAnswerActivity target;

  /**
   * Keeps the analysis row so unbind can remove its click listener after the target's fields have
   * been cleared.
   */
  private View view7f0901da;

  private View view7f0901e6;

  @UiThread
  public CheckPersonalInteractionAnswerActivity_ViewBinding(
      CheckPersonalInteractionAnswerActivity target) {
    // Passes the window's decor view as the root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPersonalInteractionAnswerActivity_ViewBinding(
      final CheckPersonalInteractionAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.rlQuestionOption = Utils.findRequiredViewAsType(source, R.id.rl_question_option, "field 'rlQuestionOption'", RelativeLayout.class);
    target.llInteractionStem = Utils.findRequiredViewAsType(source, R.id.ll_interaction_stem, "field 'llInteractionStem'", LinearLayout.class);
    target.tvCorretAnswer = Utils.findRequiredViewAsType(source, R.id.tv_corret_answer, "field 'tvCorretAnswer'", TextView.class);
    target.rlHomeworkCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.rl_homework_correct_answer, "field 'rlHomeworkCorrectAnswer'", RelativeLayout.class);
    target.tvStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_stu_answer, "field 'tvStuAnswer'", TextView.class);
    target.tvStuScore = Utils.findRequiredViewAsType(source, R.id.tv_stu_score, "field 'tvStuScore'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rlHomeworkStuAnswer = Utils.findRequiredViewAsType(source, R.id.rl_homework_stu_answer, "field 'rlHomeworkStuAnswer'", RelativeLayout.class);
    // The analysis row is both a field and a click source, so it is found untyped first, then cast
    // for the field and stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.ll_analysis, "field 'llAnalysis' and method 'onClick'");
    target.llAnalysis = Utils.castView(view, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    view7f0901da = view;
    // The debounced listener filters repeated taps, so a quick double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same onClick and pass it the clicked view, so the activity can tell
        // them apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_knowledge, "field 'llKnowledge' and method 'onClick'");
    target.llKnowledge = Utils.castView(view, R.id.ll_knowledge, "field 'llKnowledge'", LinearLayout.class);
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAllView = Utils.findRequiredViewAsType(source, R.id.ll_all_view, "field 'llAllView'", LinearLayout.class);
    target.tvZhuguanStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_zhuguan_stu_answer, "field 'tvZhuguanStuAnswer'", ExpandableTextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPersonalInteractionAnswerActivity target = this.target;
    // A second unbind fails at once instead of clearing fields on an activity that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call is caught by the check above.
    this.target = null;

    target.tvQuestionStem = null;
    target.optionRecyclerView = null;
    target.rlQuestionOption = null;
    target.llInteractionStem = null;
    target.tvCorretAnswer = null;
    target.rlHomeworkCorrectAnswer = null;
    target.tvStuAnswer = null;
    target.tvStuScore = null;
    target.tvRemark = null;
    target.rlHomeworkStuAnswer = null;
    target.llAnalysis = null;
    target.llKnowledge = null;
    target.llAllView = null;
    target.tvZhuguanStuAnswer = null;
    target.recycler_view = null;

    // The target's fields are already null, so each listener is removed through the view kept
    // here, which drops the anonymous listener's reference to the activity.
    view7f0901da.setOnClickListener(null);
    view7f0901da = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
  }
}
