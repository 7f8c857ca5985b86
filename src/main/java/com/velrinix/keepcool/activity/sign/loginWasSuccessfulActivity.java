/*
 * Confirmation screen shown after registration, with the header titled as registration. Tapping
 * the login text finishes both the RegisterActivity held in its static field and this screen,
 * returning to whatever lies beneath them. Tapping the toolbar closes only this screen.
 */
package com.velrinix.keepcool.activity.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;

public class loginWasSuccessfulActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_was_successful;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("注册");
    }

    @OnClick({R.id.tv_login, R.id.toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // RegisterActivity is closed through its static registerActivity reference, so it
                // must still be set when this screen is open.
                RegisterActivity.registerActivity.finish();
                finish();
                break;
            case R.id.toolbar:
                finish();
                break;
        }
    }
}
