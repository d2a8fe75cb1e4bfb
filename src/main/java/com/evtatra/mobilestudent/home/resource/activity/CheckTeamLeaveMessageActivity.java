/*
 * Team counterpart of the personal screen: the same collapsing header and detail row, but the
 * three tabbed pages come from team fragments and use the team layout. initView fits the toolbar
 * under the status bar and registers for scrim changes. initData then builds the pager from
 * parallel fragment and title lists and attaches the tabs. The title text follows the scrim state,
 * and the detail row opens ResourceDetailActivity.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.AlreadyScoreTeamResourceFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.NoScoreTeamResourceFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.UnLeaveMessageTeamFragment;
import com.evtatra.mobilestudent.widget.XCollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckTeamLeaveMessageActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_resource_detail)
    LinearLayout llResourceDetail;
    @BindView(R.id.rl_class_stu_count)
    RelativeLayout rlClassStuCount;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Position i of titles labels fragments i. Adding to one list without the other would make
     * getPageTitle go out of range or label the wrong page.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_team_leave_message;
    }

    @Override
    protected void initView() {
        // The toolbar gets top padding equal to the status-bar height, so its content does not sit
        // under the status bar.
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);

    }

    @Override
    protected void initData() {
        // Tab order follows this add order, and the titles below are added in the same sequence.
        fragments.add(UnLeaveMessageTeamFragment.newInstance());
        fragments.add(NoScoreTeamResourceFragment.newInstance());
        fragments.add(AlreadyScoreTeamResourceFragment.newInstance());
        // These counts are written as fixed text. They do not change with the fragments' contents.
        titles.add("未留言(10)");
        titles.add("未评分(10)");
        titles.add("已评分(10)");
        // The adapter serves the prebuilt fragment instances by position. getCount comes from the
        // fragments list, so the title list must be at least as long.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }


            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Called after the adapter is set, so one tab per page is created with labels read from
        // getPageTitle.
        tablayout.setupWithViewPager(viewpager);
    }


    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        if (shown) {
            tvTitle.setText("2018建筑工程1班");
        } else {
            tvTitle.setText("查看留言");
        }
    }

    @OnClick({R.id.ll_resource_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_resource_detail:
                startActivity(ResourceDetailActivity.class);
                break;
        }
    }
}
