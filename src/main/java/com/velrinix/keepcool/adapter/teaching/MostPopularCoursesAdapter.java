/*
 * Fills hot-course cards from the teaching home data with cover, title, teacher name, "￥" price
 * and "CTP " value. A tap on R.id.ll launches MostPopularCoursesDetailsActivity, handing over the
 * course id under the int key "courseId".
 */
package com.velrinix.keepcool.adapter.teaching;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.teaching.MostPopularCoursesDetailsActivity;
import com.velrinix.keepcool.bean.TeachingHomeBean;

public class MostPopularCoursesAdapter extends BaseQuickAdapter<TeachingHomeBean.DataBean.HotCourseListBean, BaseViewHolder> {
    public MostPopularCoursesAdapter() {
        super(R.layout.mostpopularcoursesadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeachingHomeBean.DataBean.HotCourseListBean s) {
        Glide.with(getContext()).load(s.getSyimg()).into((ImageView) holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title,s.getName());
        holder.setText(R.id.tv_name,s.getTeacherName());
        // A price of 199 renders as "￥199".
        holder.setText(R.id.tv_money,"￥"+s.getPrice());
        holder.setText(R.id.tv_curriculum,"CTP "+s.getCtp());
        // Rebinding replaces the listener, so each recycled card opens the course of the item it
        // now shows.
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MostPopularCoursesDetailsActivity.class);
                Bundle bundle =new Bundle();
                // The destination receives only this int extra, so the key and type must stay as
                // "courseId" and int.
                bundle.putInt("courseId",s.getCourseId());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
