/*
 * Abstract base for fragments that keeps one root view per instance and reuses it when the view is
 * created again. onCreateView binds ButterKnife, finds the toolbar, runs initData and fits the
 * layout under the status bar; initView runs only on the first onResume after creation or after
 * onDestroy.
 */
package com.velrinix.keepcool.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BusUtils;
import com.velrinix.keepcool.R;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.lxj.xpopup.core.BasePopupView;

/**
 * 作用: 基类
 */

public abstract class BaseFragment extends SimpleImmersionFragment  {

    protected View statusBarView;
    protected View mRootView;
    BasePopupView popupView;

    private Unbinder unbinder;
    protected Toolbar toolbar;
    /**
     * Cleared by the first onResume and set again in onDestroy, so initView runs once per fragment
     * lifetime.
     */
    boolean isFirstLoad = true;
    int space;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 根据布局创建Fragemnt视图
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            // A reused root view may still sit in its old container, and a view with a parent
            // cannot be added again, so it is detached first.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }

        // 绑定butterKnife
        unbinder = ButterKnife.bind(this, mRootView);

        // toolbar is null when the layout has no view with id toolbar.
        toolbar = mRootView.findViewById(R.id.toolbar);
        // Runs on every view creation, even with a reused root, and before fitsLayoutOverlap, so a
        // subclass can set statusBarView here.
        initData();
        fitsLayoutOverlap();

        return mRootView;
    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        isFirstLoad = true;
    }

    protected abstract int getLayoutId();



    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {

            initView();
            isFirstLoad = false;
        }

    }

    protected abstract void initView();

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Pads for the status bar through statusBarView when a subclass set one, otherwise by treating
     * toolbar as the title bar.
     */
    private void fitsLayoutOverlap() {
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        } else {
            ImmersionBar.setTitleBar(this, toolbar);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        BusUtils.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusUtils.unregister(this);
    }


}
