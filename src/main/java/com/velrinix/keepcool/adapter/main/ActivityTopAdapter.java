/*
 * Binds project rows for a top list with the image through GlideUtils, the name and the raw start
 * time. Tapping the details area opens UnderWayDetailsActivity with the project id and the type
 * given to the constructor.
 */
package com.velrinix.keepcool.adapter.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.UnderWayDetailsActivity;
import com.velrinix.keepcool.bean.ActivityHome_Bean;
import com.velrinix.keepcool.utils.GlideUtils;

public class ActivityTopAdapter extends BaseQuickAdapter<ActivityHome_Bean.DataBean.MerchantProjectListBean, BaseViewHolder> {

    public ActivityTopAdapter(String type) {
        super(R.layout.topadapter);
        // type is fixed per adapter instance, so every row passes the same value to the details
        // screen.
        this.type = type;
    }

    private String type;

    @Override
    protected void convert(BaseViewHolder helper, ActivityHome_Bean.DataBean.MerchantProjectListBean s) {
        GlideUtils.loadImageView(getContext(), ((ImageView) helper.getView(R.id.iv_image)), s.getSyimg());
        helper.setText(R.id.tv_name, s.getName())
                .setText(R.id.tv_startTime, s.getStartTime());
        helper.getView(R.id.ll_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("projectId", s.getProjectId());
                mBundle.putString("type", type);
                ActivityUtils.startActivity(mBundle, UnderWayDetailsActivity.class);
            }
        });
    }


}
