/*
 * Attaches the option row holder's three fields to views in the row: the check-status icon, the
 * option number and the option content. unbind nulls them again. Each lookup goes through the
 * required-view helper, which throws if the id is missing or the view has another type. That
 * includes the ImageView expected for iv_option_check_status.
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

public class InteractionOptionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InteractionOptionListAdapter.ViewHolder target;

  @UiThread
  public InteractionOptionListAdapter$ViewHolder_ViewBinding(
      InteractionOptionListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivOptionCheckStatus = Utils.findRequiredViewAsType(source, R.id.iv_option_check_status, "field 'ivOptionCheckStatus'", ImageView.class);
    target.tvOptionNumber = Utils.findRequiredViewAsType(source, R.id.tv_option_number, "field 'tvOptionNumber'", TextView.class);
    target.tvOptionContent = Utils.findRequiredViewAsType(source, R.id.tv_option_content, "field 'tvOptionContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionOptionListAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding. A repeated call throws because target was cleared by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOptionCheckStatus = null;
    target.tvOptionNumber = null;
    target.tvOptionContent = null;
  }
}
