/*
 * Looks up the four views of GiveMarkActivity under a root view and assigns them to its fields.
 * There is no click wiring. unbind nulls the fields and can run only once.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobilestudent.R;

public class GiveMarkActivity_ViewBinding implements Unbinder {
  private GiveMarkActivity target;

  @UiThread
  public GiveMarkActivity_ViewBinding(GiveMarkActivity target) {
    // The decor view is the search root, so the activity's content view must already be set or a
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveMarkActivity_ViewBinding(GiveMarkActivity target, View source) {
    this.target = target;

    target.srbScore = Utils.findRequiredViewAsType(source, R.id.srb_score, "field 'srbScore'", ScaleRatingBar.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.etMarkContent = Utils.findRequiredViewAsType(source, R.id.et_mark_content, "field 'etMarkContent'", EditText.class);
    target.tvCurrentContentLength = Utils.findRequiredViewAsType(source, R.id.tv_current_content_length, "field 'tvCurrentContentLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveMarkActivity target = this.target;
    // Nulling target right after this check makes a repeated unbind fail instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srbScore = null;
    target.tvMark = null;
    target.etMarkContent = null;
    target.tvCurrentContentLength = null;
  }
}
