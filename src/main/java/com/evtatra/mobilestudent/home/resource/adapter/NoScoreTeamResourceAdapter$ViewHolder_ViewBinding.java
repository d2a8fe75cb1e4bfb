/*
 * Finds the date and score TextViews for NoScoreTeamResourceAdapter.ViewHolder by id under a row
 * view and stores them on the holder. unbind releases both exactly once, and a second call throws
 * IllegalStateException.
 */
package com.evtatra.mobilestudent.home.resource.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class NoScoreTeamResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoScoreTeamResourceAdapter.ViewHolder target;

  @UiThread
  public NoScoreTeamResourceAdapter$ViewHolder_ViewBinding(NoScoreTeamResourceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    NoScoreTeamResourceAdapter.ViewHolder target = this.target;
    // Because the target field is nulled here, this check rejects any call made after the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
  }
}
