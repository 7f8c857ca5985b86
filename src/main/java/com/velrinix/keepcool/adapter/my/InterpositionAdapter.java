/*
 * Shows one direct promoter per row of the directpushadapter layout: phone, join time, and a line
 * made from getHyjbname and the team count. For example, "A" with a count of 3 becomes "身份：A |
 * 团队：3人".
 */
package com.velrinix.keepcool.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.DirectPushBean;

/**
 * 直属推广员
 */
public class InterpositionAdapter extends BaseQuickAdapter<DirectPushBean.DataBean.HyMuserListBean, BaseViewHolder> {

    public InterpositionAdapter() {
        super(R.layout.directpushadapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectPushBean.DataBean.HyMuserListBean item) {
        helper.setText(R.id.tv_phone, item.getTel());
        helper.setText(R.id.tv_addtime, "加入时间：" + item.getCreateTime());
        helper.setText(R.id.tv_type, "身份：" + item.getHyjbname() + " | 团队：" + item.getTeamCount() + "人");
    }
}
