/*
 * Lists product parameters by binding each entry's name and value into the two text views of
 * item_param. BaseQuickAdapter creates and recycles the rows, so convert is the only binding step.
 */
package com.velrinix.keepcool.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.GoodsDetails;

/**
 * 商品参数：名称 + 值
 */
public class ParamAdapter extends BaseQuickAdapter<GoodsDetails.DataBean.GoodsGoodsBean.ZdysxsBean, BaseViewHolder> {
    public ParamAdapter() {
        super(R.layout.item_param);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetails.DataBean.GoodsGoodsBean.ZdysxsBean s) {
        holder.setText(R.id.tv_name, s.getName())
                .setText(R.id.tv_content, s.getValue());
    }
}
