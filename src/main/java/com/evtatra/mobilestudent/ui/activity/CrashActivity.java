/*
 * Shows the screen that CustomActivityOnCrash opens after a crash. It shows the stack trace
 * carried in the launching intent and offers a restart button. The config is read from the intent,
 * with the library's global config as a fallback, and it decides how the restart is done.
 */
package com.evtatra.mobilestudent.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.evtatra.mobilestudent.R;

/**
 * 崩溃界面（CustomActivityOnCrash 的 errorActivity）：显示错误信息，可重新启动应用
 */
public final class CrashActivity extends AppCompatActivity {

    private CaocConfig mConfig;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        // The crash intent normally carries the config, but it may not, for example when this
        // screen is opened some other way.
        mConfig = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        if (mConfig == null) {
            // The global config is the fallback, so the restart button always has a config to use.
            mConfig = CustomActivityOnCrash.getConfig();
        }
        TextView messageView = findViewById(R.id.tv_crash_message);
        // A null trace leaves the text view empty, because TextView shows null text as "".
        messageView.setText(CustomActivityOnCrash.getStackTraceFromIntent(getIntent()));
        findViewById(R.id.btn_crash_restart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The restart uses the config resolved above, so it relaunches the way that config
                // specifies.
                CustomActivityOnCrash.restartApplication(CrashActivity.this, mConfig);
            }
        });
    }
}
