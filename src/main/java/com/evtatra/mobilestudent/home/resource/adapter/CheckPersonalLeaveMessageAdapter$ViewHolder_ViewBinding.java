/*
 * Binds CheckPersonalLeaveMessageAdapter.ViewHolder's date and score TextViews to views found by
 * id under a row view, and releases them in unbind. If a required view is missing or is of the
 * wrong type, construction throws and no binding exists to unbind.
 */
package com.evtatra.mobilestudent.home.resource.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class CheckPersonalLeaveMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckPersonalLeaveMessageAdapter.ViewHolder target;

  @UiThread
  public CheckPersonalLeaveMessageAdapter$ViewHolder_ViewBinding(CheckPersonalLeaveMessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    CheckPersonalLeaveMessageAdapter.ViewHolder target = this.target;
    // This guard makes unbind a one-shot operation: it throws instead of clearing an already
    // cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
  }
}
