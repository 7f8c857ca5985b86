/*
 * Fills each team-member row in the directpushadapter layout with the member's phone, a prefixed
 * join time and one combined line of level name and team head count.
 */
package com.velrinix.keepcool.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.DirectPushBean;

public class TeamOthersAdapter extends BaseQuickAdapter<DirectPushBean.DataBean.HyMuserListBean, BaseViewHolder> {

    public TeamOthersAdapter() {
        super(R.layout.directpushadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, DirectPushBean.DataBean.HyMuserListBean s) {
        holder.setText(R.id.tv_phone, s.getTel());
        holder.setText(R.id.tv_addtime, "加入时间：" + s.getCreateTime());
        // For a level name "A" and a team count of 3 the line reads 身份：A | 团队：3人.
        holder.setText(R.id.tv_type, "身份：" + s.getHyjbname() + " | 团队：" + s.getTeamCount() + "人");
    }
}
