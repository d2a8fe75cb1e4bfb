/*
 * Shows a fixed about screen. getLayoutId supplies the layout, initView writes a version label
 * into its text view, and the back arrow closes the activity.
 */
package com.evtatra.mobilestudent.home.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;

public class AboutUsActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        // The label is a literal string, not read from the installed package, so it must be edited
        // by hand for each release.
        tvCurrentVersion.setText("Version V5.6.1.20201124_RC");
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
