/*
 * Binds each item of an unpaid order to a row with its name, an "X n" count and the goods image
 * loaded through GlideUtils. It also shows the original and sale prices, both formatted by
 * ArithmeticUtils.getPrettyNumber behind a ￥ sign.
 */
package com.velrinix.keepcool.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.OrderAssess;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.GlideUtils;

import java.util.List;

public class ToBePaidDetailsAdapter extends BaseQuickAdapter<OrderAssess.DataBean.DtOrderBean.DtOrderItemListBean, BaseViewHolder> {


    public ToBePaidDetailsAdapter(@Nullable List<OrderAssess.DataBean.DtOrderBean.DtOrderItemListBean> data) {
        super(R.layout.tobepaiddetailsadapter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderAssess.DataBean.DtOrderBean.DtOrderItemListBean s) {
        holder.setText(R.id.tv_goodsname,s.getGoodsname())
                .setText(R.id.tv_originalprice,"￥" + ArithmeticUtils.getPrettyNumber(s.getOriginalprice()))
                .setText(R.id.tv_count,"X " + s.getCount())
                .setText(R.id.tv_saleprice,"￥" + ArithmeticUtils.getPrettyNumber(s.getSaleprice()));
        GlideUtils.loadImageView(getContext(), holder.getView(R.id.iv_image), s.getGoodsimg());
    }
}
