/*
 * Fills a StudentSignDialog's view fields with views found under a root view, and sends clicks on
 * its commit and cancel views to the dialog's onClick. unbind undoes both steps. The one-argument
 * constructor searches the dialog window's decor view, and the two-argument one searches any given
 * root. unbind works only once: a second call throws.
 */
package com.evtatra.mobilestudent.signsystem.activity;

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

public class StudentSignDialog_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind. Null afterwards marks the binding as cleared.
     */
    private StudentSignDialog target;

    /**
     * Kept here so unbind can still remove this view's listener after it has nulled the dialog's
     * field.
     */
    private View tvCommitSignView;

    private View tvCancleView;

    @UiThread
    public StudentSignDialog_ViewBinding(StudentSignDialog target) {
        // The decor view is the window's top view, so every view in the dialog layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentSignDialog_ViewBinding(final StudentSignDialog target, View source) {
        this.target = target;

        View view;
        // Fails with an exception if the id is missing. The message names both the field and the
        // click method, because both depend on this view.
        view = Utils.findRequiredView(source, R.id.tv_commit_sign, "field 'tvCommitSign' and method 'onClick'");
        target.tvCommitSign = Utils.castView(view, R.id.tv_commit_sign, "field 'tvCommitSign'", TextView.class);
        tvCommitSignView = view;
        // The ButterKnife debouncing listener filters rapid repeated taps before doClick forwards
        // the view to the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The fields from here on get no listener. Each lookup fails if the id is missing or the
        // view is not of the stated type.
        target.tvCurrenPosition = Utils.findRequiredViewAsType(source, R.id.tv_curren_position, "field 'tvCurrenPosition'", TextView.class);
        target.signCourseName = Utils.findRequiredViewAsType(source, R.id.signCourseName, "field 'signCourseName'", TextView.class);
        target.signDistrictName = Utils.findRequiredViewAsType(source, R.id.signDistrictName, "field 'signDistrictName'", TextView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
        target.signStartTime = Utils.findRequiredViewAsType(source, R.id.signStartTime, "field 'signStartTime'", TextView.class);
        target.leftTime = Utils.findRequiredViewAsType(source, R.id.leftTime, "field 'leftTime'", TextView.class);
        target.etSignCommand = Utils.findRequiredViewAsType(source, R.id.et_sign_command, "field 'etSignCommand'", EditText.class);
        target.llSignCommand = Utils.findRequiredViewAsType(source, R.id.ll_sign_command, "field 'llSignCommand'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        tvCancleView = view;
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
        StudentSignDialog target = this.target;
        // Guards against a second unbind, since the fields and listeners are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the dialog no longer holds references to its views.
        target.tvCommitSign = null;
        target.tvCurrenPosition = null;
        target.signCourseName = null;
        target.signDistrictName = null;
        target.teacherName = null;
        target.signStartTime = null;
        target.leftTime = null;
        target.etSignCommand = null;
        target.llSignCommand = null;
        target.tvCancle = null;

        // Uses the saved view references, because the dialog's own fields were nulled above.
        tvCommitSignView.setOnClickListener(null);
        tvCommitSignView = null;
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
    }
}
