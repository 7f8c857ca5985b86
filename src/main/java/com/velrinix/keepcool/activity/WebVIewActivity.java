/*
 * Opens the address passed in the intent extra "url" in a full-size AgentWeb view inside llWeb,
 * logs that address, and releases the web view when the activity is destroyed.
 */
package com.velrinix.keepcool.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.UnderWayDetailsActivity.CustomSettings;
import com.just.agentweb.AgentWeb;

public class WebVIewActivity extends AppCompatActivity {
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    AgentWeb mAgentWeb2;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_v_iew);
        // Binding must happen before llWeb is used as the AgentWeb parent below.
        ButterKnife.bind(this);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
        }

        LogUtils.d("mAgentWeb2", url);
        // go(url) starts loading at once; the settings object comes from UnderWayDetailsActivity.
        mAgentWeb2 = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator(-1, 0)// 使用默认进度条
                .setAgentWebWebSettings(new CustomSettings())//设置 IAgentWebSettings
                .createAgentWeb()//
                .ready()//
                .go(url);
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb2 != null) {
            mAgentWeb2.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
