/*
 * Order-detail screen for an order awaiting shipment, using the activity_to_be_delivered3 layout;
 * it shows the back icon and title, and tapping the toolbar closes it.
 */
package com.velrinix.keepcool.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;

/**
 * 待发货订单详情
 */
public class ToBeDeliveredActivity3 extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_for_after_sales)
    TextView tvForAfterSales;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_be_delivered3;
    }

    @Override
    protected void initData() {
        // The back icon is switched on at start-up, and the title is set to a fixed string.
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
    }

    @OnClick({ R.id.tv_for_after_sales,R.id.toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_for_after_sales:
                break;
        }
    }
}
