/*
 * Lists notices from the list passed to the constructor, showing each title with its creation
 * time, and opens NoticeDetailsActivity when a row's ll view is tapped.
 */
package com.velrinix.keepcool.adapter.main.home;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.home.NoticeDetailsActivity;
import com.velrinix.keepcool.bean.HomeNotice;

import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<HomeNotice.DataBean.BaseNoiceListBean, BaseViewHolder> {
    public NoticeListAdapter(List<HomeNotice.DataBean.BaseNoiceListBean> baseNoiceList) {
        super(R.layout.noticelistadapter, baseNoiceList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeNotice.DataBean.BaseNoiceListBean item) {
        // Title and time are shown exactly as delivered, with no formatting applied here.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_createTime, item.getCreateTime());
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id travels as an int under the key "noiceId" as spelled here, so the detail
                // screen must read it with the same key and type.
                bundle.putInt("noiceId", item.getNoiceId());
                ActivityUtils.startActivity(bundle, NoticeDetailsActivity.class);
            }
        });
    }
}
