/*
 * Looks up eight views of ResourceCheckActivity under a root view and assigns them to its fields.
 * It also routes clicks on the linear_info row to the activity's onClick through a debouncing
 * listener. unbind clears the fields and the listener, and throws if called a second time.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.widget.CircleImageView;

public class ResourceCheckActivity_ViewBinding implements Unbinder {
  private ResourceCheckActivity target;

  private View linearInfoView;

  @UiThread
  public ResourceCheckActivity_ViewBinding(ResourceCheckActivity target) {
    // The single-argument form searches from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceCheckActivity_ViewBinding(final ResourceCheckActivity target, View source) {
    this.target = target;

    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_resource_name = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tv_resource_name'", TextView.class);
    target.tv_go_score = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tv_go_score'", TextView.class);
    target.etv = Utils.findRequiredViewAsType(source, R.id.etv, "field 'etv'", ExpandableTextView.class);
    target.iv_teacher_photo = Utils.findRequiredViewAsType(source, R.id.iv_teacher_photo, "field 'iv_teacher_photo'", CircleImageView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.tv_teacher_date = Utils.findRequiredViewAsType(source, R.id.tv_teacher_date, "field 'tv_teacher_date'", TextView.class);
    target.etv_techer = Utils.findRequiredViewAsType(source, R.id.etv_techer, "field 'etv_techer'", ExpandableTextView.class);
    // This view has no field in the activity; it is looked up only to attach the click handler.
    View view = Utils.findRequiredView(source, R.id.linear_info, "method 'onClick'");
    // Kept so unbind can remove the listener, which captures the activity.
    linearInfoView = view;
    // The debouncing wrapper suppresses rapid repeat taps on the info row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceCheckActivity target = this.target;
    // Nulling target right after this check makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select = null;
    target.tv_resource_name = null;
    target.tv_go_score = null;
    target.etv = null;
    target.iv_teacher_photo = null;
    target.tv_teacher = null;
    target.tv_teacher_date = null;
    target.etv_techer = null;

    // Removing the listener releases the view's hold on the activity through the anonymous
    // listener.
    linearInfoView.setOnClickListener(null);
    linearInfoView = null;
  }
}
