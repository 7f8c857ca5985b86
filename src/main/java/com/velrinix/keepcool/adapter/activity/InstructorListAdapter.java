/*
 * Binds instructor entries from a project detail into list rows. Each row shows the avatar loaded
 * by Glide, the name, the rank, the like count written to two text views, a favorite icon picked
 * by the isLike flag and a sex icon picked by the sex flag. Tapping the row container opens
 * InstructorDetailsActivity with gxId. Taps on the like and share children go to whatever
 * child-click listener the host sets on the adapter.
 */
package com.velrinix.keepcool.adapter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.InstructorDetailsActivity;
import com.velrinix.keepcool.bean.ProjectDetail;

public class InstructorListAdapter extends BaseQuickAdapter<ProjectDetail.DataBean.MerchantJsgxListBean, BaseViewHolder> {
    public InstructorListAdapter() {
        super(R.layout.instructorlistadapter);
        /**
         * addChildClickViewIds绑定需要响应点击的子view的id，在点击事件中可以通过view的id区分具体的点击对象
         */
        addChildClickViewIds(R.id.ll_isLike, R.id.ll_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectDetail.DataBean.MerchantJsgxListBean s) {
        Glide.with(getContext()).load(s.getAvatarurl()).into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, s.getName());
        helper.setText(R.id.tv_rank, s.getRank());
        helper.setText(R.id.iv_Thumb_number, s.getLike() + "");
        helper.setText(R.id.tv_like, s.getLike() + "");
        // Only "0" gives the outline favorite icon; any other value gives the filled one.
        if (s.getIsLike().equals("0")) {
            helper.setImageResource(R.id.iv_isLike, R.drawable.favorite);
        } else {
            helper.setImageResource(R.id.iv_isLike, R.drawable.md_favorite);
        }
        // Only "1" gives the girl icon; any other value gives the man icon.
        if (s.getSex().equals("1")) {
            helper.setImageResource(R.id.iv_sex, R.drawable.icon_girl);
        } else {
            helper.setImageResource(R.id.iv_sex, R.drawable.icon_man);
        }
        // The listener is set again on every bind, so a recycled row always opens the item it
        // shows now.
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(getContext(), InstructorDetailsActivity.class);
                Bundle mBundle = new Bundle();
                // Concatenating with "" passes gxId as a String extra whatever its declared type.
                mBundle.putString("gxId", s.getGxId() + "");
                mIntent.putExtras(mBundle);
                getContext().startActivity(mIntent);
            }
        });
    }


}
