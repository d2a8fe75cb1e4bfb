/*
 * Shows the student the score given for their question, built from the shared static
 * Common.stuAskQuestionScore when the view is set up.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;

public class StuScoreDialog extends MyActivity {


    @BindView(R.id.tv_notice)
    TextView tvNotice;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_onclass_ask_question_score;
    }

    @Override
    protected void initView() {
        // The score is read once here, so a later change to it does not update the shown text.
        tvNotice.setText("本次提问您的分数为" + Common.stuAskQuestionScore + "分");
    }

    @Override
    protected void initData() {

    }
}
