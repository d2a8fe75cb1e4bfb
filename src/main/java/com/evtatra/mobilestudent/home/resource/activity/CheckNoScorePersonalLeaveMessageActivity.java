/*
 * Shows a bundled sample image in the message image view and opens GiveMarkActivity when the score
 * text is tapped. Both the image and the tap target are fixed, so nothing is loaded from data.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;

public class CheckNoScorePersonalLeaveMessageActivity extends MyActivity {
    @BindView(R.id.iv_personal_leave_message)
    ImageView ivPersonalLeaveMessage;
    @BindView(R.id.tv_score)
    TextView tvScore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_no_score_personal_leave_message;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The image view is made visible first, so the drawable loaded into it is shown even if
        // the layout starts it hidden.
        ivPersonalLeaveMessage.setVisibility(View.VISIBLE);
        ImageLoader.with(this).load(R.mipmap.example001).into(ivPersonalLeaveMessage);
    }


    @OnClick(R.id.tv_score)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_score:
                startActivity(GiveMarkActivity.class);
                break;
        }
    }
}
