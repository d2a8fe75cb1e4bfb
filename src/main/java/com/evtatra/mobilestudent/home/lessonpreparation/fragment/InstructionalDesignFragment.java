/*
 * Shows the shared current teaching design in a lazily loaded tab. updateUI reads
 * Common.instructionalDesignBean and runs on the first data load, on resume, when the tab becomes
 * visible, and when an EventBus "refresh" message arrives, so code that changes the shared design
 * must post that message for an open tab to update. Registration in initView is paired with
 * removal in onDestroy.
 */
package com.evtatra.mobilestudent.home.lessonpreparation.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.work.bean.InstructionalDesignBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 教学设计页签：显示当前教学设计（Common.instructionalDesignBean）的名称、创建时间和状态，
 * 收到 "refresh" 时更新
 */
public class InstructionalDesignFragment extends MyLazyFragment {
    @BindView(R.id.tv_design_name)
    TextView tvDesignName;
    @BindView(R.id.tv_design_date)
    TextView tvDesignDate;
    @BindView(R.id.tv_design_status)
    TextView tvDesignStatus;

    public static InstructionalDesignFragment newInstance() {
        return new InstructionalDesignFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instructional_design;
    }

    @Override
    protected void initView() {
        // EventBus throws if a subscriber registers twice, so the check keeps a repeated initView
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        updateUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the views are bound; the null check in updateUI covers that
        // case.
        if (isVisibleToUser) {
            updateUI();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDesign(MessageEvent messageEvent) {
        // MessageEvent texts other than "refresh" are ignored.
        if ("refresh".equals(messageEvent.getMsg())) {
            updateUI();
        }
    }

    private void updateUI() {
        InstructionalDesignBean bean = Common.instructionalDesignBean;
        // Returns early when there is no design or the views are not yet bound; tvDesignName
        // stands in for all three because they are bound together.
        if (bean == null || tvDesignName == null) {
            return;
        }
        tvDesignName.setText(bean.getDesignName());
        tvDesignDate.setText("创建时间：" + bean.getCreateTime());
        // Only 1 shows 启用; 0 or any other value shows 停用.
        tvDesignStatus.setText(bean.getDesignStatus() == 1 ? "启用" : "停用");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
