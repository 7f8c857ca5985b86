/*
 * Binds welfare-mall goods (FlGoodsListBean) the same way MemberGoodsAdapter binds member goods.
 * Each row shows name, ￥-prefixed prices from ArithmeticUtils.getPrettyNumber, ctp and image. A
 * tap posts a sticky event tagged "福利商城" and opens CommodityDetailsActivity with the goods id.
 * That same tag is what MerchandiseAdapter compares its type against.
 */
package com.velrinix.keepcool.adapter.main.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.CommodityDetailsActivity;
import com.velrinix.keepcool.bean.KpHome;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.GlideUtils;

public class WelfareGoodsAdapter extends BaseQuickAdapter<KpHome.DataBean.FlGoodsListBean, BaseViewHolder> {
    public WelfareGoodsAdapter() {
        super(R.layout.welfaregoodsadapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, final KpHome.DataBean.FlGoodsListBean item) {
        TextView tv_originalprice = helper.getView(R.id.tv_originalprice);
        //添加中划线
        tv_originalprice.getPaint().setFlags(tv_originalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_saleprice, "￥" + ArithmeticUtils.getPrettyNumber(item.getSaleprice()))
                .setText(R.id.tv_originalprice, "￥" + ArithmeticUtils.getPrettyNumber(item.getOriginalprice()))
                .setText(R.id.tv_ctp, ArithmeticUtils.getPrettyNumber(item.getCtp()));
        GlideUtils.loadImageView(getContext(), helper.getView(R.id.iv_image), item.getSyimg());
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is turned into a String by concatenation so it can go through putString.
                bundle.putString("goodsId", "" + item.getGoodsId());
                // The value under this key tells the detail screen which mall the goods belong to.
                bundle.putString("KP商城商品类型", "福利商城");
                // Sticky, so a subscriber registering for this tag after the post, once the
                // activity starts, can still receive it.
                BusUtils.postSticky("福利商城", "");
                ActivityUtils.startActivity(bundle, CommodityDetailsActivity.class);
            }
        });
    }
}
