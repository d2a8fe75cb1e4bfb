/*
 * Lets the user pick the teaching design for the current lesson under a collapsing toolbar.
 * initView styles the status bar, places the toolbar below it and registers this activity for
 * scrim changes. initData fills the list with eight default-constructed CourseListBean entries and
 * hands them to the adapter. Joining the class opens OnClassActivity, and the back arrow finishes
 * the screen.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.onclass.adapter.ChooseTeachPlanAdapter;
import com.evtatra.mobilestudent.signsystem.bean.CourseListBean;
import com.evtatra.mobilestudent.widget.XCollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseTeachPlanActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    ChooseTeachPlanAdapter adapter;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.tv_big_title_week)
    TextView tvBigTitleWeek;
    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.rl_choose_date)
    RelativeLayout rlChooseDate;
    @BindView(R.id.tv_join_class)
    TextView tvJoinClass;

    /**
     * Filled once in initData and then passed to the adapter through setData.
     */
    List<CourseListBean> adapterList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_teach_plan2;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        adapter = new ChooseTeachPlanAdapter(this);
    }

    @Override
    protected void initData() {
        // Eight CourseListBean entries with default values; the loop count alone sets how many
        // items the adapter receives.
        for (int i = 0; i < 8; i++) {
            CourseListBean courseListBean = new CourseListBean();
            adapterList.add(courseListBean);
        }

        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @OnClick({R.id.iv_back, R.id.tv_join_class})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_join_class:
                startActivity(OnClassActivity.class);
                break;
        }
    }


    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // shown is true when the toolbar has collapsed far enough for its scrim to appear. The
        // collapsed state switches to the dark arrow, dark status-bar icons and a visible dark
        // title. The expanded state restores the white arrow, light icons and an empty title.
        if (shown) {
            ivBack.setImageResource(R.mipmap.left_arrow);
            getStatusBarConfig().statusBarDarkFont(true).init();
            tvTitle.setText("请选择本节课使用的教学设计");
            // The text color is set only in this branch, so it persists after the toolbar expands
            // again, where the empty title hides it.
            tvTitle.setTextColor(getResources().getColor(R.color.text333));
        } else {
            ivBack.setImageResource(R.mipmap.left_arrow_white);
            getStatusBarConfig().statusBarDarkFont(false).init();
            tvTitle.setText("");
        }
    }

}
