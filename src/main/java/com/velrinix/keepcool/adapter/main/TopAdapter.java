/*
 * Binds home-page project rows with an image, a name, a sign-up date and a top badge. On a tap,
 * getType maps the project's status to a stage label and stores it in the shared type field. That
 * label is then passed with the project id to UnderWayDetailsActivity.
 */
package com.velrinix.keepcool.adapter.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.UnderWayDetailsActivity;
import com.velrinix.keepcool.bean.Home;
import com.velrinix.keepcool.utils.GlideUtils;

import java.text.SimpleDateFormat;

public class TopAdapter extends BaseQuickAdapter<Home.DataBean.MerchantProjectListBean, BaseViewHolder> {
    public TopAdapter() {
        super(R.layout.topadapter);
    }
    /**
     * Shared by all rows; it holds the label from the most recent tap and stays null until a tap
     * with a mapped status.
     */
    String type;

    @Override
    protected void convert(BaseViewHolder helper, Home.DataBean.MerchantProjectListBean s) {
        GlideUtils.loadImageView(getContext(), ((ImageView) helper.getView(R.id.iv_image)), s.getSyimg());
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        helper.setText(R.id.tv_name, s.getName())
                .setText(R.id.tv_startTime,"报名时间："+TimeUtils.getString(s.getCreateTime(), myFmt, 1, 24 * 60 * 60 * 1000));
        helper.getView(R.id.ll_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getType(s);
                Bundle mBundle = new Bundle();
                mBundle.putInt("projectId", s.getProjectId());
                mBundle.putString("type",type);
                LogUtils.d("type", type);
                ActivityUtils.startActivity(mBundle, UnderWayDetailsActivity.class);
            }
        });
        // Set on every bind; false makes the badge invisible, but it keeps its space.
        helper.setVisible(R.id.tv_top,s.getTop().equals("1"));
    }
    /**
     * A status outside "0" to "6" matches no case and leaves type at its previous value.
     */
    private void getType(Home.DataBean.MerchantProjectListBean merchantProjectListBean){
        switch (merchantProjectListBean.getStatus()){
            case "0":
            case "4":
                type = "预告";
                break;
            case "1":
            case "5":
            case "6":
                type = "报名中";
                break;
            case "2":
                type = "进行中";
                break;
            case "3":
                type = "历史活动";
                break;
        }
    }
}
