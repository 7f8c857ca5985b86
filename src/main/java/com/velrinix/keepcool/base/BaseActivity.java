/*
 * Abstract base for screens: onCreate styles the status bar, sets the subclass layout, binds
 * ButterKnife views, then runs the two initData hooks in order. Event-bus registration is tied to
 * onStart and onStop.
 */
package com.velrinix.keepcool.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.velrinix.keepcool.R;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;

/**
 * 作用: 基类
 */

public abstract class BaseActivity extends AppCompatActivity {


    BasePopupView popupView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.d("Activity", ActivityUtils.getTopActivity().getClass().getName());


        ImmersionBar.with(this).init();
        // ButterKnife.bind and initImmersionBar look up views inside the layout, so the layout
        // must be set first.
        setContentView(getLayoutId());
        initImmersionBar();
        ButterKnife.bind(this);
        // Subclasses override either hook; the Bundle one runs first and gets null on a fresh
        // start.
        initData(savedInstanceState);
        initData();
    }


    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    protected void initData() {

    }


    protected abstract int getLayoutId();

    // 沉浸式状态栏设施
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).init();
    }


    @Override
    public void onStart() {
        super.onStart();
        // BusUtils delivers events to this activity only between onStart and onStop.
        BusUtils.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusUtils.unregister(this);
    }
}
