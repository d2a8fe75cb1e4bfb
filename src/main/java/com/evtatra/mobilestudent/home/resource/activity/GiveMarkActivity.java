/*
 * Screen where a student gives a mark. Moving the scale rating bar shows the rating doubled in a
 * label, and typing in the comment box shows a live character count. The four fields are filled by
 * GiveMarkActivity_ViewBinding, and initView wires both listeners. initData does nothing.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;

public class GiveMarkActivity extends MyActivity {


    @BindView(R.id.srb_score)
    ScaleRatingBar srbScore;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.et_mark_content)
    EditText etMarkContent;
    @BindView(R.id.tv_current_content_length)
    TextView tvCurrentContentLength;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_mark;

    }

    @Override
    protected void initView() {

        // fromUser is ignored, so programmatic rating changes update the label as well as touches.
        srbScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // Float concatenation keeps one decimal, so 3.5 stars shows "7.0分" and 0 stars
                // shows "0.0分".
                tvMark.setText(rating * 2 + "分");
            }
        });

        etMarkContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts UTF-16 characters of the whole text, so "abc" shows 3 and an emptied box
                // shows 0.
                String contentLength = etMarkContent.getText().toString();
                tvCurrentContentLength.setText(contentLength.length() + "");
            }
        });
    }

    @Override
    protected void initData() {

    }
}
