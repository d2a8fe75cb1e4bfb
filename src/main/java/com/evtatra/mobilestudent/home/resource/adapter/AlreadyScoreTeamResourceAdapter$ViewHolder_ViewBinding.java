/*
 * Assigns the date and score TextViews of AlreadyScoreTeamResourceAdapter.ViewHolder from a row
 * view by resource id, and clears them again in unbind. Both lookups must succeed or construction
 * throws, and unbind works once per instance.
 */
package com.evtatra.mobilestudent.home.resource.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class AlreadyScoreTeamResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlreadyScoreTeamResourceAdapter.ViewHolder target;

  @UiThread
  public AlreadyScoreTeamResourceAdapter$ViewHolder_ViewBinding(AlreadyScoreTeamResourceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    AlreadyScoreTeamResourceAdapter.ViewHolder target = this.target;
    // Reading target into a local first lets the method null the shared field before it clears the
    // holder's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
  }
}
