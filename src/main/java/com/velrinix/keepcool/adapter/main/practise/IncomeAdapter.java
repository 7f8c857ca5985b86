/*
 * Binds the same CwKymmxListBean records with code identical to ExpendAdapter, differing only in
 * its layout, incomeadapter. Which records appear depends entirely on the list supplied by the
 * caller, not on anything checked here.
 */
package com.velrinix.keepcool.adapter.main.practise;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.SpringWaterAllBean;

public class IncomeAdapter extends BaseQuickAdapter<SpringWaterAllBean.DataBean.CwKymmxListBean, BaseViewHolder> {
    public IncomeAdapter() {
        super(R.layout.incomeadapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpringWaterAllBean.DataBean.CwKymmxListBean item) {
        helper.setText(R.id.tv_remark, "备注：" + item.getRemark());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // Titles come from a fixed table for codes "1" to "4"; the server typename is not used,
        // and other codes leave the title unset by this call.
        switch (item.getType()) {
            case "1":
                helper.setText(R.id.tv_title, "后台充值");
                break;

            case "2":
                helper.setText(R.id.tv_title, "上午练功");
                break;

            case "3":
                helper.setText(R.id.tv_title, "下午练功");
                break;

            case "4":
                helper.setText(R.id.tv_title, "锁仓");
                break;
        }
        helper.setText(R.id.tv_balance, ""+item.getDqkym());
        // Status picks both the sign and the colour: "0" becomes "+" with R.color.color, "2"
        // becomes "-" with text_333333, and "1" is unsigned with text_ee0000. For a bgkym of 7
        // these read "+7", "-7" and "7". A null status throws in the String switch.
        switch (item.getStatus()) {
            case "0":
                helper.setText(R.id.tv_money, "+"+item.getBgkym())
                        .setTextColor(R.id.tv_money, getContext().getResources().getColor(R.color.color));
                break;
            case "1":
                helper.setText(R.id.tv_money, ""+item.getBgkym())
                        .setTextColor(R.id.tv_money, getContext().getResources().getColor(R.color.text_ee0000));
                break;
            case "2":
                helper.setText(R.id.tv_money, "-"+item.getBgkym())
                        .setTextColor(R.id.tv_money, getContext().getResources().getColor(R.color.text_333333));
                break;
        }
    }
}
