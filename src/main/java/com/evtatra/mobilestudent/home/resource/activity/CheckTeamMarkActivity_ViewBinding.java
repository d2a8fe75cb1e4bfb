/*
 * Looks up three views of a CheckTeamMarkActivity under a root view, stores them in the activity's
 * fields, and sends clicks on the leave-message text view to the activity's onClick. unbind undoes
 * all of it. The fields hold views only between construction and unbind, and unbind may run only
 * once.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.widget.discussionavatarview.DiscussionAvatarView;

public class CheckTeamMarkActivity_ViewBinding implements Unbinder {
  private CheckTeamMarkActivity target;

  private View tvCheckTeamLeaveMessageView;

  @UiThread
  public CheckTeamMarkActivity_ViewBinding(CheckTeamMarkActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckTeamMarkActivity_ViewBinding(final CheckTeamMarkActivity target, View source) {
    this.target = target;

    target.mETV = Utils.findRequiredViewAsType(source, R.id.etv, "field 'mETV'", ExpandableTextView.class);
    target.mDiscussAva = Utils.findRequiredViewAsType(source, R.id.dav, "field 'mDiscussAva'", DiscussionAvatarView.class);
    // One lookup serves both the field and the click handler, which is why the error description
    // names both.
    View view = Utils.findRequiredView(source, R.id.tv_check_team_leave_message, "field 'tvCheckTeamLeaveMessage' and method 'onClick'");
    target.tvCheckTeamLeaveMessage = Utils.castView(view, R.id.tv_check_team_leave_message, "field 'tvCheckTeamLeaveMessage'", TextView.class);
    // Kept so unbind can detach the listener after the activity's fields are cleared.
    tvCheckTeamLeaveMessageView = view;
    // The debouncing listener suppresses rapid repeat clicks, so onClick is not called twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTeamMarkActivity target = this.target;
    // target is nulled right after this check, so a second unbind call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETV = null;
    target.mDiscussAva = null;
    target.tvCheckTeamLeaveMessage = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    tvCheckTeamLeaveMessageView.setOnClickListener(null);
    tvCheckTeamLeaveMessageView = null;
  }
}
