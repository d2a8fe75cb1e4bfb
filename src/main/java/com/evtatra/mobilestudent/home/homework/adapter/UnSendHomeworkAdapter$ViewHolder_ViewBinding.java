/*
 * Binds the five views of an UnSendHomeworkAdapter row holder. The constructor looks each id up in
 * the row view and stores it in the matching holder field, and unbind sets them all back to null.
 */
package com.evtatra.mobilestudent.home.homework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class UnSendHomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnSendHomeworkAdapter.ViewHolder target;

  @UiThread
  public UnSendHomeworkAdapter$ViewHolder_ViewBinding(UnSendHomeworkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing from the inflated layout or
    // has another view type, and the message names the field.
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.ivClassGroup = Utils.findRequiredViewAsType(source, R.id.iv_class_group, "field 'ivClassGroup'", ImageView.class);
    target.tvCreateHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_create_homework_date, "field 'tvCreateHomeworkDate'", TextView.class);
    target.ivResourceStatus = Utils.findRequiredViewAsType(source, R.id.iv_resource_status, "field 'ivResourceStatus'", ImageView.class);
    target.tvHomeworkScore = Utils.findRequiredViewAsType(source, R.id.tv_homework_score, "field 'tvHomeworkScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnSendHomeworkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the check above instead
    // of running twice.
    this.target = null;

    target.tvHomeworkName = null;
    target.ivClassGroup = null;
    target.tvCreateHomeworkDate = null;
    target.ivResourceStatus = null;
    target.tvHomeworkScore = null;
  }
}
