/*
 * Binds the InteractionDetailActivity layout to that activity's fields: the interaction name,
 * question stem, option list, subjective answer input, bottom bar and two list areas. It also
 * wires a next-question text and a back icon, which both call the activity's onClick. Views come
 * from the window's decor view by default, or from a given root. Each lookup is required and
 * type-checked while the binding is built. unbind clears the fields, detaches both listeners, and
 * may be called only once.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.view.View;
import android.widget.EditText;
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

public class InteractionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private InteractionDetailActivity target;

  /**
   * Kept so unbind can remove the next-question view's listener.
   */
  private View view7f090442;

  /**
   * Kept so unbind can remove the back icon's listener.
   */
  private View view7f090169;

  @UiThread
  public InteractionDetailActivity_ViewBinding(InteractionDetailActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractionDetailActivity_ViewBinding(final InteractionDetailActivity target, View source
      ) {
    this.target = target;

    View view;
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvInteractionName = Utils.findRequiredViewAsType(source, R.id.tv_interaction_name, "field 'tvInteractionName'", TextView.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.rlQuestionOption = Utils.findRequiredViewAsType(source, R.id.rl_question_option, "field 'rlQuestionOption'", RelativeLayout.class);
    target.llInteractionStem = Utils.findRequiredViewAsType(source, R.id.ll_interaction_stem, "field 'llInteractionStem'", LinearLayout.class);
    target.etZhuguanContent = Utils.findRequiredViewAsType(source, R.id.et_zhuguan_content, "field 'etZhuguanContent'", EditText.class);
    target.rlZhuguan = Utils.findRequiredViewAsType(source, R.id.rl_zhuguan, "field 'rlZhuguan'", RelativeLayout.class);
    // Bound as a RelativeLayout; the class given here must match the layout's view, or castView
    // throws during binding.
    target.recycler_view111 = Utils.findRequiredViewAsType(source, R.id.recycler_view111, "field 'recycler_view111'", RelativeLayout.class);
    target.llAllView = Utils.findRequiredViewAsType(source, R.id.ll_all_view, "field 'llAllView'", LinearLayout.class);
    // Next-question and back both reach the same onClick, which receives the clicked view to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.tv_next_question, "field 'tvNextQuestion' and method 'onClick'");
    target.tvNextQuestion = Utils.castView(view, R.id.tv_next_question, "field 'tvNextQuestion'", TextView.class);
    view7f090442 = view;
    // The debounced listener keeps a fast double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionDetailActivity target = this.target;
    // A second unbind fails at once instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBottom = null;
    target.tvInteractionName = null;
    target.tvQuestionStem = null;
    target.optionRecyclerView = null;
    target.rlQuestionOption = null;
    target.llInteractionStem = null;
    target.etZhuguanContent = null;
    target.rlZhuguan = null;
    target.recycler_view111 = null;
    target.llAllView = null;
    target.tvNextQuestion = null;
    target.ivBack = null;
    target.recycler_view = null;

    // The target's fields are already null, so listeners are removed through the views kept on
    // this binding.
    view7f090442.setOnClickListener(null);
    view7f090442 = null;
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
  }
}
