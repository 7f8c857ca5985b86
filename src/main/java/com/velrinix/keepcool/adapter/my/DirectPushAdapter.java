/*
 * Binds member rows: the phone number, the join time with a fixed label, and one line that
 * combines the level name with the team size in people.
 */
package com.velrinix.keepcool.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.DirectPushBean;

public class DirectPushAdapter extends BaseQuickAdapter<DirectPushBean.DataBean.HyMuserListBean, BaseViewHolder> {
    public DirectPushAdapter() {
        super(R.layout.directpushadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, DirectPushBean.DataBean.HyMuserListBean item) {
        holder.setText(R.id.tv_phone,item.getTel());
        holder.setText(R.id.tv_addtime,"加入时间："+item.getCreateTime());
        holder.setText(R.id.tv_type,"身份："+item.getHyjbname()+" | 团队："+item.getTeamCount()+"人");
    }
}
