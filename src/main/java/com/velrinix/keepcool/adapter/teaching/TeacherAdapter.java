/*
 * Renders teacher course entries from the teaching home data in the teacheradapter layout with
 * cover, title, teacher name, "￥" price and "CTP " value. Tapping R.id.ll opens
 * MostPopularCoursesDetailsActivity with the course id as the int extra "courseId".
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

public class TeacherAdapter extends BaseQuickAdapter<TeachingHomeBean.DataBean.TeacherCoursesListBean, BaseViewHolder> {
    public TeacherAdapter() {
        super(R.layout.teacheradapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeachingHomeBean.DataBean.TeacherCoursesListBean s) {
        Glide.with(getContext()).load(s.getSyimg()).into((ImageView) holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title,s.getName());
        holder.setText(R.id.tv_name,s.getTeacherName());
        holder.setText(R.id.tv_money,"￥"+s.getPrice());
        // A ctp of 2 is shown as "CTP 2".
        holder.setText(R.id.tv_curriculum,"CTP "+s.getCtp());
        // The listener is replaced on each bind and captures the current item, so a recycled view
        // opens the right course.
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MostPopularCoursesDetailsActivity.class);
                Bundle bundle =new Bundle();
                // The course id is the only extra, stored under "courseId" as an int.
                bundle.putInt("courseId",s.getCourseId());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
