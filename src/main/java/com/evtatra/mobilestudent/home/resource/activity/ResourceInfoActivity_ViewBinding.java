/*
 * Connects ResourceInfoActivity's annotated fields to views in its layout and sends clicks on four
 * views (iv_mp3, iv_back, iv_down, linear_focus) to its onClicked method; unbind later clears
 * those fields and listeners.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class ResourceInfoActivity_ViewBinding implements Unbinder {
  private ResourceInfoActivity target;

  private View view7f090192;

  private View view7f090169;

  private View view7f090177;

  private View view7f0901cf;

  @UiThread
  public ResourceInfoActivity_ViewBinding(ResourceInfoActivity target) {
    // Searches from the window's decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceInfoActivity_ViewBinding(final ResourceInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.frame_info = Utils.findRequiredViewAsType(source, R.id.frame_info, "field 'frame_info'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.rl_file = Utils.findRequiredViewAsType(source, R.id.rl_file, "field 'rl_file'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
    target.rl_mp3 = Utils.findRequiredViewAsType(source, R.id.rl_mp3, "field 'rl_mp3'", LinearLayout.class);
    // iv_mp3 is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_mp3, "field 'iv_mp3' and method 'onClicked'");
    target.iv_mp3 = Utils.castView(view, R.id.iv_mp3, "field 'iv_mp3'", ImageView.class);
    // Kept so that unbind can detach this listener later.
    view7f090192 = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view on to onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tv_mp3_name = Utils.findRequiredViewAsType(source, R.id.tv_mp3_name, "field 'tv_mp3_name'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    view7f090169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "method 'onClicked'");
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_focus, "method 'onClicked'");
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceInfoActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame_info = null;
    target.tv_title = null;
    target.iv_cover = null;
    target.rl_file = null;
    target.iv1 = null;
    target.tv_file_name = null;
    target.rl_mp3 = null;
    target.iv_mp3 = null;
    target.tv_mp3_name = null;
    target.mSeekBar = null;

    // Removing the listeners means these views no longer reference the activity through them.
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
  }
}
