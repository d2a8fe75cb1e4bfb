/*
 * Builds a dialog from the analysis_address layout, sized to half the screen height, with a
 * settable title and a close icon. The constructor inflates the layout, sizes the window and wires
 * the close click. Both a close click and run() end in dismiss(); the tab callbacks do nothing.
 */
package com.evtatra.mobilestudent.ui.dialog;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyDialogFragment;

/**
 *    类 说 明：查看解析
 */
public class AnalysisDialog {

    /**
     * Builder that configures the dialog; setters return this so calls can be chained before
     * showing.
     */
    public static final class Builder extends MyDialogFragment.Builder<AnalysisDialog.Builder>
            implements View.OnClickListener, TabLayout.OnTabSelectedListener, Runnable {

        private final ImageView mCloseView;
        private final TextView mTitleView;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.analysis_address);
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = getSystemService(WindowManager.class);
            wm.getDefaultDisplay().getMetrics(dm);
            // Integer division rounds down, so a 1920-pixel-tall display gives a 960-pixel dialog
            // and a 1921-pixel one also gives 960.
            setHeight(dm.heightPixels / 2);

            mCloseView = findViewById(R.id.iv_address_closer);
            mTitleView = findViewById(R.id.tv_address_title);

            // Clicks go to onClick below, which matches the close view by reference.
            mCloseView.setOnClickListener(this);
        }



        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        @Override
        public void onClick(View v) {
            if (v == mCloseView) {
                dismiss();
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {}

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {}

        @Override
        public void onTabReselected(TabLayout.Tab tab) {}

        @Override
        public void run() {
            // Dismisses only while the fragment is attached and its dialog is showing; in any
            // other state run() returns without calling dismiss().
            if (getDialogFragment() == null ||
                    !getDialogFragment().isAdded() ||
                    getDialog() == null ||
                    !getDialog().isShowing()) {
                return;
            }

            dismiss();
        }
    }
}
