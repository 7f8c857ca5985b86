/*
 * Binds order items to rows, with the order type given at construction choosing between two
 * fillings of the same views. Prices pass through ArithmeticUtils.getPrettyNumber and get a ￥
 * prefix. Specs get a 规格： label, and counts an "X " prefix.
 */
package com.velrinix.keepcool.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.OrderList;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.GlideUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderList.DataBean.DtOrderListBean.DtOrderItemListBean, BaseViewHolder> {

    /**
     * Must be non-null, since convert calls equals on it for every row.
     */
    String type;
    public OrderListAdapter(@Nullable List<OrderList.DataBean.DtOrderListBean.DtOrderItemListBean> data,String type) {
        super(R.layout.orderlistadapter, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderList.DataBean.DtOrderListBean.DtOrderItemListBean s) {
        GlideUtils.loadImageView(getContext(),holder.getView(R.id.iv_image),s.getGoodsimg());
        // For the "福利订单" type the CTP view is hidden. Any other type fills it with the formatted
        // CTP value followed by " CTP".
        if (type.equals("福利订单")){
            holder.setText(R.id.tv_name,s.getGoodsname())
                    .setText(R.id.tv_saleprice,"￥" + ArithmeticUtils.getPrettyNumber(s.getSaleprice()))
                    .setText(R.id.tv_cpgg,"规格：" + s.getCpgg())
                    .setGone(R.id.tv_ctp,true)
                    .setText(R.id.tv_count,"X " + s.getCount());
        }else {
            holder.setText(R.id.tv_name,s.getGoodsname())
                    .setText(R.id.tv_saleprice,"￥" + ArithmeticUtils.getPrettyNumber(s.getSaleprice()))
                    .setText(R.id.tv_cpgg,"规格：" + s.getCpgg())
                    .setText(R.id.tv_ctp,ArithmeticUtils.getPrettyNumber(s.getCtp()) + " CTP")
                    .setText(R.id.tv_count,"X " + s.getCount());
        }
    }
}
