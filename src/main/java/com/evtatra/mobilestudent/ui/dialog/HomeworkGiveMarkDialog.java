/*
 * Builds a homework scoring dialog, half the screen height, with one star rating bar and a text
 * view that shows the mark. Moving the bar writes twice the star rating, followed by "分", into the
 * text view. The close icon and run() both dismiss the dialog.
 */
package com.evtatra.mobilestudent.ui.dialog;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyDialogFragment;

/**
 *    类 说 明：课后作业打分dialog
 */
public class HomeworkGiveMarkDialog {

    public static final class Builder extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener, TabLayout.OnTabSelectedListener, Runnable {

        private final ImageView mCloseView;
        private final TextView mTitleView;
        private final ScaleRatingBar mSrbScore;
        private final TextView mTvMark;
        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.homework_give_mark_dialog);
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = getSystemService(WindowManager.class);
            wm.getDefaultDisplay().getMetrics(dm);
            // Integer division rounds down: a 1920-pixel display gives a 960-pixel dialog.
            setHeight(dm.heightPixels / 2);

            mCloseView = findViewById(R.id.iv_address_closer);
            mTitleView = findViewById(R.id.tv_address_title);
            mSrbScore = findViewById(R.id.srb_score);
            mTvMark = findViewById(R.id.tv_question_score);

            mCloseView.setOnClickListener(this);

            mSrbScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
                    // The rating is doubled as a float, so 4.5 stars shows "9.0分". The text is
                    // updated for programmatic changes as well as user changes.
                    mTvMark.setText(rating * 2 + "分");
                }
            });
        }

        /**
         * Returns this so it can be chained with other builder calls.
         */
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
            // other state the call does nothing.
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
