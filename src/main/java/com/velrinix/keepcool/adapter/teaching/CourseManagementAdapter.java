/*
 * Shows course cards in the mostpopularcoursesadapter layout with cover, title, teacher, price and
 * lesson count. Tapping R.id.ll opens MostPopularCoursesDetailsActivity for that course, passing
 * its id as the int extra "courseId".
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

public class CourseManagementAdapter extends BaseQuickAdapter<PopularCoursesBean.DataBean.CourseListBean, BaseViewHolder> {
    public CourseManagementAdapter() {
        super(R.layout.mostpopularcoursesadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, PopularCoursesBean.DataBean.CourseListBean s) {
        Glide.with(getContext()).load(s.getSyimg()).into((ImageView) holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title,s.getName());
        holder.setText(R.id.tv_name,s.getTeacherName());
        holder.setText(R.id.tv_money,"￥"+s.getPrice());
        // The count is followed by "节", so a link count of 12 shows as "12节".
        holder.setText(R.id.tv_curriculum,s.getLinkNum()+"节");
        // The click handler is replaced on each bind and captures this row's item, so a recycled
        // row always opens the course it currently shows.
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MostPopularCoursesDetailsActivity.class);
                Bundle bundle =new Bundle();
                // "courseId" is the only extra sent, so a reader of this intent must use that key
                // and read it as an int.
                bundle.putInt("courseId",s.getCourseId());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
