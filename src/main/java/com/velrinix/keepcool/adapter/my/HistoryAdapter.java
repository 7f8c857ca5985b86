/*
 * Binds each history activity entry to one row of the historyadapter layout. The row shows the
 * project image (loaded with Glide), the project name, the sign-up time and the rank. Tapping the
 * row opens UnderWayDetailsActivity for that project.
 */
package com.velrinix.keepcool.adapter.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.UnderWayDetailsActivity;
import com.velrinix.keepcool.bean.HistoryBean;

/**
 * 历史活动
 */
public class HistoryAdapter extends BaseQuickAdapter<HistoryBean.DataBean.MerchantGzListBean, BaseViewHolder> {

    public HistoryAdapter() {
        super(R.layout.historyadapter);
    }


    @Override
    protected void convert(BaseViewHolder helper, HistoryBean.DataBean.MerchantGzListBean item) {

        //活动图片
        Glide.with(getContext()).load(item.getProjectImg()).into((ImageView) helper.getView(R.id.iv_image));

        helper.setText(R.id.tv_title, item.getProjectName());
        helper.setText(R.id.tv_time, "报名时间：" + item.getCreateTime());
        // The project id goes in as an int under "projectId", and "type" is fixed to the history
        // label, so every row opens the same details screen in the same mode.
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("projectId", item.getProjectId());
                bundle.putString("type", "历史活动");
                ActivityUtils.startActivity(bundle, UnderWayDetailsActivity.class);
            }
        });
        // A null sort shows "排名：无" (no rank). Plain concatenation would print the literal text
        // "null" instead.
        if (item.getSort() == null) {
            helper.setText(R.id.tv_sort, "排名：" + "无");
        } else {
            helper.setText(R.id.tv_sort, "排名：" + item.getSort());
        }


    }
}
