/*
 * Binds and releases the ivClassGroup image view of a SendHomeworkAdapter row holder. The
 * constructor looks the view up in the row and stores it in the holder, and unbind clears it.
 */
package com.evtatra.mobilestudent.home.homework.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class SendHomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SendHomeworkAdapter.ViewHolder target;

  @UiThread
  public SendHomeworkAdapter$ViewHolder_ViewBinding(SendHomeworkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivClassGroup = Utils.findRequiredViewAsType(source, R.id.iv_class_group, "field 'ivClassGroup'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendHomeworkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the field, so a second unbind call throws at the check above.
    this.target = null;

    target.ivClassGroup = null;
  }
}
