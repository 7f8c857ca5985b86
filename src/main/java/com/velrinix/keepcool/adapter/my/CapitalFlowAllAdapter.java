/*
 * Binds rows of CTP flow records: the type, the time, the remark with a fixed label, the balance
 * after the change, and the change amount coloured by status.
 */
package com.velrinix.keepcool.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.CapitalFlowBean;

public class CapitalFlowAllAdapter extends BaseQuickAdapter<CapitalFlowBean.DataBean.CwCtpmxListBean, BaseViewHolder> {
    public CapitalFlowAllAdapter() {
        super(R.layout.capitalflowalladapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, CapitalFlowBean.DataBean.CwCtpmxListBean item) {
        holder.setText(R.id.type,item.getTypename());
        holder.setText(R.id.createTime,item.getCreateTime());
        holder.setText(R.id.remark,"备注："+item.getRemark());
        holder.setText(R.id.dqctp,item.getDqctp()+"");
        // Status 1 shows the amount exactly as received, in red; 0 adds a plus sign in the accent
        // colour; 2 adds a minus sign in dark grey. Other statuses leave the recycled row's amount
        // text unchanged.
        switch (item.getStatus()){
            case "1":
                holder.setText(R.id.tv_money,item.getBgctp()+"").setTextColorRes(R.id.tv_money, R.color.text_ee0000);
                break;
            case "0":
                holder.setText(R.id.tv_money,"+"+item.getBgctp()).setTextColorRes(R.id.tv_money, R.color.color);
                break;
            case "2":
                holder.setText(R.id.tv_money,"-"+item.getBgctp()).setTextColorRes(R.id.tv_money,R.color.text_333333);
                break;
                default:
        }
    }
}
