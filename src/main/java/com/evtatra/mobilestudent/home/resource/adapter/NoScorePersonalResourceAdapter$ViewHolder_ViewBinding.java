/*
 * Binds the two TextViews of NoScorePersonalResourceAdapter.ViewHolder from a row view by id, then
 * lets unbind null them along with the target. Both lookups are required, and a second unbind
 * throws.
 */
package com.evtatra.mobilestudent.home.resource.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class NoScorePersonalResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoScorePersonalResourceAdapter.ViewHolder target;

  @UiThread
  public NoScorePersonalResourceAdapter$ViewHolder_ViewBinding(NoScorePersonalResourceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    NoScorePersonalResourceAdapter.ViewHolder target = this.target;
    // Storing null into this.target before clearing the views means the check fails on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
  }
}
