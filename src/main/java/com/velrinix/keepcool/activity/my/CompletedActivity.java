/*
 * Shows a completed-order screen with a back toolbar, and opens the logistics screen on request.
 * initData only sets up the header.
 */
package com.velrinix.keepcool.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;

public class CompletedActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife from activity_completed, which getLayoutId supplies to the base
     * class.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_Delete_order)
    TextView tvDeleteOrder;
    @BindView(R.id.tv_View_Logistics)
    TextView tvViewLogistics;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_completed;

    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("已完成");
    }

    /**
     * A toolbar tap closes the screen; the logistics tap opens the next screen.
     */
    @OnClick({R.id.toolbar, R.id.tv_View_Logistics, R.id.tv_Delete_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_View_Logistics:
                // A bare Intent is used, so no order data reaches the logistics screen.
                startActivity(new Intent(this, LogisticsInformationActivity.class));
                break;
            case R.id.tv_Delete_order:
                break;
        }
    }
}
