/*
 * Base fragment that inflates its layout once and keeps the root view, so when the view is created
 * again it reuses the same views and bindings. lazyInit runs initView and initData a single time.
 * It is triggered by onViewCreated when the fragment is already visible, or later by
 * setUserVisibleHint(true) once the view exists. Loading and toasts are passed on to the host when
 * it is a MyActivity.
 */
package com.evtatra.mobilestudent.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;

/**
 * 项目中 Fragment 的基类：加载布局并绑定 ButterKnife；在 ViewPager 中第一次可见时
 * （不在 ViewPager 中则创建视图后）依次调用 initView()、initData()
 */
public abstract class MyLazyFragment<A extends MyActivity> extends Fragment {

    private View mRootView;
    /**
     * Set on the first lazyInit and never reset, so a recreated view does not load its data again.
     */
    private boolean mInitialized;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // On reuse, the cached view may still hang on its old parent, and adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, mRootView);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getUserVisibleHint defaults to true, so a fragment outside a ViewPager initialises here.
        // Pages that a FragmentPagerAdapter keeps off screen get false and wait.
        if (getUserVisibleHint()) {
            lazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while mRootView is still null; in that case
        // onViewCreated does the work instead.
        if (isVisibleToUser && mRootView != null) {
            lazyInit();
        }
    }

    private void lazyInit() {
        if (!mInitialized) {
            mInitialized = true;
            initView();
            initData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * The cast is checked only against MyActivity, so a host that is another MyActivity subclass
     * passes here and fails where the result is used as A; returns null when detached.
     */
    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        return (A) getActivity();
    }

    public <V extends View> V findViewById(int id) {
        // Searches only inside this fragment's root view and returns null before onCreateView.
        return mRootView == null ? null : mRootView.<V>findViewById(id);
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String text) {
        // Does nothing when detached or when hosted by a different activity type.
        if (getActivity() instanceof MyActivity) {
            ((MyActivity) getActivity()).showLoading(text);
        }
    }

    public void showComplete() {
        if (getActivity() instanceof MyActivity) {
            ((MyActivity) getActivity()).showComplete();
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new android.content.Intent(getContext(), clazz));
    }

    public void startActivityFinish(Class<? extends Activity> clazz) {
        startActivity(clazz);
        // getActivity() is null once the fragment is detached, so finish is skipped then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
