/*
 * Looks up the date and score TextViews for CheckTeamLeaveMessageAdapter.ViewHolder by id under a
 * row view and stores them on the holder. unbind reverses this exactly once and nulls both fields
 * so the holder no longer points at them.
 */
package com.evtatra.mobilestudent.home.resource.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class CheckTeamLeaveMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckTeamLeaveMessageAdapter.ViewHolder target;

  @UiThread
  public CheckTeamLeaveMessageAdapter$ViewHolder_ViewBinding(CheckTeamLeaveMessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    CheckTeamLeaveMessageAdapter.ViewHolder target = this.target;
    // A call after the bindings were cleared throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
  }
}
