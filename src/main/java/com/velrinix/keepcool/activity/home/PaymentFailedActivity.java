/*
 * Shows the screen after a failed payment. Tapping the toolbar closes only this screen. The back
 * text and the place-order button also close the cashier, order, cart and order-list activities,
 * which takes the user out of the purchase flow entirely.
 */
package com.velrinix.keepcool.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.my.ActiveOrdersActivity;
import com.velrinix.keepcool.activity.my.KPOrderActivity;
import com.velrinix.keepcool.activity.my.MallOrderActivity;
import com.velrinix.keepcool.activity.my.ToBePaidDetailsActivity;
import com.velrinix.keepcool.activity.my.WelfareOrdersActivity;
import com.velrinix.keepcool.activity.shopping.CartListActivity;
import com.velrinix.keepcool.base.BaseActivity;

public class PaymentFailedActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_failed;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("支付");


    }

    @OnClick({R.id.toolbar, R.id.tv_back, R.id.tv_place_order})
    public void onClick(View view) {
        switch (view.getId()) {
            // This path finishes only this activity, so the cashier and order screens beneath it
            // stay open.
            case R.id.toolbar:
                    finish();
                break;
            case R.id.tv_back:
            // The place-order button runs the same teardown as back. It does not start a new order
            // here.
            case R.id.tv_place_order:
                finish();
                ActivityUtils.finishActivity(CashierActivity.class);
                ActivityUtils.finishActivity(OrderActivity.class);
                ActivityUtils.finishActivity(CartListActivity.class);
                ActivityUtils.finishActivity(ToBePaidDetailsActivity.class);
                ActivityUtils.finishActivity(MallOrderActivity.class);
                ActivityUtils.finishActivity(KPOrderActivity.class);
                ActivityUtils.finishActivity(WelfareOrdersActivity.class);
                ActivityUtils.finishActivity(ActiveOrdersActivity.class);
                break;
        }
    }
}
