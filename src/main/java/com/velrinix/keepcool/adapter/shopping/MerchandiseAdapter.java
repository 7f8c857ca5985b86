/*
 * Binds goods rows with a name, a sale price, a struck-through original price, the ctp value and
 * the goods image. Tapping a row starts AfterShoppingActivity with the item's goods id.
 */
package com.velrinix.keepcool.adapter.shopping;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.shopping.AfterShoppingActivity;
import com.velrinix.keepcool.bean.KeepCoolGoodsList;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.GlideUtils;

import java.util.List;

public class MerchandiseAdapter extends BaseQuickAdapter<KeepCoolGoodsList.DataBean.GoodsGoodsListBean, BaseViewHolder> {
    public MerchandiseAdapter(List<KeepCoolGoodsList.DataBean.GoodsGoodsListBean> data) {
        super(R.layout.merchandiseadapter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, KeepCoolGoodsList.DataBean.GoodsGoodsListBean item) {
        TextView tv_originalprice = holder.getView(R.id.tv_originalprice);
        // OR-ing keeps the paint's existing flags and adds strike-through, so the original price
        // is drawn crossed out.
        tv_originalprice.getPaint().setFlags(tv_originalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Each number goes through ArithmeticUtils.getPrettyNumber before display, and both prices
        // get a currency-sign prefix.
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_saleprice, "￥"+ArithmeticUtils.getPrettyNumber(item.getSaleprice()))
                .setText(R.id.tv_originalprice, "￥"+ArithmeticUtils.getPrettyNumber(item.getOriginalprice()))
                .setText(R.id.tv_ctp, ArithmeticUtils.getPrettyNumber(item.getCtp()));
        GlideUtils.loadImageView(getContext(), (ImageView) holder.getView(R.id.iv_image), item.getSyimg());

        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is sent as a String under "goodsId", so the receiving screen must read a
                // string, not a number.
                bundle.putString("goodsId", item.getGoodsId() + "");
                ActivityUtils.startActivity(bundle, AfterShoppingActivity.class);
            }
        });
    }
}
