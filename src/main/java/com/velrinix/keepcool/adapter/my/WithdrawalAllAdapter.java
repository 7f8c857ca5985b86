/*
 * Renders one withdrawal record per row: a channel label, creation time, received amount, fee and
 * a coloured status title. The status strings "0", "1" and "2" each select one label and colour
 * pair for tv_title.
 */
package com.velrinix.keepcool.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.WithdrawalAllBean;

public class WithdrawalAllAdapter extends BaseQuickAdapter<WithdrawalAllBean.DataBean.CwTxmxListBean, BaseViewHolder> {
    public WithdrawalAllAdapter() {
        super(R.layout.foralladapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawalAllBean.DataBean.CwTxmxListBean s) {
        // Only a txtype of exactly "2" gets the first label; any other value, empty included, gets
        // the second.
        holder.setText(R.id.txtype, s.getTxtype().equals("2") ? "支付宝" : "银行卡");
        holder.setText(R.id.createTime, s.getCreateTime());
        // Concatenating with "" turns the amount into text whatever its numeric type.
        holder.setText(R.id.dzje, "" + s.getDzje());
        holder.setText(R.id.sxf, "手续费：￥" + s.getSxf());

        // A status other than "0", "1" or "2" matches no case, so tv_title is not updated on this
        // bind.
        switch (s.getStatus()) {
            case "0":
                holder.setTextColorRes(R.id.tv_title, R.color.text_fe9800).setText(R.id.tv_title, "审核中");
                break;
            case "1":
                holder.setTextColorRes(R.id.tv_title, R.color.color).setText(R.id.tv_title, "成功");
                break;
            case "2":
                holder.setTextColorRes(R.id.tv_title, R.color.text_ee0000).setText(R.id.tv_title, "拒绝");
                break;
        }

    }
}
