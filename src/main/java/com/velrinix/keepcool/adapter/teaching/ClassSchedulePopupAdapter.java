/*
 * Lists course link entries by name only. Taps on the title text are registered as child clicks,
 * so the host decides what a tap does through the adapter's child click listener.
 */
package com.velrinix.keepcool.adapter.teaching;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.AudioCourseDetailsBean;

public class ClassSchedulePopupAdapter extends BaseQuickAdapter<AudioCourseDetailsBean.DataBean.TeacherLinkListBean, BaseViewHolder> {
    public ClassSchedulePopupAdapter() {
        super(R.layout.classschedulepopupadapter);
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioCourseDetailsBean.DataBean.TeacherLinkListBean s) {
        holder.setText(R.id.tv_title, s.getName());
    }
}
