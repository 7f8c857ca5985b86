/*
 * Shows one balance-change record per row: the remark after a "备注：" prefix, the creation time, the
 * server-supplied typename as title, the current balance dqkym, and the change amount bgkym, whose
 * sign and colour depend on status.
 */
package com.velrinix.keepcool.adapter.main.practise;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.SpringWaterAllBean;

public class AllAdapter extends BaseQuickAdapter<SpringWaterAllBean.DataBean.CwKymmxListBean, BaseViewHolder> {
    public AllAdapter() {
        super(R.layout.alladapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpringWaterAllBean.DataBean.CwKymmxListBean item) {
        helper.setText(R.id.tv_remark, "备注：" + item.getRemark());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_title, item.getTypename());
        helper.setText(R.id.tv_balance, ""+item.getDqkym());
        // Status "0" prefixes "+" in R.color.color, "2" prefixes "-" in text_333333, and "1" shows
        // the value unsigned in text_ee0000. With a bgkym of 5 that gives "+5", "-5" or "5". A
        // null status throws here, because a String switch hashes its value.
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
