/*
 * Shows a bundled example image for a student's personal interaction answer that has no score yet.
 * Tapping the score label opens the marking screen. initView does nothing, and initData makes the
 * image view visible and loads the drawable into it.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.resource.activity.GiveMarkActivity;

/**
 * @pace: 查看个人未评分的互动回答
 */
public class CheckNoScorePersonalInteractionAnswerActivity extends MyActivity {

    @BindView(R.id.iv_personal_leave_message)
    ImageView ivPersonalLeaveMessage;
    @BindView(R.id.tv_score)
    TextView tvScore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_no_score_personal_interaction_answer;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Visibility is set before loading, so the image shows even if the layout starts the view
        // hidden.
        ivPersonalLeaveMessage.setVisibility(View.VISIBLE);
        ImageLoader.with(this).load(R.mipmap.example001).into(ivPersonalLeaveMessage);

    }

    @OnClick({R.id.tv_score})
    public void onClick(View view) {
        switch (view.getId()) {
            // Starts GiveMarkActivity with no extras, so that screen gets no identifier for this
            // answer.
            case R.id.tv_score://评分
                startActivity(GiveMarkActivity.class);
                break;
        }
    }

}
