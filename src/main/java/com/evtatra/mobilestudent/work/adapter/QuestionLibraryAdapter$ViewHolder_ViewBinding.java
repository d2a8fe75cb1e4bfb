/*
 * Implements ButterKnife's Unbinder for QuestionLibraryAdapter.ViewHolder. The constructor looks
 * up three TextViews by id in the row view and stores them in the holder's fields. unbind clears
 * them again. The fields must be assigned before onBindView touches them, and unbind may be called
 * only once.
 */
package com.evtatra.mobilestudent.work.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class QuestionLibraryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionLibraryAdapter.ViewHolder target;

  @UiThread
  public QuestionLibraryAdapter$ViewHolder_ViewBinding(QuestionLibraryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the id is missing from the row, or the view is not a TextView, the lookup fails with an
    // error that names the quoted field.
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.tvCreateHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_create_homework_date, "field 'tvCreateHomeworkDate'", TextView.class);
    target.tvInsertHomework = Utils.findRequiredViewAsType(source, R.id.tv_insert_homework, "field 'tvInsertHomework'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionLibraryAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeworkName = null;
    target.tvCreateHomeworkDate = null;
    target.tvInsertHomework = null;
  }
}
