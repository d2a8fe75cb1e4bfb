/*
 * Binds the picture, delete icon and whole-item layout of an AskForLeavePhotoAdapter.ViewHolder
 * from its item view, and unbind() clears all three; unbind() can run only once per instance.
 */
package com.evtatra.mobilestudent.work.leavemanagement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class AskForLeavePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AskForLeavePhotoAdapter.ViewHolder target;

  @UiThread
  public AskForLeavePhotoAdapter$ViewHolder_ViewBinding(AskForLeavePhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the item view or the view has a type other than
    // the one requested.
    target.feedbackgridviewIV = Utils.findRequiredViewAsType(source, R.id.feedbackgridviewIV, "field 'feedbackgridviewIV'", ImageView.class);
    target.feedbackOptionDelete = Utils.findRequiredViewAsType(source, R.id.feedbackOptionDelete, "field 'feedbackOptionDelete'", ImageView.class);
    target.rlWholeItem = Utils.findRequiredViewAsType(source, R.id.rl_whole_item, "field 'rlWholeItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskForLeavePhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackgridviewIV = null;
    target.feedbackOptionDelete = null;
    target.rlWholeItem = null;
  }
}
