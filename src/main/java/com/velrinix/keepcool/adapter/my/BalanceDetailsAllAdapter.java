/*
 * Binds balance ledger rows: the entry type, the current balance, the time and the remark, plus
 * the change amount, which is signed and coloured by status.
 */
package com.velrinix.keepcool.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.BalanceDetailsBean;

public class BalanceDetailsAllAdapter extends BaseQuickAdapter<BalanceDetailsBean.DataBean.CwYemxListBean, BaseViewHolder> {
    public BalanceDetailsAllAdapter() {
        super(R.layout.balancedetailsalladapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, BalanceDetailsBean.DataBean.CwYemxListBean item) {
        holder.setText(R.id.tv_name,item.getTypename());
        holder.setText(R.id.tv_balance,item.getDqye()+"");
        holder.setText(R.id.tv_time,item.getCreateTime());
        holder.setText(R.id.tv_remark,item.getRemark());
        // Status 0 gets a plus sign in the accent colour and status 2 a minus sign in dark grey.
        // Any other status leaves the money text and colour from the recycled row.
        switch (item.getStatus()){
            case "0":
                holder.setText(R.id.tv_money,"+"+item.getBgje()).setTextColorRes(R.id.tv_money,R.color.color);
                break;
            case "2":
                holder.setText(R.id.tv_money,"-"+item.getBgje()).setTextColorRes(R.id.tv_money,R.color.text_333333);
                break;
                default:
        }
    }
}
