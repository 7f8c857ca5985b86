/*
 * Renders course cards in the mostpopularcoursesadapter layout: Glide cover, name, teacher name,
 * "￥" price and "CTP " text. Tapping R.id.ll opens MostPopularCoursesDetailsActivity with the
 * selected course id as the int extra "courseId".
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
import com.velrinix.keepcool.bean.PopularCoursesBean;

public class MyCourseAdapter extends BaseQuickAdapter<PopularCoursesBean.DataBean.CourseListBean, BaseViewHolder> {
    public MyCourseAdapter() {
        super(R.layout.mostpopularcoursesadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, PopularCoursesBean.DataBean.CourseListBean s) {
        Glide.with(getContext()).load(s.getSyimg()).into((ImageView) holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title,s.getName());
        holder.setText(R.id.tv_name,s.getTeacherName());
        holder.setText(R.id.tv_money,"￥"+s.getPrice());
        // A ctp value of 5 reads "CTP 5".
        holder.setText(R.id.tv_curriculum,"CTP "+s.getCtp());
        // The listener is set again on every bind and captures this item, so a reused row opens
        // the course it currently displays.
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),MostPopularCoursesDetailsActivity.class);
                Bundle bundle = new Bundle();
                // This is the single extra in the intent, keyed "courseId" and stored as an int.
                bundle.putInt("courseId",s.getCourseId());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
