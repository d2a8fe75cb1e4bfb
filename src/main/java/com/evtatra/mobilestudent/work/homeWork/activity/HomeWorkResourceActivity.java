/*
 * Shows a screen with three swipeable tabs, each backed by a list fragment, plus back and search
 * buttons. initData builds the fragments and their tab titles in matching order and hands them to
 * a pager adapter that serves those same instances by position. It then links the tab strip to the
 * pager, so the tabs take their labels from the adapter. The search button opens the resource
 * search screen with a page index extra.
 */
package com.evtatra.mobilestudent.work.homeWork.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.UnderWayResourceFragment;
import com.evtatra.mobilestudent.work.fragment.WorkHomeworkListFragment;
import com.evtatra.mobilestudent.work.fragment.WorkInteractionListFragment;
import com.evtatra.mobilestudent.work.study.activity.StudyResourceSearchActivity;
import com.evtatra.mobilestudent.work.study.bean.CourseBean;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkResourceActivity extends MyActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Parallel to titles: index i of both lists describes the same tab, so the two must be filled
     * in the same order and to the same length.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    CourseBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_resource;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
        UnderWayResourceFragment underWayResourceFragment = UnderWayResourceFragment.newInstance();
        WorkInteractionListFragment workInteractionListFragment = WorkInteractionListFragment.newInstance();
        WorkHomeworkListFragment workHomeworkListFragment = WorkHomeworkListFragment.newInstance();
        // Only the resource fragment is given a page index before it is added to the list.
        underWayResourceFragment.setPageIndex(3);

        fragments.add(underWayResourceFragment);
        fragments.add(workInteractionListFragment);
        fragments.add(workHomeworkListFragment);


        titles.add("资源");
        titles.add("互动");
        titles.add("作业");

        // The adapter returns the prebuilt fragments rather than creating new ones, so getItem(1)
        // yields workInteractionListFragment. getCount reads fragments while getPageTitle reads
        // titles, so a title without a matching fragment would never appear.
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

        // Must run after setAdapter, because the tabs are created here from the adapter's count
        // and page titles.
        tablayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.iv_search, R.id.iv_back})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent();
                intent.setClass(HomeWorkResourceActivity.this, StudyResourceSearchActivity.class);
                // The search screen receives page index 1, unlike the 3 set on the embedded
                // resource fragment.
                intent.putExtra("pageIndex", 1);
                startActivity(intent);
                break;
            default:
        }
    }
}
