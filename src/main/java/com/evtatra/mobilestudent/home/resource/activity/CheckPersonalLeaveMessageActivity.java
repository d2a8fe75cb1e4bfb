/*
 * Screen for personal leave messages: a collapsing header with a resource-detail row over three
 * tabbed pages backed by lazy fragments. initView places the toolbar below the status bar and
 * listens for scrim changes. initData fills the fragment and title lists in matching order, gives
 * them to a pager adapter, and links the tab layout to the pager. The toolbar title switches
 * between two fixed texts as the scrim shows or hides. Tapping the detail row opens
 * ResourceDetailActivity.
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
import com.evtatra.mobilestudent.home.resource.Fragment.AlreadyScorePersonalResourceFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.NoScorePersonalResourceFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.UnLeaveMessagePersonalFragment;
import com.evtatra.mobilestudent.widget.XCollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckPersonalLeaveMessageActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {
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
     * fragments and titles are parallel lists. getPageTitle indexes titles by pager position, so
     * both must be filled in the same order and to the same length.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_personal_leave_message2;
    }

    @Override
    protected void initView() {
        // ImmersionBar pads the toolbar by the status-bar height, so the toolbar stays clear of
        // the status bar under an immersive layout.
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);

    }

    @Override
    protected void initData() {
        // The order of these adds fixes the tab order: no message, not scored, then scored.
        fragments.add(UnLeaveMessagePersonalFragment.newInstance());
        fragments.add(NoScorePersonalResourceFragment.newInstance());
        fragments.add(AlreadyScorePersonalResourceFragment.newInstance());
        // The counts in parentheses are fixed text here and are not derived from any loaded data.
        titles.add("未留言(20)");
        titles.add("未评分(10)");
        titles.add("已评分(10)");
        // getItem returns the held instances rather than new ones. The state adapter may drop
        // off-screen fragments' views and keep only their saved state.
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
        // This must run after setAdapter, because it creates one tab per page and labels each tab
        // from getPageTitle.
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
