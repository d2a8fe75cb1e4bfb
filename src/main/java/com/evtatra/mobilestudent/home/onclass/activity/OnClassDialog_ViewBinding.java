/*
 * Connects an OnClassDialog to its layout. The constructor looks up each required view under a
 * root view, stores it in the dialog's fields, and wires the cancel and commit views to the
 * dialog's single onClick handler; unbind later undoes all of it. The binding keeps the dialog and
 * the two clickable views so that unbind can clear both the fields and the listeners. Construction
 * and unbind are both marked for the UI thread, and unbind may run only once per binding.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class OnClassDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OnClassDialog target;

  /**
   * Kept only so unbind can detach the click listener from the cancel view.
   */
  private View tvCancleView;

  private View tvCommitSignView;

  @UiThread
  public OnClassDialog_ViewBinding(OnClassDialog target) {
    // Uses the window's decor view as the search root, so the dialog's window must exist and its
    // content must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnClassDialog_ViewBinding(final OnClassDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // requested type; the string names the field in that error message.
    target.tvCurrenPosition = Utils.findRequiredViewAsType(source, R.id.tv_curren_position, "field 'tvCurrenPosition'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.courseTime, "field 'courseTime'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
    target.courseDistrict = Utils.findRequiredViewAsType(source, R.id.courseDistrict, "field 'courseDistrict'", TextView.class);
    target.courseContinueTime = Utils.findRequiredViewAsType(source, R.id.course_continue_time, "field 'courseContinueTime'", TextView.class);
    target.etSignCommand = Utils.findRequiredViewAsType(source, R.id.et_sign_command, "field 'etSignCommand'", EditText.class);
    target.llSignCommand = Utils.findRequiredViewAsType(source, R.id.ll_sign_command, "field 'llSignCommand'", LinearLayout.class);
    // The plain view is fetched first so the same reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // double tap triggers onClick once; the clicked view is passed through so the dialog can tell
    // cancel from commit by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_sign, "field 'tvCommitSign' and method 'onClick'");
    target.tvCommitSign = Utils.castView(view, R.id.tv_commit_sign, "field 'tvCommitSign'", TextView.class);
    tvCommitSignView = view;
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
    OnClassDialog target = this.target;
    // A second call finds target already null and throws before touching the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrenPosition = null;
    target.courseName = null;
    target.courseTime = null;
    target.teacherName = null;
    target.className = null;
    target.courseDistrict = null;
    target.courseContinueTime = null;
    target.etSignCommand = null;
    target.llSignCommand = null;
    target.tvCancle = null;
    target.tvCommitSign = null;

    // Detaching the listeners stops the views from keeping the dialog reachable through the
    // anonymous listener classes after unbinding.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvCommitSignView.setOnClickListener(null);
    tvCommitSignView = null;
  }
}
