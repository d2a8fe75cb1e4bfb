/*
 * Binds eleven views of the CheckPersonalHomeworkActivity layout to its fields, and sends clicks
 * on llResourceDetail and rlFoldButton to the activity's onClick. Lookups fail fast through Utils
 * when an id is missing or has the wrong type. unbind may run once: it nulls every field and
 * detaches both listeners.
 */
package com.evtatra.mobilestudent.home.homework.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.widget.XCollapsingToolbarLayout;
import com.evtatra.mobilestudent.widget.discview.DiscView;

public class CheckPersonalHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which acts as the marker that the bindings are cleared.
   */
  private CheckPersonalHomeworkActivity target;

  /**
   * Stored separately so the listener can be removed after the activity's field is nulled.
   */
  private View llResourceDetailView;

  private View rlFoldButtonView;

  @UiThread
  public CheckPersonalHomeworkActivity_ViewBinding(CheckPersonalHomeworkActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPersonalHomeworkActivity_ViewBinding(final CheckPersonalHomeworkActivity target,
      View source) {
    this.target = target;

    View view;
    // Field-only views are found and cast in one call and get no listener.
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'mToolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlClassStuCount = Utils.findRequiredViewAsType(source, R.id.rl_class_stu_count, "field 'rlClassStuCount'", RelativeLayout.class);
    // Required view: its absence throws an error that names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.ll_resource_detail, "field 'llResourceDetail' and method 'onClick'");
    target.llResourceDetail = Utils.castView(view, R.id.ll_resource_detail, "field 'llResourceDetail'", LinearLayout.class);
    llResourceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views forward here, and the activity's switch on the view id decides what
        // happens.
        target.onClick(p0);
      }
    });
    target.disc = Utils.findRequiredViewAsType(source, R.id.disc, "field 'disc'", DiscView.class);
    target.llScoreDistribution = Utils.findRequiredViewAsType(source, R.id.ll_score_distribution, "field 'llScoreDistribution'", LinearLayout.class);
    target.ivFold = Utils.findRequiredViewAsType(source, R.id.iv_fold, "field 'ivFold'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fold_button, "field 'rlFoldButton' and method 'onClick'");
    target.rlFoldButton = Utils.castView(view, R.id.rl_fold_button, "field 'rlFoldButton'", RelativeLayout.class);
    rlFoldButtonView = view;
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
    // Keeps a local copy so the fields can be cleared after the target reference is dropped.
    CheckPersonalHomeworkActivity target = this.target;
    // A repeated unbind throws instead of dereferencing listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tvTitle = null;
    target.rlClassStuCount = null;
    target.llResourceDetail = null;
    target.disc = null;
    target.llScoreDistribution = null;
    target.ivFold = null;
    target.rlFoldButton = null;

    // Detaching the listeners ends the views' references to the listener objects that hold the
    // activity.
    llResourceDetailView.setOnClickListener(null);
    llResourceDetailView = null;
    rlFoldButtonView.setOnClickListener(null);
    rlFoldButtonView = null;
  }
}
