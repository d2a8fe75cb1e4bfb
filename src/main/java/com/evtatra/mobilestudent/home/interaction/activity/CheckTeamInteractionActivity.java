/*
 * Screen with a collapsing header and three tabbed pages of team interaction submissions, labelled
 * not submitted, not scored and scored. initView places the toolbar under the status bar and
 * registers the activity as the scrim listener. initData fills the fragment list and the title
 * list in matching order and hands them to a pager adapter, which the TabLayout then mirrors.
 * Tapping the detail row opens InteractionDetailActivity, and the header title changes text when
 * the collapsing layout's scrim is shown or hidden.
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
import com.evtatra.mobilestudent.home.interaction.fragment.AlreadyScoreTeamInteractionFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.NoScoreTeamResourceFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.UnLeaveMessageTeamFragment;
import com.evtatra.mobilestudent.widget.XCollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description 查看留言
 */
public class CheckTeamInteractionActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener{
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;

    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;

   @BindView(R.id.tv_title)
   TextView tvTitle;

    @BindView(R.id.rl_class_stu_count)
    RelativeLayout rlClassStuCount;

    @BindView(R.id.ll_resource_detail)
    LinearLayout llResourceDetail;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;



    /**
     * Pages in tab order. Entry i pairs with entry i of titles, and the two lists must stay the
     * same length because the adapter counts only this one.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_team_interaction;
    }

    @Override
    protected void initView() {

        ImmersionBar.setTitleBar(this, mToolbar);

        mCollapsingToolbarLayout.setOnScrimsListener(this);

    }


    @Override
    protected void initData() {

        fragments.add(UnLeaveMessageTeamFragment.newInstance());
        fragments.add(NoScoreTeamResourceFragment.newInstance());
        fragments.add(AlreadyScoreTeamInteractionFragment.newInstance());

        // Tab labels read "not submitted", "not scored" and "scored", and each has a count in
        // parentheses.
        titles.add("未提交(10)");
        titles.add("未评分(10)");
        titles.add("已评分(10)");


        // getItem returns instances already held in the list rather than creating new ones, so the
        // list must be filled before the adapter is set.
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
        // Called after setAdapter so the tabs are built from the adapter's three page titles.
        tablayout.setupWithViewPager(viewpager);
    }


    @OnClick({R.id.ll_resource_detail})
    public void onClick(View view){
        switch (view.getId()){

            case R.id.ll_resource_detail:
                startActivity(InteractionDetailActivity.class);
                break;
        }
    }


    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // When the scrim is shown, the title shows a class name; when it is hidden, the title
        // reads "view messages".
        if(shown)
        {
            tvTitle.setText("2018建筑工程1班");
        }
        else {
            tvTitle.setText("查看留言");
        }
    }
}
