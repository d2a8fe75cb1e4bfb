/*
 * Binds the score dialog's single notice text view into the dialog's field, searching from the
 * window's decor view by default, and clears that field again on unbind.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class StuScoreDialog_ViewBinding implements Unbinder {
  private StuScoreDialog target;

  @UiThread
  public StuScoreDialog_ViewBinding(StuScoreDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuScoreDialog_ViewBinding(StuScoreDialog target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a TextView.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuScoreDialog target = this.target;
    // unbind nulls target first, so a second call finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
  }
}
