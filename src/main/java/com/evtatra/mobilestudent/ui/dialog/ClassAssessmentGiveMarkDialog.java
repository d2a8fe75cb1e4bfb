/*
 * Builds a class-evaluation scoring dialog with five star rating bars, each paired with a text
 * view that shows its mark. Each bar's change listener writes twice the star rating, followed by
 * "分", into its own text view, so all five bars behave alike and share no state. The close icon
 * and run() dismiss the dialog. No height is set in this constructor.
 */
package com.evtatra.mobilestudent.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyDialogFragment;

/**
 *    类 说 明：课堂评价学生打分dialog
 */
public class ClassAssessmentGiveMarkDialog {

    /**
     * Builder holding the title, the close icon and five rating-bar and mark-text pairs.
     */
    public static final class Builder extends MyDialogFragment.Builder<ClassAssessmentGiveMarkDialog.Builder>
            implements View.OnClickListener, TabLayout.OnTabSelectedListener, Runnable {

        private final ImageView mCloseView;
        private final TextView mTitleView;
        private final ScaleRatingBar mSrbStuPerformenceScore;
        private final TextView mTvStuPerformenceMark; //分数
        private final ScaleRatingBar mSrbStuAttitudeScore;
        private final TextView mTvStuAttitudeMark;
        private final ScaleRatingBar mSrbStuListenScore;
        private final TextView mTvStuListenMark;
        private final ScaleRatingBar mSrbStuEnvironmentScore;
        private final TextView mTvStuEnvironmentMark;
        private final ScaleRatingBar mSrbStuWholeScore;
        private final TextView mTvStuWholeMark;
        public Builder(FragmentActivity activity) {
            super(activity);

            // Unlike the other dialogs here, this constructor does not compute a height from the
            // display size.
            setContentView(R.layout.class_assessment_give_mark_dialog);

            mCloseView = findViewById(R.id.iv_address_closer);
            mTitleView = findViewById(R.id.tv_address_title);
            // Each rating bar is paired with the mark text view looked up right after it.
            mSrbStuPerformenceScore  = findViewById(R.id.srb_stu_performence_score);  //课堂表现打分
            mTvStuPerformenceMark = findViewById(R.id.tv_stu_performence_mark);
            mSrbStuAttitudeScore = findViewById(R.id.srb_stu_attitude_score);
            mTvStuAttitudeMark = findViewById(R.id.tv_stu_attitude_mark);

            mSrbStuListenScore = findViewById(R.id.srb_stu_listen_score);
            mTvStuListenMark = findViewById(R.id.tv_stu_listen_mark);

            mSrbStuEnvironmentScore = findViewById(R.id.srb_stu_environment_score);
            mTvStuEnvironmentMark = findViewById(R.id.tv_stu_environment_mark);
            mSrbStuWholeScore = findViewById(R.id.srb_stu_whole_score);
            mTvStuWholeMark = findViewById(R.id.tv_stu_whole_mark);

            // Clicks go to onClick, which dismisses the dialog only for the close icon.
            mCloseView.setOnClickListener(this);

            // The mark is twice the star rating as a float, so 3.5 stars shows "7.0分" and 5 stars
            // shows "10.0分". The text is written whether or not the change came from the user.
            mSrbStuPerformenceScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
                    mTvStuPerformenceMark.setText(rating * 2 + "分");
                }
            });
            // Same conversion as the bar above, applied to the second pair; each listener writes
            // only to its own text view.
            mSrbStuAttitudeScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
                    mTvStuAttitudeMark.setText(rating * 2 + "分");
                }
            });
            // Same rating-times-two conversion, for the third pair.
            mSrbStuListenScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
                    mTvStuListenMark.setText(rating * 2 + "分");
                }
            });
            // Same rating-times-two conversion, for the fourth pair.
            mSrbStuEnvironmentScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
                    mTvStuEnvironmentMark.setText(rating * 2 + "分");
                }
            });
            // Same conversion for the last pair; a rating of 4 writes "8.0分".
            mSrbStuWholeScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
                    mTvStuWholeMark.setText(rating * 2 + "分");
                }
            });
        }

        /**
         * Returns this so it can be chained with the other builder calls.
         */
        public ClassAssessmentGiveMarkDialog.Builder setTitle(CharSequence text) {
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
            // Dismisses only while the fragment is attached and its dialog is showing; otherwise
            // it returns without doing anything.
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
