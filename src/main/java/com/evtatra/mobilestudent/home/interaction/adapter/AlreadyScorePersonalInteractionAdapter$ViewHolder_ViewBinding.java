/*
 * Attaches the three TextView fields of the already-scored row holder to the views with matching
 * ids inside the row, and detaches them on unbind. Each lookup uses Butter Knife's required-view
 * helper, which throws if the id is missing or the view has another type. The string passed with
 * each lookup names the field in that error.
 */
package com.evtatra.mobilestudent.home.interaction.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class AlreadyScorePersonalInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlreadyScorePersonalInteractionAdapter.ViewHolder target;

  @UiThread
  public AlreadyScorePersonalInteractionAdapter$ViewHolder_ViewBinding(
      AlreadyScorePersonalInteractionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyScorePersonalInteractionAdapter.ViewHolder target = this.target;
    // Unbind works only once per binding. A second call finds target already null and throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder once unbind returns.
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.stuname = null;
  }
}
