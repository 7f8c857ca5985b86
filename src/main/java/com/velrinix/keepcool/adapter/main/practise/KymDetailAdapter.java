/*
 * Lists transfer records showing zrTime, the btel value after the label "转赠手机号：", and bgje always
 * prefixed with "-", so a bgje of 20 reads "-20".
 */
package com.velrinix.keepcool.adapter.main.practise;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.KymDetailBean;

public class KymDetailAdapter extends BaseQuickAdapter<KymDetailBean.DataBean.CwZrmxBean, BaseViewHolder> {
    public KymDetailAdapter() {
        super(R.layout.item_kym_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, KymDetailBean.DataBean.CwZrmxBean item) {
        helper.setText(R.id.tv_time, item.getZrTime());
        helper.setText(R.id.tv_title, "转赠手机号：" + item.getBtel());
        helper.setText(R.id.tv_money, "-" + item.getBgje());
    }
}
