/*
 * Binds the single image view of an AskForLeaveDetailsPhotosAdapter.ViewHolder from its item view
 * and clears it in unbind().
 */
package com.evtatra.mobilestudent.work.leavemanagement.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class AskForLeaveDetailsPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AskForLeaveDetailsPhotosAdapter.ViewHolder target;

  @UiThread
  public AskForLeaveDetailsPhotosAdapter$ViewHolder_ViewBinding(
      AskForLeaveDetailsPhotosAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the item view lacks feedbackgridviewIV or it is not an ImageView.
    target.feedbackgridviewIV = Utils.findRequiredViewAsType(source, R.id.feedbackgridviewIV, "field 'feedbackgridviewIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskForLeaveDetailsPhotosAdapter.ViewHolder target = this.target;
    // A second unbind() fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackgridviewIV = null;
  }
}
