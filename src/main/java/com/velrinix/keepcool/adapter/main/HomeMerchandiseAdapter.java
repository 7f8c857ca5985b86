/*
 * Binds home-page goods rows: the name, the sale price and original price prefixed with ￥, ctp,
 * and an image loaded through GlideUtils. Every number passes through
 * ArithmeticUtils.getPrettyNumber before display. No click handler is set in this adapter.
 */
package com.velrinix.keepcool.adapter.main;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.Home;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.GlideUtils;

public class HomeMerchandiseAdapter extends BaseQuickAdapter<Home.DataBean.GoodsListBean, BaseViewHolder> {
    public HomeMerchandiseAdapter() {
        super(R.layout.merchandiseadapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, Home.DataBean.GoodsListBean item) {
        TextView tv_originalprice = helper.getView(R.id.tv_originalprice);
        // The strike-through flag is ORed into the current paint flags, crossing out the original
        // price while keeping the other flags.
        tv_originalprice.getPaint().setFlags(tv_originalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_saleprice, "￥" + ArithmeticUtils.getPrettyNumber(item.getSaleprice()))
                .setText(R.id.tv_originalprice, "￥" + ArithmeticUtils.getPrettyNumber(item.getOriginalprice()))
                .setText(R.id.tv_ctp, ArithmeticUtils.getPrettyNumber(item.getCtp()));

        GlideUtils.loadImageView(getContext(), ((ImageView) helper.getView(R.id.iv_image)), item.getSyimg());
    }

}
