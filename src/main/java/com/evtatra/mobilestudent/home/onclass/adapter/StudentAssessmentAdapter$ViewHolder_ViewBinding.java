/*
 * Binds the single rlEvaluateDetail field of a student-assessment row holder to the RelativeLayout
 * with that ID in the row, and clears it on unbind. The lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which fails if the view is absent or is not a RelativeLayout.
 */
package com.evtatra.mobilestudent.home.onclass.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class StudentAssessmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StudentAssessmentAdapter.ViewHolder target;

    @UiThread
    public StudentAssessmentAdapter$ViewHolder_ViewBinding(StudentAssessmentAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rlEvaluateDetail = Utils.findRequiredViewAsType(source, R.id.rl_evaluate_detail, "field 'rlEvaluateDetail'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentAssessmentAdapter.ViewHolder target = this.target;
        // A repeated unbind throws here because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlEvaluateDetail = null;
    }
}
