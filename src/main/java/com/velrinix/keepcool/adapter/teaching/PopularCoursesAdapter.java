/*
 * Binds course entries to mostpopularcoursesadapter cards with cover image, title, teacher, "￥"
 * price and "CTP " value. Each card's R.id.ll opens MostPopularCoursesDetailsActivity, and the
 * course id is passed in a Bundle as the int extra "courseId".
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

public class PopularCoursesAdapter extends BaseQuickAdapter<PopularCoursesBean.DataBean.CourseListBean, BaseViewHolder> {
    public PopularCoursesAdapter() {
        super(R.layout.mostpopularcoursesadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, PopularCoursesBean.DataBean.CourseListBean s) {
        Glide.with(getContext()).load(s.getSyimg()).into((ImageView) holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title,s.getName());
        holder.setText(R.id.tv_name,s.getTeacherName());
        // For example, a price of 58 appears as "￥58".
        holder.setText(R.id.tv_money,"￥"+s.getPrice());
        holder.setText(R.id.tv_curriculum,"CTP "+s.getCtp());
        // Binding sets a fresh listener that closes over this row's item, so recycling never
        // carries another course's click.
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MostPopularCoursesDetailsActivity.class);
                Bundle bundle =new Bundle();
                // Only this extra is sent, so the receiver must read "courseId" as an int.
                bundle.putInt("courseId",s.getCourseId());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
