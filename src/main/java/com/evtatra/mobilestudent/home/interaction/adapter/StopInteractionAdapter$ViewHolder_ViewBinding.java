/*
 * Connects the three view fields of a StopInteractionAdapter.ViewHolder to children of a row view
 * and clears them in unbind. Each lookup casts the found view to the field's widget type. It
 * fails, quoting the field text, if the id is absent or the view has another type.
 */
package com.evtatra.mobilestudent.home.interaction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class StopInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so calling unbind twice throws IllegalStateException.
   */
  private StopInteractionAdapter.ViewHolder target;

  @UiThread
  public StopInteractionAdapter$ViewHolder_ViewBinding(StopInteractionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvInteractionType = Utils.findRequiredViewAsType(source, R.id.tv_interaction_type, "field 'tvInteractionType'", TextView.class);
    target.ivClassGroup = Utils.findRequiredViewAsType(source, R.id.iv_class_group, "field 'ivClassGroup'", ImageView.class);
    target.tvIntertionName = Utils.findRequiredViewAsType(source, R.id.tv_intertion_name, "field 'tvIntertionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StopInteractionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these leaves the holder with no references to the row's views.
    target.tvInteractionType = null;
    target.ivClassGroup = null;
    target.tvIntertionName = null;
  }
}
