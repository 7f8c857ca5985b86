/*
 * Renders course entries with a Glide-loaded cover, title, teacher name, price prefixed with "￥"
 * and the CTP value. Taps on R.id.ll are registered as child clicks, so the hosting screen handles
 * them through the adapter's child click listener, not here.
 */
package com.velrinix.keepcool.adapter.teaching;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.AllCoursesBean;

public class AllCoursesAdapter extends BaseQuickAdapter<AllCoursesBean.DataBean.CourseListBean, BaseViewHolder> {
    public AllCoursesAdapter() {
        super(R.layout.allcoursesadapter);
        addChildClickViewIds(R.id.ll);
    }

    @Override
    protected void convert(BaseViewHolder holder, AllCoursesBean.DataBean.CourseListBean s) {
        Glide.with(getContext()).load(s.getSyimg()).into((ImageView) holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title,s.getName());
        holder.setText(R.id.tv_name,s.getTeacherName());
        // For example, a price of 199 shows as "￥199".
        holder.setText(R.id.tv_money,"￥"+s.getPrice());
        holder.setText(R.id.tv_curriculum,"CTP "+s.getCtp());
    }
}
