/*
 * Mall order screen on TabsActivity with six tabs titled all, awaiting payment, awaiting shipment,
 * awaiting receipt, completed and after-sales. Each page call appends a fragment and its title
 * together, so the two stay aligned by index, and the first tab opens by default.
 */
package com.velrinix.keepcool.activity.my;

import com.velrinix.keepcool.fragment.my.AfterSalesFragment;
import com.velrinix.keepcool.fragment.my.CompletedFragment;
import com.velrinix.keepcool.fragment.my.ForAfterSalesFragment;
import com.velrinix.keepcool.fragment.my.MallOrderAllFragment;
import com.velrinix.keepcool.fragment.my.ObligationFragment;
import com.velrinix.keepcool.fragment.my.ToBeReceivedFragment;

/**
 * 酷养商城（含购物车）订单
 */
public class MallOrderActivity extends TabsActivity {

    @Override
    protected void initPages() {
        tvTitle.setText("商城订单");
        page(new MallOrderAllFragment(), "全部");
        page(new ObligationFragment(), "待付款");
        page(new ForAfterSalesFragment(), "待发货");
        page(new ToBeReceivedFragment(), "待收货");
        page(new CompletedFragment(), "已完成");
        page(new AfterSalesFragment(), "售后");
    }
}
