/*
 * Cash-flow detail screen on TabsActivity with three tabs (all, income and expenditure); their
 * order in initPages sets their page indexes 0 to 2.
 */
package com.velrinix.keepcool.activity.my;

import com.velrinix.keepcool.fragment.my.CapitalFlowAllFragment;
import com.velrinix.keepcool.fragment.my.CapitalFlowExpenditureFragment;
import com.velrinix.keepcool.fragment.my.CapitalFlowIncomeFragment;

/**
 * CTP 流水明细
 */
public class WaterSubsidiaryActivity extends TabsActivity {

    @Override
    protected void initPages() {
        tvTitle.setText("流水明细");
        page(new CapitalFlowAllFragment(), "全部");
        page(new CapitalFlowIncomeFragment(), "收入");
        page(new CapitalFlowExpenditureFragment(), "支出");
    }
}
