/*
 * Collects a feedback message and a contact (WeChat id or phone number) under a collapsing
 * toolbar. A text watcher keeps a live character count, and FeedBackPhotosAdapter drives the photo
 * grid. The photo lists and the count label are public static, so they outlive each instance and
 * can be reached without a reference to it. Submitting checks that both fields are non-empty,
 * shows loading for two seconds, then toasts success and closes.
 */
package com.evtatra.mobilestudent.home.me.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.me.adapter.FeedBackPhotosAdapter;
import com.evtatra.mobilestudent.widget.XCollapsingToolbarLayout;

import java.util.ArrayList;

public class FeedBackActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {

    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.tv_big_title_en)
    TextView tvBigTitleEn;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.abl_test_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    /**
     * Static, so it points into whichever FeedBackActivity ran initView last; onDestroy clears it
     * only while it still belongs to this instance.
     */
    public static TextView tvFeedBackPicCount;
    @BindView(R.id.et_feedback_phone)
    EditText etFeedbackPhone;
    @BindView(R.id.btn_modify)
    AppCompatButton btnModify;
    @BindView(R.id.gv_feedback_photos)
    GridView gvFeedbackPhotos;

    /**
     * Shared static photo list that survives across instances. The literal "addPhoto" entry is a
     * placeholder for the add tile rather than a real picture path.
     */
    public static ArrayList<String> mFeedBackPics = new ArrayList<>();
    public static ArrayList<String> mSubmitPicList = new ArrayList<>();

    @BindView(R.id.tv_current_content_length)
    TextView tvCurrentContentLength;
    FeedBackPhotosAdapter adapter;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        // Looked up by hand instead of with @BindView because ButterKnife cannot bind static
        // fields.
        tvFeedBackPicCount = (TextView) findViewById(R.id.tv_feeback_pic_count);

        etFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The count is the full text length in chars, recomputed after every edit; typing
                // five letters shows 5, and deleting one shows 4.
                String contentLength = etFeedbackContent.getText().toString();
                tvCurrentContentLength.setText(contentLength.length() + "");
            }
        });

        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);

    }

    @Override
    protected void initData() {
        //加入添加图片的按钮
        if (!mFeedBackPics.contains("addPhoto")) {
            // The contains check stops a second placeholder from being added when the static list
            // still holds one from an earlier visit, so the grid shows a single add tile.
            mFeedBackPics.add("addPhoto");
        }
        adapter = new FeedBackPhotosAdapter(this);
        gvFeedbackPhotos.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.btn_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_modify:
                submitFeedBackInfo();
                break;
        }
    }

    /**
     * 提交
     */
    private void submitFeedBackInfo() {
        String content = etFeedbackContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            toast("请输入反馈内容");
            return;
        }

        String wxPhone = etFeedbackPhone.getText().toString();
        if (TextUtils.isEmpty(wxPhone)) {
            toast("请输入微信号或者手机号");
            return;
        }

        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showComplete();
                toast("提交成功");
                finish();
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        // Compares with this instance's own view so that a newer FeedBackActivity, which may
        // already have replaced the static reference, keeps its label.
        if (tvFeedBackPicCount == findViewById(R.id.tv_feeback_pic_count)) {
            tvFeedBackPicCount = null;
        }
        super.onDestroy();
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // When the scrim is shown, only the small toolbar title is set. Otherwise the big titles
        // are filled and the small title is emptied, so the name appears once.
        if (shown) {
            tvTitle.setText("意见反馈");
        } else {
            tvBigTitle.setText("意见反馈");
            tvBigTitleEn.setText("FEEDBACK");
            tvTitle.setText("");
        }
    }
}
