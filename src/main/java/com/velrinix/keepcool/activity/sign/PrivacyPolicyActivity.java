/*
 * Shows a titled screen that loads a web page into its LinearLayout through AgentWeb. Tapping the
 * toolbar closes the screen, and onDestroy passes the destroy event on to AgentWeb's lifecycle.
 */
package com.velrinix.keepcool.activity.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.just.agentweb.AgentWeb;

public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll)
    LinearLayout ll;

    AgentWeb mAgentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("隐私政策");

        // -1 for both sizes is MATCH_PARENT, so the web view fills the layout. useDefaultIndicator
        // adds AgentWeb's default loading bar with the given color and height arguments.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 3)
                .createAgentWeb()
                .ready()
                .go("https://www.baidu.com/");
    }


    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onDestroy runs without initData having built the
        // AgentWeb instance.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
