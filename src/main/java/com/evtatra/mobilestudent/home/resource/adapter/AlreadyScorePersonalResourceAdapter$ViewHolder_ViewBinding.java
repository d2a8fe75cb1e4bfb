/*
 * Connects the two TextView fields of AlreadyScorePersonalResourceAdapter.ViewHolder to views
 * inside one inflated row and later releases them. The constructor looks up each view by id under
 * the source view and stores it on the holder. unbind then drops both the holder reference and the
 * fields, so each binding can be cleared only once.
 */
package com.evtatra.mobilestudent.home.resource.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class AlreadyScorePersonalResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlreadyScorePersonalResourceAdapter.ViewHolder target;

  @UiThread
  public AlreadyScorePersonalResourceAdapter$ViewHolder_ViewBinding(AlreadyScorePersonalResourceAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists under source or it is not a
    // TextView; the quoted field name is used only in that error message.
    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    AlreadyScorePersonalResourceAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
  }
}
