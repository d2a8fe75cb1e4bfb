/*
 * Shows a screen of a student's homework with a collapsing toolbar, a fold-out pie chart of
 * scores, and three tabbed fragment pages. initView sets up the toolbar, the scrim listener, the
 * fold icon and six fixed pie slices. initData fills matching fragment and title lists and
 * connects them to the ViewPager and TabLayout. Clicks either open HomeworkDetailActivity or flip
 * isScoreDistributionFold, which updateUI then applies to the section and icon. Both init methods
 * use the view fields that CheckPersonalHomeworkActivity_ViewBinding assigns.
 */
package com.evtatra.mobilestudent.home.homework.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.evtatra.mobilestudent.home.homework.fragment.AlreadyScorePersonalHomeworkFragment;
import com.evtatra.mobilestudent.home.homework.fragment.NoScorePersonalHomeworkFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.UnLeaveMessagePersonalFragment;
import com.evtatra.mobilestudent.widget.XCollapsingToolbarLayout;
import com.evtatra.mobilestudent.widget.discview.DataItem;
import com.evtatra.mobilestudent.widget.discview.DiscView;

import java.util.ArrayList;
import java.util.List;

public class CheckPersonalHomeworkActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Parallel to titles: the page at position i shows fragments.get(i) under titles.get(i). The
     * adapter reads both lists by the same position, so they must stay the same length.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @BindView(R.id.rl_class_stu_count)
    RelativeLayout rlClassStuCount;
    @BindView(R.id.ll_resource_detail)
    LinearLayout llResourceDetail;
    @BindView(R.id.iv_fold)
    ImageView ivFold;
    @BindView(R.id.rl_fold_button)
    RelativeLayout rlFoldButton;
    @BindView(R.id.ll_score_distribution)
    LinearLayout llScoreDistribution;
    @BindView(R.id.disc)
    DiscView disc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * true means the score distribution is folded. The flag starts folded.
     */
    private boolean isScoreDistributionFold = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_personal_homework;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        // Only the icon is set here; llScoreDistribution's visibility is left as the layout
        // defines it until the first toggle.
        if (isScoreDistributionFold) {
            ivFold.setImageResource(R.mipmap.class_under005);
        } else {
            ivFold.setImageResource(R.mipmap.class_on002);
        }
        // Looks up the same id as the bound disc field.
        DiscView discView = (DiscView) findViewById(R.id.disc);
        List<DataItem> data = new ArrayList<>();
        // The six weights, 30+20+20+10+10+10, add up to 100. Each weight is paired with its own
        // color resource.
        data.add(new DataItem(30, getResources().getColor(R.color.color1)));
        data.add(new DataItem(20, getResources().getColor(R.color.color2)));
        data.add(new DataItem(20, getResources().getColor(R.color.color3)));
        data.add(new DataItem(10, getResources().getColor(R.color.color4)));
        data.add(new DataItem(10, getResources().getColor(R.color.color5)));
        data.add(new DataItem(10, getResources().getColor(R.color.color6)));
        discView.setItems(data);
    }

    @Override
    protected void initData() {
        // Adding the fragments in this order fixes the tab order: position 0, 1 and 2 in that
        // sequence.
        fragments.add(UnLeaveMessagePersonalFragment.newInstance());
        fragments.add(NoScorePersonalHomeworkFragment.newInstance());
        fragments.add(AlreadyScorePersonalHomeworkFragment.newInstance());
        // Added in the same order as the fragments. Each title carries a fixed count in
        // parentheses.
        titles.add("未留言(20)");
        titles.add("未评分(10)");
        titles.add("已评分(10)");
        // getItem returns the instance already in the list rather than making a new one, so
        // reopening a page reuses the same fragment object.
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
        // Makes one tab per adapter page and labels it from getPageTitle, so each tab's text comes
        // from titles.
        tablayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.ll_resource_detail, R.id.rl_fold_button})
    public void onClick(View v) {
        // Only the two ids named in @OnClick reach this method; default covers any other view.
        switch (v.getId()) {
            case R.id.ll_resource_detail:
                startActivity(HomeworkDetailActivity.class);
                break;
            case R.id.rl_fold_button:
                // For example, a click while folded (true) makes the flag false, and updateUI then
                // shows the section with the class_on002 icon.
                isScoreDistributionFold = !isScoreDistributionFold;
                updateUI();
                break;
            default:
                break;
        }
    }

    private void updateUI() {
        if (isScoreDistributionFold) {
            // GONE removes the section from the layout entirely, so the views below it move up.
            llScoreDistribution.setVisibility(View.GONE);
            ivFold.setImageResource(R.mipmap.class_under005);
        } else {
            llScoreDistribution.setVisibility(View.VISIBLE);
            ivFold.setImageResource(R.mipmap.class_on002);
        }
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout xcollapsingtoolbarlayout, boolean shown) {
        // Switches between two fixed title strings depending on whether the scrim is shown.
        if (shown) {
            tvTitle.setText("2018建筑工程1班");
        } else {
            tvTitle.setText("学生提交作业情况");
        }
    }
}
