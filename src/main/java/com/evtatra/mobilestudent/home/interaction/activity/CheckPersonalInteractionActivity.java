/*
 * Shows a collapsing header above three tabbed pages of personal interactions: not submitted, not
 * scored and scored. initView fits the toolbar under the status bar and registers this activity
 * for scrim changes, which swap the title text as the header collapses or expands. initData fills
 * the parallel fragments and titles lists, gives the ViewPager an adapter that reads both by
 * position, and links the TabLayout to it. Tapping the detail row opens InteractionDetailActivity.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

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
import com.evtatra.mobilestudent.home.interaction.fragment.AlreadyScorePersonalInteractionFragment;
import com.evtatra.mobilestudent.home.interaction.fragment.NoScorePersonalInteractionFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.UnLeaveMessagePersonalFragment;
import com.evtatra.mobilestudent.widget.XCollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @pace: 查看个人互动的
 */
public class CheckPersonalInteractionActivity extends MyActivity  implements XCollapsingToolbarLayout.OnScrimsListener {

    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.ll_resource_detail)
    LinearLayout llResourceDetail;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_class_stu_count)
    RelativeLayout rlClassStuCount;
    /**
     * fragments and titles are parallel lists: entry i of each describes the same page, so both
     * must grow together and stay the same length.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_personal_interaciton;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);



    }

    @Override
    protected void initData() {
        fragments.add(UnLeaveMessagePersonalFragment.newInstance());
        fragments.add(NoScorePersonalInteractionFragment.newInstance());
        fragments.add(AlreadyScorePersonalInteractionFragment.newInstance());
        // The labels are literal strings with their counts written in, for example 未评分(10) for the
        // second tab.
        titles.add("未提交(20)");
        titles.add("未评分(10)");
        titles.add("已评分(10)");
        // FragmentStatePagerAdapter may destroy off-screen pages and later call getItem again.
        // Here getItem returns the same instances held in the list instead of creating new ones.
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

        // Called after setAdapter so TabLayout builds one tab per page, labelled from
        // getPageTitle.
        tablayout.setupWithViewPager(viewpager);

    }

    @OnClick({R.id.ll_resource_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_resource_detail:
                // Opens the detail screen with no extras.
                startActivity(InteractionDetailActivity.class);
                break;
        }
    }

    /**
     * {@link XCollapsingToolbarLayout.OnScrimsListener}
     */

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // 根据 Toolbar 折叠状态切换标题
        if (shown) {
            // While the listener reports the scrim as shown, the title shows a fixed class name.
            tvTitle.setText("2018建筑工程1班");

        } else {
            // When the scrim is hidden, the title returns to 查看留言.
            tvTitle.setText("查看留言");

        }
    }

}
