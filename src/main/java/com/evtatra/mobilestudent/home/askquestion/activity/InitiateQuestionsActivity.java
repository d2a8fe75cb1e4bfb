/*
 * Starts a question session. The screen title comes from the "questionType" intent extra. Below
 * it, a ViewPager holds two tabs, and each tab is a new RaiseHandsFragment. The fragments and
 * titles lists feed a FragmentStatePagerAdapter, and TabLayout builds its tabs from that adapter.
 * The start button opens AskQuestionMarkActivity, and the back arrow closes this screen.
 */
package com.evtatra.mobilestudent.home.askquestion.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.evtatra.mobilestudent.home.askquestion.fragment.RaiseHandsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起提问界面
 **/
public class InitiateQuestionsActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_initiate_question)
    TextView tvInitiateQuestion;
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_initiate_question;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the caller passed no "questionType" extra, and that
        // null goes straight to setText.
        String questionType = getIntent().getStringExtra("questionType");
        getStatusBarConfig().statusBarDarkFont(false)
                .init();

        tvTitle.setText(questionType);
    }

    @Override
    protected void initData() {
        // fragments and titles are parallel lists: index i in each belongs to the same page, and
        // the adapter counts pages by fragments, so titles must have at least as many entries.
        fragments.add(RaiseHandsFragment.newInstance());
        fragments.add(RaiseHandsFragment.newInstance());
        // The tab labels are fixed text with the counts written in; nothing here computes them
        // from data.
        titles.add("已举手(4)");
        titles.add("未举手(4)");
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            @NonNull
            public Fragment getItem(int position) {
                // Returns the same stored instance each time, so the pages always show the
                // fragments created in initData.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only hands off to the superclass, which saves the fragment's state and removes
                // it when its page leaves the kept range.
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Must run after setAdapter, because the tabs are built from the adapter's getCount and
        // getPageTitle.
        tablayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.iv_back, R.id.tv_initiate_question})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_initiate_question:
                // Opens the question-mark course list on top of this screen; this screen stays
                // open.
                startActivity(AskQuestionMarkActivity.class);
                break;

            default:
                break;
        }
    }
}
