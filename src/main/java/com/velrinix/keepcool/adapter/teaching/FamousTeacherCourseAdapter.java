/*
 * Binds course entries to the mostpopularcoursesadapter card: Glide cover, name, teacher, "￥"
 * price and "CTP " value. Tapping R.id.ll starts MostPopularCoursesDetailsActivity with the course
 * id stored as the int extra "courseId".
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

public class FamousTeacherCourseAdapter extends BaseQuickAdapter<PopularCoursesBean.DataBean.CourseListBean, BaseViewHolder> {
    public FamousTeacherCourseAdapter() {
        super(R.layout.mostpopularcoursesadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, PopularCoursesBean.DataBean.CourseListBean s) {
        Glide.with(getContext()).load(s.getSyimg()).into((ImageView) holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title,s.getName());
        holder.setText(R.id.tv_name,s.getTeacherName());
        holder.setText(R.id.tv_money,"￥"+s.getPrice());
        // For example, a ctp of 3 is shown as "CTP 3".
        holder.setText(R.id.tv_curriculum,"CTP "+s.getCtp());
        // A new listener is set on every bind and closes over the current item, so reused views
        // never open a stale course.
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MostPopularCoursesDetailsActivity.class);
                Bundle bundle =new Bundle();
                // The id travels in a Bundle under "courseId" as an int, and nothing else is added
                // to the intent.
                bundle.putInt("courseId",s.getCourseId());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
