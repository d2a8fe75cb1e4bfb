/*
 * Connects the five view fields of a PartakeAnswerStuAdapter.ViewHolder to children of a row view
 * and later releases them. The constructor looks up each id under source and casts the view to the
 * declared widget type. unbind reverses this by nulling every field. A binding is used once, since
 * a second unbind throws.
 */
package com.evtatra.mobilestudent.home.interaction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class PartakeAnswerStuAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is what makes a second unbind fail.
   */
  private PartakeAnswerStuAdapter.ViewHolder target;

  @UiThread
  public PartakeAnswerStuAdapter$ViewHolder_ViewBinding(PartakeAnswerStuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup fails with an error quoting the given field text if the id is absent or the view
    // has another type.
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.ivIsCaptain = Utils.findRequiredViewAsType(source, R.id.iv_is_captain, "field 'ivIsCaptain'", ImageView.class);
    target.rlGroupmemberBg = Utils.findRequiredViewAsType(source, R.id.rl_groupmember_bg, "field 'rlGroupmemberBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartakeAnswerStuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupmemberUserPhoto = null;
    target.stuname = null;
    target.stuaccount = null;
    target.ivIsCaptain = null;
    target.rlGroupmemberBg = null;
  }
}
