/*
 * The main screen after login. It keeps three tab fragments in one container and switches between
 * them by hiding and showing, and it turns push events into dialog-style activities. initView
 * sends the user to the login screen when Common.token is empty; otherwise it reuses or creates
 * the fragments by tag, adds them in one synchronous transaction, and shows the first one.
 * initData opens the RabbitMQ connection on a background thread. Pushes arrive as FirstEvent on
 * the main thread through EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.evtatra.mobilestudent.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.StudentLoginActivity;
import com.evtatra.mobilestudent.bean.FirstEvent;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.me.fragment.MeFragment;
import com.evtatra.mobilestudent.home.onclass.OnClassFragment;
import com.evtatra.mobilestudent.home.onclass.activity.OnClassDialog;
import com.evtatra.mobilestudent.home.onclass.activity.PutHandDialog;
import com.evtatra.mobilestudent.home.onclass.activity.StuScoreDialog;
import com.evtatra.mobilestudent.home.onclass.activity.TeacherAskQuestionDialog;
import com.evtatra.mobilestudent.rabbitmq.RabbitHandler;
import com.evtatra.mobilestudent.signsystem.activity.StudentSignDialog;
import com.evtatra.mobilestudent.work.WorkbenchFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录后的主界面：底部 课表 / 工作台 / 我的 三个标签，并接收 RabbitMQ 推送弹出对应的对话框界面
 */
public final class HomeActivity extends MyActivity implements View.OnClickListener {

    /**
     * The index is the tab position: 0 is the class schedule, 1 is the workbench, 2 is "me".
     * mTabViews must stay in the same order.
     */
    private final Fragment[] mFragments = new Fragment[3];
    /**
     * This stays null when initView sends the user to login, so code that uses it runs only after
     * the tabs are built.
     */
    private TextView[] mTabViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same object registers twice, hence the isRegistered check. A
        // finishing activity is not registered, so it never reacts to pushes.
        if (!isFinishing() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // 没有登录信息（MyApplication 启动时从本地读回）时回到登录界面
        if (TextUtils.isEmpty(Common.token)) {
            // It returns at once, so no fragments or listeners are set up for a session without a
            // token.
            startActivityFinish(StudentLoginActivity.class);
            return;
        }
        mTabViews = new TextView[]{findViewById(R.id.tv_home_onclass), findViewById(R.id.tv_home_work),
                findViewById(R.id.tv_home_me)};
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            mTabViews[i].setOnClickListener(this);
            // After the activity is recreated, the fragment manager already holds the fragments
            // under tags "home0" to "home2". Finding them by tag reuses them instead of adding
            // duplicates.
            mFragments[i] = manager.findFragmentByTag("home" + i);
            if (mFragments[i] == null) {
                mFragments[i] = i == 0 ? OnClassFragment.newInstance()
                        : i == 1 ? WorkbenchFragment.newInstance() : MeFragment.newInstance();
                // Only fragments not found above are added, each under the tag the lookup uses.
                transaction.add(R.id.fl_home_container, mFragments[i], "home" + i);
            }
        }
        // commitNow adds the fragments synchronously, so the show and hide calls in selectTab act
        // on fragments that are already in place.
        transaction.commitNow();
        // The first tab is always shown on start, even after recreation.
        selectTab(0);
    }

    @Override
    protected void initData() {
        // initData skips its work for a finishing activity, such as after the redirect to login,
        // so no connection is opened for it.
        if (isFinishing()) {
            return;
        }
        // 登录后建立 RabbitMQ 连接（接收队列以用户 id 命名），失败只记录日志
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The factory is set up before the connection is made, so the connection uses
                    // the current settings.
                    RabbitHandler.getInstance().setupFactory();
                    RabbitHandler.getInstance().initOrReConnConnection();
                } catch (Exception e) {
                    Log.e("HomeActivity", "RabbitMQ 连接失败", e);
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against the tab views, and its index selects the
        // tab.
        for (int i = 0; i < mTabViews.length; i++) {
            if (v == mTabViews[i]) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // The selected state drives the tab's selector drawable and colors, so exactly one tab
            // shows as selected.
            mTabViews[i].setSelected(i == index);
            if (i == index) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
        }
        // commitAllowingStateLoss lets a tab switch that happens after the state is saved go
        // through without throwing, though that switch may not survive recreation.
        transaction.commitAllowingStateLoss();
    }

    /**
     * RabbitMQ 推送（RabbitMessageListener）：签到、上课、点名举手、老师提问、提问得分
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createSignDialog(FirstEvent event) {
        // Only events whose type equals "HomeActivity", the class's simple name, are handled. A
        // null message is dropped here, because a switch on a null String would throw.
        if (!HomeActivity.class.getSimpleName().equals(event.getMsgType()) || event.getMsg() == null) {
            return;
        }
        Class<? extends Activity> dialog = null;
        switch (event.getMsg()) {
            case "onSign":
                // 签到名单中没有当前用户时不弹出
                if (!TextUtils.isEmpty(Common.signId)) {
                    dialog = StudentSignDialog.class;
                }
                break;
            case "onClass":
                dialog = OnClassDialog.class;
                break;
            case "putHand":
                dialog = PutHandDialog.class;
                break;
            case "teaAskQuestion":
                dialog = TeacherAskQuestionDialog.class;
                break;
            case "stuScore":
                dialog = StuScoreDialog.class;
                break;
            // An unknown message leaves dialog as null, so nothing is started.
            default:
                break;
        }
        // The finishing check keeps a late push from starting a screen on top of an activity that
        // is closing.
        if (dialog != null && !isFinishing()) {
            startActivity(dialog);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from holding this activity and delivering to it after
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
