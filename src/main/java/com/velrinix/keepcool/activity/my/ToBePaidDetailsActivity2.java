/*
 * A variant of the order detail screen on the same layout that loads no order: it shows the back
 * icon and title, closes on a toolbar tap, and opens the cashier screen when pay is tapped.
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
import com.velrinix.keepcool.activity.home.CashierActivity;
import com.velrinix.keepcool.base.BaseActivity;

public class ToBePaidDetailsActivity2 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_cancellation_order)
    TextView tvCancellationOrder;
    @BindView(R.id.tv_Go_pay)
    TextView tvGoPay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_be_paid_details;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
    }


    @OnClick({R.id.toolbar, R.id.tv_cancellation_order, R.id.tv_Go_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar: // 返回
                finish();
                break;
            case R.id.tv_Go_pay: // 立即支付
                // The cashier screen starts with no extras, whereas the main detail screen passes
                // the order id, the amount and the mall type.
                startActivity(new Intent(ToBePaidDetailsActivity2.this, CashierActivity.class));
                break;
        }
    }
}
