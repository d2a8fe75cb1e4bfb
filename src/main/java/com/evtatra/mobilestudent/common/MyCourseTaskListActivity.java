/*
 * Shared screen for a lesson's task lists: subclasses supply the title and two fragments, and this
 * class shows them in a ViewPager with tabs. initView copies the current course's time id into
 * Common.currentCourseTimeId before initData creates the pages, because the lists query by that
 * id.
 */
package com.evtatra.mobilestudent.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;

/**
 * 本节课（Common.currentCourseTimeId）的资源、互动或作业：进行中 / 已结束两个选项卡
 */
public abstract class MyCourseTaskListActivity extends MyActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onclass_task_list;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        // 列表按 Common.currentCourseTimeId 查询，取当前课堂（也可能来自 RabbitMQ 推送的课堂）
        if (Common.currentCourseListBean != null) {
            Common.currentCourseTimeId = Common.currentCourseListBean.getCourseTimeId();
        }
        tvTitle.setText(getTitleText());
    }

    @Override
    protected void initData() {
        final Fragment[] fragments = getFragments();
        // Titles match fragments by index, so getFragments must return exactly two pages in this
        // order; a third page would index past titles.
        final String[] titles = {"进行中", "已结束"};
        // FragmentPagerAdapter keeps the fragments it creates and calls getItem only the first
        // time a position is needed.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Builds one tab per page from getPageTitle, so it must follow setAdapter.
        tablayout.setupWithViewPager(viewpager);
    }

    /** 标题：资源 / 互动 / 作业 */
    protected abstract String getTitleText();

    /** 进行中、已结束两个选项卡的页面 */
    protected abstract Fragment[] getFragments();

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // Closes the screen directly rather than going through onBackPressed.
        finish();
    }
}
