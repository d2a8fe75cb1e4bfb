/*
 * Connects an OptionListAdapter.ViewHolder to its row views. The constructor fills six fields from
 * the row: the choice-row pieces (status icon, number and content), the choice container, the
 * fill-in container and its ClearEditText. unbind() nulls all six fields so the holder drops its
 * references to the row's views.
 */
package com.evtatra.mobilestudent.home.homework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.widget.view.ClearEditText;
import com.evtatra.mobilestudent.R;

public class OptionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OptionListAdapter.ViewHolder target;

  @UiThread
  public OptionListAdapter$ViewHolder_ViewBinding(OptionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivOptionCheckStatus = Utils.findRequiredViewAsType(source, R.id.iv_option_check_status, "field 'ivOptionCheckStatus'", ImageView.class);
    target.tvOptionNumber = Utils.findRequiredViewAsType(source, R.id.tv_option_number, "field 'tvOptionNumber'", TextView.class);
    target.tvOptionContent = Utils.findRequiredViewAsType(source, R.id.tv_option_content, "field 'tvOptionContent'", TextView.class);
    // The two LinearLayouts are the containers that the adapter switches between: one for choice
    // options and one for fill-in input.
    target.llChoiceQuestion = Utils.findRequiredViewAsType(source, R.id.ll_choice_question, "field 'llChoiceQuestion'", LinearLayout.class);
    // etContent is looked up as the ClearEditText widget class, so the view with this id in the
    // layout must be of that type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.llTiankong = Utils.findRequiredViewAsType(source, R.id.ll_tiankong, "field 'llTiankong'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a repeated unbind() finds target null and throws.
    this.target = null;

    target.ivOptionCheckStatus = null;
    target.tvOptionNumber = null;
    target.tvOptionContent = null;
    target.llChoiceQuestion = null;
    target.etContent = null;
    target.llTiankong = null;
  }
}
