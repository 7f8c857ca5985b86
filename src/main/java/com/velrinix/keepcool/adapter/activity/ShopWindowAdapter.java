/*
 * Renders a shop-window list where each row's goods come from the bound DataBean's dtGoodsList,
 * indexed by the row's layout position rather than by the bean itself. Rows within the list size
 * show the image, title, sale price, struck-through original price and ctp. Tapping such a row
 * opens UnderWayShoppingActivity with goodsId, projectId and a fixed type label. Rows past the
 * list size are blanked.
 */
package com.velrinix.keepcool.adapter.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.shopping.UnderWayShoppingActivity;
import com.velrinix.keepcool.bean.ProjectDetail;
import com.velrinix.keepcool.utils.Utils;

public class ShopWindowAdapter extends BaseQuickAdapter<ProjectDetail.DataBean, BaseViewHolder> {
    public ShopWindowAdapter() {
        super(R.layout.shopwindowadapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectDetail.DataBean s) {
        TextView tv_oldMoney = helper.getView(R.id.tv_oldMoney);
        // ORing the flag adds the strike-through while keeping the paint's other flags.
        tv_oldMoney.getPaint().setFlags(tv_oldMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //添加删除线
        int size = Utils.safeListSize(s.getDtGoodsList());
        // If the position is not below the list size, the row is cleared and gets no click
        // handler.
        if (size > 0 && helper.getLayoutPosition() < size) {
            // Example: with three goods, rows 0 to 2 show goods 0 to 2 and row 3 falls to the else
            // branch.
            Glide.with(getContext()).load(s.getDtGoodsList().get(helper.getLayoutPosition()).getSyimg()).into((ImageView) helper.getView(R.id.iv_image));
            helper.setText(R.id.tv_title, s.getDtGoodsList().get(helper.getLayoutPosition()).getName());
            helper.setText(R.id.tv_newMoney, "￥" + s.getDtGoodsList().get(helper.getLayoutPosition()).getSaleprice());
            helper.setText(R.id.tv_oldMoney, "￥" + s.getDtGoodsList().get(helper.getLayoutPosition()).getOriginalprice());
            helper.setText(R.id.tv_ctp, s.getDtGoodsList().get(helper.getLayoutPosition()).getCtp() + "");
            final String goodsId = s.getDtGoodsList().get(helper.getLayoutPosition()).getGoodsId() + "";
            helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent(getContext(), UnderWayShoppingActivity.class);
                    Bundle mBundle = new Bundle();
                    // goodsId is taken from the row's position when the row was bound.
                    mBundle.putString("goodsId", goodsId);
                    // Unlike goodsId, projectId is read from merchantProject at the moment the row
                    // is tapped.
                    mBundle.putString("projectId", s.getMerchantProject().getProjectId() + "");
                    mBundle.putString("type", "活动商品");
                    mIntent.putExtras(mBundle);
                    getContext().startActivity(mIntent);
                }
            });
        } else {
            // Clearing cancels any pending Glide load so a recycled row neither keeps nor later
            // receives an earlier item's image.
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_image));
            helper.setText(R.id.tv_title, "");
            helper.setText(R.id.tv_newMoney, "");
            helper.setText(R.id.tv_oldMoney, "");
            helper.setText(R.id.tv_ctp, "");
            // Removes the listener a recycled row may still hold from an earlier bind.
            helper.getView(R.id.ll).setOnClickListener(null);
        }
    }
}
