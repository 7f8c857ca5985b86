/*
 * Binds withdrawal records, showing the time and the withdrawal amount, which is always given a
 * leading minus sign.
 */
package com.velrinix.keepcool.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.ForAllBean;

public class ForAllAdapter extends BaseQuickAdapter<ForAllBean.DataBean.CwCtptxmxListBean, BaseViewHolder> {
    public ForAllAdapter() {
        super(R.layout.foralladapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, ForAllBean.DataBean.CwCtptxmxListBean item) {
        holder.setText(R.id.createTime,item.getCreateTime());
        holder.setText(R.id.tv_title, "-"+item.getTxje());
    }
}
