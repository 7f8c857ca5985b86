/*
 * Shows membership cards as selectable rows with sale price, struck-through original price and
 * discount, and keeps one row highlighted as chosen. A tap stores that row's position, redraws
 * every row so the highlight moves, then reports the position to the registered ClickListener.
 */
package com.velrinix.keepcool.adapter.vip;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.VipBean;
import com.velrinix.keepcool.utils.ClickListener;

public class VipAdapter extends BaseQuickAdapter<VipBean.DataBean.CardListBean, BaseViewHolder> {
    /**
     * Layout position of the highlighted card; it starts at 0, so the first card is chosen before
     * any tap.
     */
    private int selectedPosition = 0;
    ClickListener clickListener;

    public VipAdapter() {
        super(R.layout.vipadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipBean.DataBean.CardListBean item) {
        TextView tv = (TextView) holder.getView(R.id.tv);
        // Strike-through is added to the paint's existing flags, which are kept.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        //将选中的和没选中的状态区分开
        if (selectedPosition == holder.getLayoutPosition()) {
            // Both branches set the look because rows are recycled, so a reused view must not keep
            // an old highlight.
            holder.setBackgroundResource(R.id.ll, R.drawable.pay_vip_bg2);
            holder.setImageResource(R.id.iv, R.drawable.checkbox_circlex);
        } else {
            holder.setBackgroundResource(R.id.ll, R.drawable.pay_vip_bg);
            holder.setImageResource(R.id.iv, R.drawable.checkbox_blank_circle);
        }
        holder.setText(R.id.tv_type, item.getName());
        holder.setText(R.id.tv_money, "￥" + item.getSaleprice());
        holder.setText(R.id.tv, "原价￥" + item.getOriginalprice());
        // A discount of 8 shows as 限时8折.
        holder.setText(R.id.tv_discount, "限时" + item.getDiscount() + "折");
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getLayoutPosition();
                // Rebinding every row clears the old highlight; setClickListener must have been
                // called before the first tap, or clickListener is null here.
                notifyDataSetChanged();
                clickListener.setOnClickListener(holder.getLayoutPosition(), false);
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
