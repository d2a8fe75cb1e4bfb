/*
 * Base activity that, inside initLayout, binds ButterKnife views after super.initLayout(), then
 * finds the first TitleBar in the content tree and routes its clicks here. It also offers lazy
 * status bar setup, toasts, a main-thread Handler for delayed tasks and one reusable loading
 * dialog. showLoading and showComplete move to the UI thread when called from another thread.
 * onDestroy clears the pending Handler tasks and dismisses the dialog before calling super.
 */
package com.evtatra.mobilestudent.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.toast.ToastUtils;

/**
 * 项目中 Activity 的基类：设置布局、绑定 ButterKnife，再依次调用 initView()、initData()
 */
public abstract class MyActivity extends BaseActivity implements OnTitleBarListener {

    private ImmersionBar mImmersionBar;
    private TitleBar mTitleBar;
    /**
     * Bound to the main looper, so postDelayed tasks run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Built on the first showLoading and kept for the activity's life; mLoadingText is created in
     * the same step, so it is non-null whenever mLoadingDialog is.
     */
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    @Override
    protected void initLayout() {
        super.initLayout();
        // ButterKnife.bind(this) looks views up in the activity's window, so it must follow
        // whatever call sets the content view.
        ButterKnife.bind(this);
        // 布局中有标题栏时，点击左边返回（子类可设置自己的监听）
        mTitleBar = findTitleBar(findViewById(android.R.id.content));
        // A layout without a TitleBar leaves mTitleBar null, and then setTitle and setRightIcon
        // leave no mark on any bar.
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
        }
    }

    /**
     * Depth-first in child order; returns the first TitleBar found, or null if there is none.
     * Example: content → LinearLayout → [TitleBar, RecyclerView] returns the TitleBar as the
     * LinearLayout's first child, without visiting the RecyclerView.
     */
    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(((ViewGroup) view).getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeps the window title and the bar title in step.
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    /**
     * 在标题栏右边显示图标
     */
    public void setRightIcon(int id) {
        if (mTitleBar != null) {
            ImageView iconView = new ImageView(this);
            iconView.setImageResource(id);
            // 12 dp in pixels: at density 3.0, (int)(12 * 3.0) = 36 px on each side.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            iconView.setPadding(padding, 0, padding, 0);
            // Each call adds another ImageView, so two calls show two icons. The icon sits at the
            // right end, centred vertically, and gets no click handler here.
            mTitleBar.addView(iconView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
    }

    @Override
    public void onLeftClick(View v) {
        // Acts like the system back key, so a subclass that overrides onBackPressed changes this
        // as well.
        onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {}

    @Override
    public void onRightClick(View v) {}

    /**
     * 状态栏沉浸
     */
    public ImmersionBar getStatusBarConfig() {
        // Created once per activity and then reused; callers chain their settings and call init()
        // themselves.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
        return mImmersionBar;
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void startActivityFinish(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
        // The current activity finishes right after starting the next one, so Back from the new
        // screen does not return to it.
        finish();
    }

    /**
     * 延迟执行（界面销毁时取消）
     */
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        // Returns false if the runnable could not be queued, for example when the looper is
        // quitting.
        return mHandler.postDelayed(runnable, delayMillis);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    /**
     * 显示加载对话框，可重复调用，也可在子线程或界面关闭后调用
     */
    public void showLoading(final String text) {
        // Off the UI thread, the call re-posts itself there and returns at once, so the dialog
        // appears a moment later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading(text);
                }
            });
            return;
        }
        // Showing a dialog on a finishing or destroyed activity can throw a window error, so the
        // call is dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            // 20 dp: at density 2.0 this is 40 px, used both as the border and as the gap between
            // the spinner and the text.
            int padding = (int) (20 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(this));
            mLoadingText = new TextView(this);
            mLoadingText.setPadding(padding, 0, 0, 0);
            layout.addView(mLoadingText);
            mLoadingDialog = new Dialog(this);
            // Must come before setContentView; requesting a window feature after content is added
            // throws.
            mLoadingDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(layout);
            // A touch outside does not close it, but the back key still can, because cancelable
            // keeps its default.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // A repeated call only changes the text, and there is no call count, so the first
        // showComplete closes the dialog even after several showLoading calls.
        mLoadingText.setText(text);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭加载对话框
     */
    public void showComplete() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showComplete();
                }
            });
            return;
        }
        // The isDestroyed check skips dismissing a dialog whose window is already gone.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every pending postDelayed task so that none runs against the destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        // Dismissed before super.onDestroy so the dialog window is not leaked.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
