/*
 * Shows the screen after a successful payment and routes the user onward from there. Both back
 * controls finish this screen together with every cashier, order, cart and order-list activity
 * still open, which unwinds the whole purchase flow in one tap. The order button reads the Intent
 * extra "type", opens the matching order list, and for some types first sets sticky BusUtils tags
 * that the opened list can read. It then finishes this screen.
 */
package com.velrinix.keepcool.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.my.ActiveOrdersActivity;
import com.velrinix.keepcool.activity.my.KPOrderActivity;
import com.velrinix.keepcool.activity.my.MallOrderActivity;
import com.velrinix.keepcool.activity.my.ToBePaidDetailsActivity;
import com.velrinix.keepcool.activity.my.WelfareOrdersActivity;
import com.velrinix.keepcool.activity.shopping.CartListActivity;
import com.velrinix.keepcool.base.BaseActivity;

public class PaySuccessActivity extends BaseActivity {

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
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("支付");
    }

    @OnClick({R.id.toolbar, R.id.tv_back, R.id.tv_order})
    public void onClick(View view) {
        switch (view.getId()) {
            // The toolbar and the back text share one branch. finishActivity(Class) closes any
            // running instance of each listed class, so the user lands below the purchase flow and
            // not back on the cashier or order form.
            case R.id.toolbar:
            case R.id.tv_back:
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
            case R.id.tv_order:
                // Without extras no order list is opened, and the screen simply finishes at the
                // bottom of this branch.
                Bundle bundleType = getIntent().getExtras();
                if (bundleType != null) {
                    String type = bundleType.getString("type");
                    switch (type) {
                        // Purchases from that shop and from the cart both lead to the same mall
                        // order list, and no sticky tag is posted.
                        case "酷养商城":
                        case "购物车":
                            ActivityUtils.startActivity(MallOrderActivity.class);
                            break;
                        case "会员商城":
                            // Sticky events stay until they are removed. Dropping the welfare tag
                            // before posting the KP tag leaves only the current tag for
                            // KPOrderActivity. The welfare branch below does the reverse.
                            BusUtils.removeSticky("福利订单");
                            BusUtils.postSticky("KP订单");
                            ActivityUtils.startActivity(KPOrderActivity.class);
                            break;
                        case "福利商城":
                            BusUtils.removeSticky("KP订单");
                            BusUtils.postSticky("福利订单");
                            ActivityUtils.startActivity(WelfareOrdersActivity.class);
                            break;
                        case "活动商品":
                            BusUtils.postSticky("活动订单");
                            ActivityUtils.startActivity(ActiveOrdersActivity.class);
                            break;
                    }
                }
                // Finishing after the start means pressing back on the opened order list does not
                // return to this success page.
                finish();
                break;
        }
    }
}
