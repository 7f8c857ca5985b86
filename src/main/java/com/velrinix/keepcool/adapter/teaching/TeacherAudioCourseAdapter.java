/*
 * Binds each course record to a row showing its cover, title, teacher, price and CTP figure, and
 * opens the course detail screen when that row is tapped. BaseQuickAdapter calls convert once per
 * bind with the item for that position, and only the course id is passed on to the next screen.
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

public class TeacherAudioCourseAdapter extends BaseQuickAdapter<TeachingHomeBean.DataBean.SeckillCourseListBean, BaseViewHolder> {

    public TeacherAudioCourseAdapter() {
        super(R.layout.audiocourseadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeachingHomeBean.DataBean.SeckillCourseListBean item) {
        // Glide fetches the cover from getSyimg asynchronously and fills iv_image when the image
        // arrives.
        Glide.with(getContext()).load(item.getSyimg()).into((ImageView) holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_name, item.getTeacherName());
        // The price is joined after a yuan sign, so a price of 99 shows as ￥99.
        holder.setText(R.id.tv_money, "￥" + item.getPrice());
        holder.setText(R.id.tv_curriculum, "CTP " + item.getCtp());
        // A new listener replaces the old one on every bind, so a recycled row always opens the
        // course it currently shows.
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MostPopularCoursesDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen must read the id back with the same "courseId" key.
                bundle.putInt("courseId", item.getCourseId());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
