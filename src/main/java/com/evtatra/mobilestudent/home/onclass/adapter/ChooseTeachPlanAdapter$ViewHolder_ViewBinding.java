/*
 * ButterKnife view binding for ChooseTeachPlanAdapter.ViewHolder. The constructor looks up two
 * required views in the item view and assigns them to the holder's fields, and unbind clears those
 * fields again.
 */
package com.evtatra.mobilestudent.home.onclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class ChooseTeachPlanAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private ChooseTeachPlanAdapter.ViewHolder target;

  @UiThread
  public ChooseTeachPlanAdapter$ViewHolder_ViewBinding(ChooseTeachPlanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rlChooseTeachPlanUpBg = Utils.findRequiredViewAsType(source, R.id.rl_choose_teach_plan_up_bg, "field 'rlChooseTeachPlanUpBg'", RelativeLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTeachPlanAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChooseTeachPlanUpBg = null;
    target.ivSelect = null;
  }
}
