/*
 * Reuses the KPOrderActivity screen and only replaces its title after the parent's initData has
 * run.
 */
package com.velrinix.keepcool.activity.my;

/**
 * 福利商城订单：KPOrderActivity 的页面，列表由 福利订单 事件选定
 */
public class WelfareOrdersActivity extends KPOrderActivity {

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText("福利订单");
    }
}
