/*
 * Binds each signed-up project entry to a row showing its image, name and a prefixed creation
 * time, and makes the row open a details screen. A tap packs the item's project id and a constant
 * type string into a Bundle and starts UnderWayDetailsActivity with it. Every row of this list
 * sends the same type value, so only the id differs between taps.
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

public class RegisteringAdapter extends BaseQuickAdapter<RegisteringBean.DataBean.MerchantGzListBean, BaseViewHolder> {

    public RegisteringAdapter() {
        super(R.layout.registeringadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, RegisteringBean.DataBean.MerchantGzListBean s) {
        // Glide loads the image asynchronously into the row's ImageView, tied to this adapter's
        // context.
        Glide.with(getContext()).load(s.getProjectImg()).into((ImageView) holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title, s.getProjectName());
        holder.setText(R.id.tv_time,"报名时间："+s.getCreateTime());

        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is stored as an int under "projectId", so the receiving screen has to
                // read it as an int.
                bundle.putInt("projectId",s.getProjectId());
                bundle.putString("type","报名中");
                ActivityUtils.startActivity(bundle, UnderWayDetailsActivity.class);
            }
        });

    }
}
