/*
 * Connects an AlreadyScorePersonalHomeworkAdapter.ViewHolder to its row views: the constructor
 * fills the holder's two TextView fields from the given item view, and unbind() clears them again
 * so the holder no longer references those views.
 */
package com.evtatra.mobilestudent.home.homework.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class AlreadyScorePersonalHomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlreadyScorePersonalHomeworkAdapter.ViewHolder target;

  @UiThread
  public AlreadyScorePersonalHomeworkAdapter$ViewHolder_ViewBinding(AlreadyScorePersonalHomeworkAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it; the quoted field text only
    // labels the error raised when the view is absent.
    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyScorePersonalHomeworkAdapter.ViewHolder target = this.target;
    // Because target is nulled just below, a second unbind() call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
  }
}
