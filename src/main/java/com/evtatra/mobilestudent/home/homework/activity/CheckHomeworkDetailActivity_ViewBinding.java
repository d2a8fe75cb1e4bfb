/*
 * Binds views from the CheckHomeworkDetailActivity layout to the activity's fields, and sends
 * clicks on five of them to the activity's onClick. The constructor finds each view by id under a
 * root view and casts it to the field's type. It keeps its own reference to each clickable view.
 * unbind undoes all of this exactly once: it drops the target, nulls every bound field and
 * detaches the listeners. A second call throws IllegalStateException.
 */
package com.evtatra.mobilestudent.home.homework.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class CheckHomeworkDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and unbind checks for that null to reject a
   * second call.
   */
  private CheckHomeworkDetailActivity target;

  /**
   * Kept apart from target.ivBack so that unbind can still detach the listener after it has nulled
   * the activity's field.
   */
  private View ivBackView;

  private View llAnalysisView;

  private View llKnowledgeView;

  private View tvNextQuestionView;

  private View ivAnswerCardView;

  @UiThread
  public CheckHomeworkDetailActivity_ViewBinding(CheckHomeworkDetailActivity target) {
    // Searches from the window's decor view, so any id in the activity's content can be found. The
    // layout must already be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckHomeworkDetailActivity_ViewBinding(final CheckHomeworkDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils puts the description string into its error when the id is missing, which names the
    // field and method involved.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView fails with a descriptive error if the view found is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same onClick, so the activity must tell them apart
        // by the view's id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. These views are only stored
    // and get no click listener.
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.tvZhuguanStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_zhuguan_stu_answer, "field 'tvZhuguanStuAnswer'", TextView.class);
    target.llInteractionStem = Utils.findRequiredViewAsType(source, R.id.ll_interaction_stem, "field 'llInteractionStem'", LinearLayout.class);
    target.tvCorretAnswer = Utils.findRequiredViewAsType(source, R.id.tv_corret_answer, "field 'tvCorretAnswer'", TextView.class);
    target.rlHomeworkCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.rl_homework_correct_answer, "field 'rlHomeworkCorrectAnswer'", RelativeLayout.class);
    target.tvStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_stu_answer, "field 'tvStuAnswer'", TextView.class);
    target.tvStuScore = Utils.findRequiredViewAsType(source, R.id.tv_stu_score, "field 'tvStuScore'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rlHomeworkStuAnswer = Utils.findRequiredViewAsType(source, R.id.rl_homework_stu_answer, "field 'rlHomeworkStuAnswer'", RelativeLayout.class);
    // Same pattern as ivBack: find the view, cast it, keep a reference, then attach a forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_analysis, "field 'llAnalysis' and method 'onClick'");
    target.llAnalysis = Utils.castView(view, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    llAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_knowledge, "field 'llKnowledge' and method 'onClick'");
    target.llKnowledge = Utils.castView(view, R.id.ll_knowledge, "field 'llKnowledge'", LinearLayout.class);
    llKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNextQuestion is both a bound field and a click source, so it follows the same four steps.
    view = Utils.findRequiredView(source, R.id.tv_next_question, "field 'tvNextQuestion' and method 'onClick'");
    target.tvNextQuestion = Utils.castView(view, R.id.tv_next_question, "field 'tvNextQuestion'", TextView.class);
    tvNextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGiveMark = Utils.findRequiredViewAsType(source, R.id.tv_give_mark, "field 'tvGiveMark'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The last clickable view. Its reference is kept in ivAnswerCardView so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_answer_card, "field 'ivAnswerCard' and method 'onClick'");
    target.ivAnswerCard = Utils.castView(view, R.id.iv_answer_card, "field 'ivAnswerCard'", ImageView.class);
    ivAnswerCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPersonalInfo = Utils.findRequiredViewAsType(source, R.id.rl_personal_info, "field 'rlPersonalInfo'", RelativeLayout.class);
    target.rlCorrectStatus = Utils.findRequiredViewAsType(source, R.id.rl_correct_status, "field 'rlCorrectStatus'", RelativeLayout.class);
    target.llAllView = Utils.findRequiredViewAsType(source, R.id.ll_all_view, "field 'llAllView'", LinearLayout.class);
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.rlQuestionOption = Utils.findRequiredViewAsType(source, R.id.rl_question_option, "field 'rlQuestionOption'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy first so the activity's fields can still be cleared after this.target is
    // set to null.
    CheckHomeworkDetailActivity target = this.target;
    // Guards against a second unbind. Without it, the listener fields below would already be null
    // and would throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each bound field lets the views be released even if the activity object stays alive
    // after unbind.
    target.ivBack = null;
    target.ivGroupmemberUserPhoto = null;
    target.stuname = null;
    target.stuaccount = null;
    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.tvQuestionStem = null;
    target.tvZhuguanStuAnswer = null;
    target.llInteractionStem = null;
    target.tvCorretAnswer = null;
    target.rlHomeworkCorrectAnswer = null;
    target.tvStuAnswer = null;
    target.tvStuScore = null;
    target.tvRemark = null;
    target.rlHomeworkStuAnswer = null;
    target.llAnalysis = null;
    target.llKnowledge = null;
    target.tvNextQuestion = null;
    target.tvGiveMark = null;
    target.llBottom = null;
    target.tvTitle = null;
    target.ivAnswerCard = null;
    target.rlPersonalInfo = null;
    target.rlCorrectStatus = null;
    target.llAllView = null;
    target.optionRecyclerView = null;
    target.rlQuestionOption = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which still
    // refers to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAnalysisView.setOnClickListener(null);
    llAnalysisView = null;
    llKnowledgeView.setOnClickListener(null);
    llKnowledgeView = null;
    tvNextQuestionView.setOnClickListener(null);
    tvNextQuestionView = null;
    ivAnswerCardView.setOnClickListener(null);
    ivAnswerCardView = null;
  }
}
