/*
 * Activity-record screen built on TabsActivity: initPages sets the title and adds three tabs
 * (registering, in progress and history) in that order, which is also their page index order.
 */
package com.velrinix.keepcool.activity.my;

import com.velrinix.keepcool.fragment.my.HaveHandFragment;
import com.velrinix.keepcool.fragment.my.HistoryFragment;
import com.velrinix.keepcool.fragment.my.RegisteringFragment;

/**
 * 我报名的活动
 */
public class ActivationRecordActivity extends TabsActivity {

    @Override
    protected void initPages() {
        tvTitle.setText("活动记录");
        page(new RegisteringFragment(), "报名中");
        page(new HaveHandFragment(), "进行中");
        page(new HistoryFragment(), "历史");
    }
}
