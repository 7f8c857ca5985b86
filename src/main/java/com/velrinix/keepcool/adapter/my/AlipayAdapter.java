/*
 * Binds payout account rows with a default marker, a name and the tail of the account number. The
 * type given at construction switches to a restricted mode. With type 1 the delete button is
 * neither registered as a child click nor shown, and the set-default layout appears only on the
 * current default account.
 */
package com.velrinix.keepcool.adapter.my;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.BankCardBean;
import com.velrinix.keepcool.utils.Utils;

public class AlipayAdapter extends BaseQuickAdapter<BankCardBean.DataBean.ZfbCardListBean, BaseViewHolder> {
    int type = 0;

    public AlipayAdapter(int type) {
        super(R.layout.alipayadapter);
        this.type = type;
        if (type == 1) {
            addChildClickViewIds(R.id.ll_default, R.id.ll_edit);
        } else {
            addChildClickViewIds(R.id.ll_default, R.id.ll_edit, R.id.ll_delete);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, BankCardBean.DataBean.ZfbCardListBean item) {
        if ("1".equals(item.getMoren())) {
            holder.setImageResource(R.id.iv, R.drawable.circle_line);
        } else {
            holder.setImageResource(R.id.iv, R.drawable.checkbox_blank_circle);
        }
        // For example, with type 1 a non-default row hides the set-default layout. A default row,
        // or any row under another type, keeps it visible.
        holder.getView(R.id.layoutSetDefault).setVisibility(type == 1 && !"1".equals(item.getMoren()) ? View.GONE : View.VISIBLE);
        if (type == 1) {
            holder.getView(R.id.ll_delete).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_title, item.getName());
        if (!Utils.isEmpty(item.getZh())) {
            // Shows the last three characters; for example 12345678 gives 678, and a value of
            // three or fewer characters is shown whole. When Utils.isEmpty reports the value
            // empty, the recycled row's text is left in place.
            holder.setText(R.id.tv_phone, item.getZh().substring((item.getZh().length() > 3) ? item.getZh().length() - 3 : 0));
        }
    }
}
