/*
 * Binds each cart line of a new order to a row showing its name, stock name, member price, an "X
 * n" count and the goods image loaded through GlideUtils.
 */
package com.velrinix.keepcool.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.CartOrderAdd;
import com.velrinix.keepcool.utils.GlideUtils;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<CartOrderAdd.DataBean.HyCartListBean, BaseViewHolder> {


    public OrderAdapter(@Nullable List<CartOrderAdd.DataBean.HyCartListBean> data) {
        super(R.layout.orderadapter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CartOrderAdd.DataBean.HyCartListBean s) {
        // The member price is shown as given, with no ￥ sign and no number formatting.
        holder.setText(R.id.tv_goodsname,s.getGoodsname())
                .setText(R.id.tv_stockname,s.getStockname())
                .setText(R.id.tv_hyprice,s.getHyprice())
                .setText(R.id.tv_count,"X " + s.getCount())
                .setText(R.id.tv_goodsname,s.getGoodsname());
        GlideUtils.loadImageView(getContext(), holder.getView(R.id.iv_image), s.getGoodsimg());
    }
}
