/*
 * Connects a HomeworkOptionListAdapter.ViewHolder to its row views. The constructor fills the
 * status icon, option number and option content fields from the row view. unbind() nulls those
 * same three fields.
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

public class HomeworkOptionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeworkOptionListAdapter.ViewHolder target;

  @UiThread
  public HomeworkOptionListAdapter$ViewHolder_ViewBinding(HomeworkOptionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails if item_question_option_list_new has no view with this id or the view is of
    // another class.
    target.ivOptionCheckStatus = Utils.findRequiredViewAsType(source, R.id.iv_option_check_status, "field 'ivOptionCheckStatus'", ImageView.class);
    target.tvOptionNumber = Utils.findRequiredViewAsType(source, R.id.tv_option_number, "field 'tvOptionNumber'", TextView.class);
    target.tvOptionContent = Utils.findRequiredViewAsType(source, R.id.tv_option_content, "field 'tvOptionContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkOptionListAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, so only the first unbind() call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOptionCheckStatus = null;
    target.tvOptionNumber = null;
    target.tvOptionContent = null;
  }
}
