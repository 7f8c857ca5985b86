/*
 * Shows each home icon entry as a title plus an image loaded through GlideUtils; no click handling
 * is set here, so taps are wired by whoever owns the adapter.
 */
package com.velrinix.keepcool.adapter.main.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.KeepCoolHome;
import com.velrinix.keepcool.utils.GlideUtils;

public class ShoppingBottomAdapter extends BaseQuickAdapter<KeepCoolHome.DataBean.BaseIconListBean, BaseViewHolder> {
    public ShoppingBottomAdapter() {
        super(R.layout.shoppingbottomadapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeepCoolHome.DataBean.BaseIconListBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        GlideUtils.loadImageView(getContext(), helper.getView(R.id.iv_image),item.getImg());
    }
}
