/*
 * Dialog-styled screen that first asks the student to answer, then shows the teacher's score. It
 * listens on EventBus from initView until onDestroy. The score is read from
 * Common.stuAskQuestionScore, so that field must be set before "giveMark" is posted.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.bean.FirstEvent;
import com.evtatra.mobilestudent.common.MyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老师向本学生提问的提示框（对话框样式的 Activity）；收到 "giveMark" 后显示本次提问的得分
 */
public class TeacherAskQuestionDialog extends MyActivity {
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_onclass_ask_question_score;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        tvNotice.setText("老师向你提问，请回答");
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(FirstEvent event) {
        if ("giveMark".equals(event.getMsg())) {
            // Null or empty means no score was given. A score of "8" instead shows 本次提问您的分数为8分.
            if (TextUtils.isEmpty(Common.stuAskQuestionScore)) {
                tvNotice.setText("本次提问老师未给你评分");
            } else {
                tvNotice.setText("本次提问您的分数为" + Common.stuAskQuestionScore + "分");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
