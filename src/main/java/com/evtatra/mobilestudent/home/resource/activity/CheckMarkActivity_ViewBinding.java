/*
 * Links CheckMarkActivity's mETV field to the view with id etv. The lookup uses the window's decor
 * view unless a source view is given, and a missing or wrongly typed view fails at bind time.
 * unbind clears the field again.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.evtatra.mobilestudent.R;

public class CheckMarkActivity_ViewBinding implements Unbinder {
  private CheckMarkActivity target;

  @UiThread
  public CheckMarkActivity_ViewBinding(CheckMarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckMarkActivity_ViewBinding(CheckMarkActivity target, View source) {
    this.target = target;

    target.mETV = Utils.findRequiredViewAsType(source, R.id.etv, "field 'mETV'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckMarkActivity target = this.target;
    // unbind works only once. A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETV = null;
  }
}
