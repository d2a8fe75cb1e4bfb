/*
 * Connects an EndHomeworkAdapter.ViewHolder to its row views. The constructor looks up five views
 * by id in the row (names, dates, status icon, score) and stores them in the holder's fields.
 * unbind() sets each of those fields back to null.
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

public class EndHomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EndHomeworkAdapter.ViewHolder target;

  @UiThread
  public EndHomeworkAdapter$ViewHolder_ViewBinding(EndHomeworkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view is not of the requested class; the
    // quoted text names the field in that error.
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.ivClassGroup = Utils.findRequiredViewAsType(source, R.id.iv_class_group, "field 'ivClassGroup'", ImageView.class);
    target.tvCreateHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_create_homework_date, "field 'tvCreateHomeworkDate'", TextView.class);
    target.ivResourceStatus = Utils.findRequiredViewAsType(source, R.id.iv_resource_status, "field 'ivResourceStatus'", ImageView.class);
    target.tvHomeworkScore = Utils.findRequiredViewAsType(source, R.id.tv_homework_score, "field 'tvHomeworkScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndHomeworkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that calling unbind() a second time throws at the check above.
    this.target = null;

    target.tvHomeworkName = null;
    target.ivClassGroup = null;
    target.tvCreateHomeworkDate = null;
    target.ivResourceStatus = null;
    target.tvHomeworkScore = null;
  }
}
