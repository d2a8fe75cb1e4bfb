/*
 * Looks up five views for EndResourceAdapter.ViewHolder (three ImageViews and two TextViews) by
 * resource id under a row view and assigns them to the holder's fields. unbind later nulls every
 * one of them and the target, and it can succeed only once. A missing id or a view of the wrong
 * class makes the constructor throw, so a holder whose binding succeeded has all five set.
 */
package com.evtatra.mobilestudent.home.resource.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class EndResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EndResourceAdapter.ViewHolder target;

  @UiThread
  public EndResourceAdapter$ViewHolder_ViewBinding(EndResourceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivClassGroup = Utils.findRequiredViewAsType(source, R.id.iv_class_group, "field 'ivClassGroup'", ImageView.class);
    target.ivResourceStatus = Utils.findRequiredViewAsType(source, R.id.iv_resource_status, "field 'ivResourceStatus'", ImageView.class);
    // The field names iv_select and tv_teachplan_name stay in snake case because the description
    // strings must match the holder's field names.
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_teachplan_name = Utils.findRequiredViewAsType(source, R.id.tv_teachplan_name, "field 'tv_teachplan_name'", TextView.class);
    target.tv_create_resource_date = Utils.findRequiredViewAsType(source, R.id.tv_create_resource_date, "field 'tv_create_resource_date'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    EndResourceAdapter.ViewHolder target = this.target;
    // The null check on target is what turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClassGroup = null;
    target.ivResourceStatus = null;
    target.iv_select = null;
    target.tv_teachplan_name = null;
    target.tv_create_resource_date = null;
  }
}
