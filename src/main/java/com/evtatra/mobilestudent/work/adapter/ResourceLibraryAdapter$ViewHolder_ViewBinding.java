/*
 * Implements ButterKnife's Unbinder for ResourceLibraryAdapter.ViewHolder. The constructor finds
 * one ImageView and three TextViews by id in the row and assigns them to the holder. unbind nulls
 * the same four fields. Binding must come before onBindView uses the fields, and unbind is allowed
 * only once.
 */
package com.evtatra.mobilestudent.work.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class ResourceLibraryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ResourceLibraryAdapter.ViewHolder target;

  @UiThread
  public ResourceLibraryAdapter$ViewHolder_ViewBinding(ResourceLibraryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails, with the quoted field named in the message, when the id is
    // absent or the view has a different type.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvResourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvResourceName'", TextView.class);
    target.tvCreateResourceDate = Utils.findRequiredViewAsType(source, R.id.tv_create_resource_date, "field 'tvCreateResourceDate'", TextView.class);
    target.tvInsertResource = Utils.findRequiredViewAsType(source, R.id.tv_insert_resource, "field 'tvInsertResource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceLibraryAdapter.ViewHolder target = this.target;
    // Nulling target right after this check makes any repeated unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvResourceName = null;
    target.tvCreateResourceDate = null;
    target.tvInsertResource = null;
  }
}
