/*
 * Binds hot-goods rows with the same layout and fields as the home goods list, plus a type given
 * to the constructor that can hide the ll_type view. Prices and ctp pass through
 * ArithmeticUtils.getPrettyNumber, and the image loads through GlideUtils.
 */
package com.velrinix.keepcool.adapter.main;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.HotGoodsList;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.GlideUtils;

public class MerchandiseAdapter extends BaseQuickAdapter<HotGoodsList.DataBean.HotGoodsListBean, BaseViewHolder> {
    public MerchandiseAdapter(String type) {
        super(R.layout.merchandiseadapter);
        this.type = type;
    }

    String type;

    @Override
    protected void convert(BaseViewHolder helper, HotGoodsList.DataBean.HotGoodsListBean item) {
        TextView tv_originalprice = helper.getView(R.id.tv_originalprice);
        // Crosses out the original price while keeping the paint's other flags.
        tv_originalprice.getPaint().setFlags(tv_originalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // type is fixed per instance, so every row takes the same branch; only "热搜商品-福利商城" hides
        // ll_type, and the default leaves it as the layout sets it.
        switch (type) {
            case "热搜商品-福利商城":
                helper.setGone(R.id.ll_type, true);
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_saleprice, "￥" + ArithmeticUtils.getPrettyNumber(item.getSaleprice()))
                .setText(R.id.tv_originalprice, "￥" + ArithmeticUtils.getPrettyNumber(item.getOriginalprice()))
                .setText(R.id.tv_ctp, ArithmeticUtils.getPrettyNumber(item.getCtp()));

        GlideUtils.loadImageView(getContext(), ((ImageView) helper.getView(R.id.iv_image)), item.getSyimg());
    }

}
