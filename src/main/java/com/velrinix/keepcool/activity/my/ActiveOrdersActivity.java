/*
 * Activity-order screen on TabsActivity with five tabs titled all, awaiting payment, awaiting
 * shipment, awaiting receipt and completed. The order of the page calls fixes both the tab order
 * and the page index, so "all" is page 0 and opens first.
 */
package com.velrinix.keepcool.activity.my;

import com.velrinix.keepcool.fragment.my.ActiveOrdersAllFragment;
import com.velrinix.keepcool.fragment.my.ActiveOrdersCompletedFragment;
import com.velrinix.keepcool.fragment.my.ActiveOrdersToBeDeliveredFragment;
import com.velrinix.keepcool.fragment.my.ActiveOrdersToBeReceivedFragment;
import com.velrinix.keepcool.fragment.my.ActiveOrdersToBeShippedFragment;

/**
 * 活动商品订单
 */
public class ActiveOrdersActivity extends TabsActivity {

    @Override
    protected void initPages() {
        tvTitle.setText("活动订单");
        page(new ActiveOrdersAllFragment(), "全部");
        page(new ActiveOrdersToBeShippedFragment(), "待付款");
        page(new ActiveOrdersToBeDeliveredFragment(), "待发货");
        page(new ActiveOrdersToBeReceivedFragment(), "待收货");
        page(new ActiveOrdersCompletedFragment(), "已完成");
    }
}
