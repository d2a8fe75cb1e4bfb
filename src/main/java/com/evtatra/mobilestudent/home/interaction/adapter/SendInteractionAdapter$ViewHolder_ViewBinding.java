/*
 * Connects the three view fields of a SendInteractionAdapter.ViewHolder to children of a row view
 * and clears them again in unbind. A lookup fails with the quoted field text if an id is missing
 * or has another type.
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

public class SendInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind sees the null and throws.
   */
  private SendInteractionAdapter.ViewHolder target;

  @UiThread
  public SendInteractionAdapter$ViewHolder_ViewBinding(SendInteractionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvInteractionType = Utils.findRequiredViewAsType(source, R.id.tv_interaction_type, "field 'tvInteractionType'", TextView.class);
    target.ivClassGroup = Utils.findRequiredViewAsType(source, R.id.iv_class_group, "field 'ivClassGroup'", ImageView.class);
    target.tvIntertionName = Utils.findRequiredViewAsType(source, R.id.tv_intertion_name, "field 'tvIntertionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendInteractionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the holder with no references to the row's views.
    target.tvInteractionType = null;
    target.ivClassGroup = null;
    target.tvIntertionName = null;
  }
}
