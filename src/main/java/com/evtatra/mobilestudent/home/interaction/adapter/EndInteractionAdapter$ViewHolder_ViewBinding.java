/*
 * Attaches the seven view fields of the ended-interaction row holder to the views with matching
 * ids in the row, and nulls them again on unbind. The views are the type label, name, class-group
 * icon, creation date, status icon, score text and the no-more-data footer. Each lookup uses the
 * required-view helper, which throws if the id is missing or the view has another type. A second
 * unbind throws, because target is already null by then.
 */
package com.evtatra.mobilestudent.home.interaction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class EndInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EndInteractionAdapter.ViewHolder target;

  @UiThread
  public EndInteractionAdapter$ViewHolder_ViewBinding(EndInteractionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvInteractionType = Utils.findRequiredViewAsType(source, R.id.tv_interaction_type, "field 'tvInteractionType'", TextView.class);
    target.tvInteractionName = Utils.findRequiredViewAsType(source, R.id.tv_interaction_name, "field 'tvInteractionName'", TextView.class);
    // ivClassGroup is bound here, but EndInteractionAdapter's onBindView never changes it.
    target.ivClassGroup = Utils.findRequiredViewAsType(source, R.id.iv_class_group, "field 'ivClassGroup'", ImageView.class);
    target.tvCreateInteractionDate = Utils.findRequiredViewAsType(source, R.id.tv_create_interaction_date, "field 'tvCreateInteractionDate'", TextView.class);
    target.ivInteractionStatus = Utils.findRequiredViewAsType(source, R.id.iv_interaction_status, "field 'ivInteractionStatus'", ImageView.class);
    target.tvInteractionScore = Utils.findRequiredViewAsType(source, R.id.tv_interaction_score, "field 'tvInteractionScore'", TextView.class);
    // The rl_no_more_data view must be a LinearLayout in item_end_interaction_list. Any other view
    // type makes this lookup throw.
    target.rlNoMoreData = Utils.findRequiredViewAsType(source, R.id.rl_no_more_data, "field 'rlNoMoreData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndInteractionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes every later unbind call hit the check above.
    this.target = null;

    target.tvInteractionType = null;
    target.tvInteractionName = null;
    target.ivClassGroup = null;
    target.tvCreateInteractionDate = null;
    target.ivInteractionStatus = null;
    target.tvInteractionScore = null;
    target.rlNoMoreData = null;
  }
}
