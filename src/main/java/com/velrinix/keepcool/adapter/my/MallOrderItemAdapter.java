/*
 * Binds one goods line of a mall order inside the nested list of an order row. It shows the image
 * via GlideUtils, the name, the quantity, the sale price, the spec and the CTP value.
 */
package com.velrinix.keepcool.adapter.my;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.MallOrder;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.GlideUtils;

import java.util.List;

public class MallOrderItemAdapter extends BaseQuickAdapter<MallOrder.DataBean.DtOrderListBean.DtOrderItemListBean, BaseViewHolder> {
    public MallOrderItemAdapter(List<MallOrder.DataBean.DtOrderListBean.DtOrderItemListBean> data) {
        super(R.layout.mallorderitemadapter, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MallOrder.DataBean.DtOrderListBean.DtOrderItemListBean item) {
        //图片
        GlideUtils.loadImageView(getContext(), (ImageView) helper.getView(R.id.iv_image), item.getGoodsimg());
        // The quantity is prefixed with "X ", so a count of 2 reads "X 2". Price and CTP both pass
        // through ArithmeticUtils.getPrettyNumber, with the price shown after "￥" and the CTP
        // followed by " CTP".
        helper.setText(R.id.tv_goodsname, item.getGoodsname())
                .setText(R.id.tv_count, "X " + item.getCount())
                .setText(R.id.tv_saleprice, "￥" + ArithmeticUtils.getPrettyNumber(item.getSaleprice()))
                .setText(R.id.tv_cpgg, "规格：" + item.getCpgg())
                .setText(R.id.tv_ctp, ArithmeticUtils.getPrettyNumber(item.getCtp()) + " CTP");
    }
}
