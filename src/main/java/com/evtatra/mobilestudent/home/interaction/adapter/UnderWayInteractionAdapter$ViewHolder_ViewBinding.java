/*
 * Connects the seven view fields of an UnderWayInteractionAdapter.ViewHolder to children of a row
 * view, and unbind sets them all back to null. Each lookup casts to the field's declared type. It
 * fails with an error quoting the field text when the id is absent or the view has another type. A
 * binding serves once: unbind nulls target first, so a second call throws.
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

public class UnderWayInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null once unbind has run.
   */
  private UnderWayInteractionAdapter.ViewHolder target;

  @UiThread
  public UnderWayInteractionAdapter$ViewHolder_ViewBinding(
      UnderWayInteractionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvInteractionType = Utils.findRequiredViewAsType(source, R.id.tv_interaction_type, "field 'tvInteractionType'", TextView.class);
    target.tvInteractionName = Utils.findRequiredViewAsType(source, R.id.tv_interaction_name, "field 'tvInteractionName'", TextView.class);
    target.ivClassGroup = Utils.findRequiredViewAsType(source, R.id.iv_class_group, "field 'ivClassGroup'", ImageView.class);
    target.tvCreateInteractionDate = Utils.findRequiredViewAsType(source, R.id.tv_create_interaction_date, "field 'tvCreateInteractionDate'", TextView.class);
    target.ivInteractionStatus = Utils.findRequiredViewAsType(source, R.id.iv_interaction_status, "field 'ivInteractionStatus'", ImageView.class);
    target.tvInteractionScore = Utils.findRequiredViewAsType(source, R.id.tv_interaction_score, "field 'tvInteractionScore'", TextView.class);
    // Looked up as LinearLayout, so the view with id rl_no_more_data must be a LinearLayout or a
    // subclass of it.
    target.rlNoMoreData = Utils.findRequiredViewAsType(source, R.id.rl_no_more_data, "field 'rlNoMoreData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderWayInteractionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
