/*
 * Connects the nine view fields of CheckTeamMemberInteractionFragment to views in the fragment's
 * layout: the icon and label of answers A to D, plus the question stem. It clears them again on
 * unbind. Each lookup uses ButterKnife's Utils.findRequiredViewAsType with the view ID, a field
 * description for its error message and the expected class. A missing view or a wrong type
 * therefore fails at bind time rather than later.
 */
package com.evtatra.mobilestudent.home.resource.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class CheckTeamMemberInteractionFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind nulls it to mark the binding as cleared.
     */
    private CheckTeamMemberInteractionFragment target;

    @UiThread
    public CheckTeamMemberInteractionFragment_ViewBinding(CheckTeamMemberInteractionFragment target, View source) {
        this.target = target;

        target.ivAnswerA = Utils.findRequiredViewAsType(source, R.id.iv_answer_a, "field 'ivAnswerA'", ImageView.class);
        target.tvAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_answer_a, "field 'tvAnswerA'", TextView.class);
        target.ivAnswerB = Utils.findRequiredViewAsType(source, R.id.iv_answer_b, "field 'ivAnswerB'", ImageView.class);
        target.tvAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_answer_b, "field 'tvAnswerB'", TextView.class);
        target.ivAnswerC = Utils.findRequiredViewAsType(source, R.id.iv_answer_c, "field 'ivAnswerC'", ImageView.class);
        target.tvAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_answer_c, "field 'tvAnswerC'", TextView.class);
        target.ivAnswerD = Utils.findRequiredViewAsType(source, R.id.iv_answer_d, "field 'ivAnswerD'", ImageView.class);
        target.tvAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_answer_d, "field 'tvAnswerD'", TextView.class);
        target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckTeamMemberInteractionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call hits the check above and
        // throws instead of nulling the fields twice.
        this.target = null;

        target.ivAnswerA = null;
        target.tvAnswerA = null;
        target.ivAnswerB = null;
        target.tvAnswerB = null;
        target.ivAnswerC = null;
        target.tvAnswerC = null;
        target.ivAnswerD = null;
        target.tvAnswerD = null;
        target.tvQuestionStem = null;
    }
}
