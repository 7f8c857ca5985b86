/*
 * Shows purchase records as rows of course name, payment date string as supplied, and price
 * prefixed with "-￥", so a price of 99 reads "-￥99". The rows have no click handling of their own.
 */
package com.velrinix.keepcool.adapter.teaching;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.PurchaseHistoryBean;

public class PurchaseHistoryAdapter extends BaseQuickAdapter<PurchaseHistoryBean.DataBean.RecordListBean, BaseViewHolder> {
    public PurchaseHistoryAdapter() {
        super(R.layout.purchasehistoryadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseHistoryBean.DataBean.RecordListBean s) {
        holder.setText(R.id.tv_title,s.getCourseName());
        holder.setText(R.id.time,s.getPaydate());
        holder.setText(R.id.tv_money,"-￥"+s.getPrice());
    }
}
