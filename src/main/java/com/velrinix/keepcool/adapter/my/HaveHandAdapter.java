/*
 * Binds projects the user has signed up for: the image loaded with Glide, the project name and the
 * sign-up time. Tapping a row opens the project detail screen, passing the projectId and a fixed
 * type label.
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
import com.velrinix.keepcool.bean.RegisteringBean;

public class HaveHandAdapter extends BaseQuickAdapter<RegisteringBean.DataBean.MerchantGzListBean, BaseViewHolder> {
    public HaveHandAdapter() {
        super(R.layout.havehandadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, RegisteringBean.DataBean.MerchantGzListBean item) {
        // Glide ties the load to the adapter's context and replaces any earlier request on the
        // same ImageView, so a recycled row drops its previous load.
        Glide.with(getContext()).load(item.getProjectImg()).into((ImageView) holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title,item.getProjectName());
        holder.setText(R.id.tv_time,"报名时间："+item.getCreateTime());
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("projectId",item.getProjectId());
                bundle.putString("type","进行中");
                ActivityUtils.startActivity(bundle, UnderWayDetailsActivity.class);
            }
        });
    }
}
