/*
 * Review screen that pages between three task lists (resources, interactions and homework) under a
 * tab bar, with a side drawer opened from a header button. initView reads the task-type title and
 * the starting tab index from the launching Intent. initData then builds the fragments and titles
 * as two parallel lists, wires them into a pager, links the tabs and selects the requested tab.
 * Changing page afterwards rewrites the header as the page title plus a review suffix.
 */
package com.evtatra.mobilestudent.work.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.homework.fragment.EndHomeworkFragment;
import com.evtatra.mobilestudent.home.interaction.fragment.SendInteractionNewFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.EndingResourceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程任务批改
 */
public class CourseTasksCorrectActivity extends MyActivity {

    @BindView(R.id.tv_course_task_title)
    TextView tvCourseTaskTitle;
    @BindView(R.id.tv_choose_course_task)
    TextView tvChooseCourseTask;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout                               drawerLayout;
    @BindView(R.id.main_left_drawer_layout)
    ScrollView                                 main_left_drawer_layout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * Starting tab index from the "whichTab" extra, 0 when absent. It must be 0, 1 or 2, because
     * getTabAt is called with it against exactly three tabs.
     */
    int whichTab;

    /**
     * fragments and titles are parallel lists: index 0 is resources, 1 is interaction and 2 is
     * homework. The adapter reads both at the same position, so adding a page means adding to both
     * lists in the same order.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_tasks_correct;
    }

    @Override
    protected void initView() {
        getStatusBarConfig()
                .statusBarDarkFont(false)
                .init();

        tv2.setSelected(true);

        String s = getIntent().getStringExtra("taskType");
        whichTab = getIntent().getIntExtra("whichTab",0);
        tvCourseTaskTitle.setText(s);
    }

    @Override
    protected void initData() {
        fragments.add(EndingResourceFragment.newInstance());
        fragments.add(SendInteractionNewFragment.newInstance());
        fragments.add(EndHomeworkFragment.newInstance());
        titles.add("资源");
        titles.add("互动");
        titles.add("作业");

        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the instance created in initData rather than a new one, so a page that
                // the state adapter destroys and recreates reuses the same fragment object.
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
        tablayout.setupWithViewPager(viewpager);
        // This tab is selected before the page listener below is attached, so the initial
        // selection does not trigger onPageSelected. The header keeps the taskType text until the
        // user changes page; for example, whichTab 2 shows the homework page under the launcher's
        // title.
        tablayout.getTabAt(whichTab).select();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, page 2 yields 作业 followed by 批改, which is the homework review
                // title.
                tvCourseTaskTitle.setText(titles.get(position) + "批改");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.iv_back,R.id.tv_choose_course_task})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_choose_course_task:
                // Toggles the left drawer, so a second tap on the same button closes it.
                if (drawerLayout.isDrawerOpen(main_left_drawer_layout)) {
                    drawerLayout.closeDrawer(main_left_drawer_layout);
                } else {
                    drawerLayout.openDrawer(main_left_drawer_layout);
                }
                break;
        }
    }
}
