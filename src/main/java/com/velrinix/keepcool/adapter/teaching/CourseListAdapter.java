/*
 * Fills the courselistadapter layout from course-detail link entries, showing the name, a
 * Glide-loaded image, a type icon and an optional R.id.ll_far block. R.id.cv is registered for
 * child clicks, which the owning screen receives through the adapter's listener.
 */
package com.velrinix.keepcool.adapter.teaching;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.MostPopularCoursesDetailsBean;

public class CourseListAdapter extends BaseQuickAdapter<MostPopularCoursesDetailsBean.DataBean.TeacherLinkListBean, BaseViewHolder> {
    public CourseListAdapter() {
        super(R.layout.courselistadapter);
        addChildClickViewIds(R.id.cv);
    }

    @Override
    protected void convert(BaseViewHolder holder, MostPopularCoursesDetailsBean.DataBean.TeacherLinkListBean s) {
        holder.setText(R.id.tv_title, s.getName());
        Glide.with(getContext()).load(s.getImg()).into((ImageView) holder.getView(R.id.iv_image));
        // Only "0" (video icon) and "1" (voice icon) are handled. Other values leave the icon and
        // ll_far as a recycled view had them, and a null value throws.
        switch (s.getFiletype()) {
            case "0":
                holder.setImageResource(R.id.iv_type, R.drawable.video_icon);
                // ll_far appears only for type "0". For any other type it becomes invisible but
                // keeps its layout space.
                if (s.getType().equals("0")) {
                    holder.setVisible(R.id.ll_far, true);
                } else {
                    holder.setVisible(R.id.ll_far, false);
                }

                break;
            case "1":
                holder.setImageResource(R.id.iv_type, R.drawable.icon_voice);
                if (s.getType().equals("0")) {
                    holder.setVisible(R.id.ll_far, true);
                } else {
                    holder.setVisible(R.id.ll_far, false);
                }
                break;
        }
    }
}
