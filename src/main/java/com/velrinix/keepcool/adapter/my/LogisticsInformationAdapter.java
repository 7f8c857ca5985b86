/*
 * Lists logistics tracking entries as a timeline: each row shows a status line and a time in one
 * dark text colour. The connector line above the row is hidden on the first row only.
 */
package com.velrinix.keepcool.adapter.my;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.Logistics;

import java.util.List;

/**
 * 物流信息
 */
public class LogisticsInformationAdapter extends BaseQuickAdapter<Logistics.DataBean.WlInfoBean.ResultBean.ListBean, BaseViewHolder> {

    public LogisticsInformationAdapter(List<Logistics.DataBean.WlInfoBean.ResultBean.ListBean> list) {
        super(R.layout.logisticsinformationadapter, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, Logistics.DataBean.WlInfoBean.ResultBean.ListBean item) {
        int color;
        // The colour is read again on every bind and applied to both the delivery-status and time
        // views, so recycled rows never keep another colour.
        Resources mResources = getContext().getResources();
        int pos = helper.getLayoutPosition();
        color = mResources.getColor(R.color.text_333333);
        // At layout position 0 the upper timeline segment is set invisible, so the timeline starts
        // at the first entry. tv_deliverystatus is hidden on every row.
        helper.setVisible(R.id.v_short_line, !(helper.getLayoutPosition() == 0))//第一Item无上面时间轴
                .setTextColor(R.id.tv_deliverystatus, color)
                .setTextColor(R.id.tv_time, color)
                .setVisible(R.id.tv_deliverystatus, false)
                .setText(R.id.tv_status, item.getStatus())
                .setText(R.id.tv_time, item.getTime());
    }
}
