/*
 * Binds and releases the single view held by SendResourceAdapter.ViewHolder: the constructor looks
 * up iv_class_group in the row view and stores it in ivClassGroup, and unbind later drops that
 * reference.
 */
package com.evtatra.mobilestudent.home.resource.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class SendResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SendResourceAdapter.ViewHolder target;

  @UiThread
  public SendResourceAdapter$ViewHolder_ViewBinding(SendResourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivClassGroup = Utils.findRequiredViewAsType(source, R.id.iv_class_group, "field 'ivClassGroup'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendResourceAdapter.ViewHolder target = this.target;
    // Because target is cleared before the field, a second unbind call throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClassGroup = null;
  }
}
