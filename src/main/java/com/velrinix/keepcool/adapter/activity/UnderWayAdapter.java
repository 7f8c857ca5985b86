/*
 * Lists projects as rows with an image, a name, a sign-up start time and a top badge. Tapping a
 * row opens UnderWayDetailsActivity with the project id and the adapter's type.
 */
package com.velrinix.keepcool.adapter.activity;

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

public class UnderWayAdapter extends BaseQuickAdapter<ActivityHome_Bean.DataBean.MerchantProjectListBean, BaseViewHolder> {

    public UnderWayAdapter() {
        super(R.layout.underwayadapter);
    }
    /**
     * Set by the host through setType and read only when a row is tapped, so a later setType
     * changes what every row sends on its next tap.
     */
    String type;


    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityHome_Bean.DataBean.MerchantProjectListBean s) {
        // Both branches set the badge, so a recycled row never keeps its previous item's badge; on
        // non-top rows the badge is gone and takes no space.
        if (s.getTop().equals("1")) {
            helper.setVisible(R.id.tv_top, true);
        }else {
            helper.setGone(R.id.tv_top, true);
        }

        GlideUtils.loadImageView(getContext(), ((ImageView) helper.getView(R.id.iv_image)), s.getSyimg());
        helper.setText(R.id.tv_name, s.getName())
                .setText(R.id.tv_startTime, "报名时间：" + s.getStartTime());
        helper.getView(R.id.ll_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                // projectId is sent as an int extra, while type is sent as a String.
                mBundle.putInt("projectId", s.getProjectId());
                mBundle.putString("type",type);
                ActivityUtils.startActivity(mBundle, UnderWayDetailsActivity.class);
            }
        });
    }


}
