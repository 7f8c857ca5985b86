/*
 * Lists course reviews by binding each review's nickname and content into item_student_result; the
 * rows are entries from the appraise list of the course detail bean.
 */
package com.velrinix.keepcool.adapter.teaching;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.MostPopularCoursesDetailsBean;

/**
 * 课程学员的评价
 */
public class StudentResultAdapter extends BaseQuickAdapter<MostPopularCoursesDetailsBean.DataBean.AppraiseListBean, BaseViewHolder> {
    public StudentResultAdapter() {
        super(R.layout.item_student_result);
    }

    @Override
    protected void convert(BaseViewHolder holder, MostPopularCoursesDetailsBean.DataBean.AppraiseListBean s) {
        holder.setText(R.id.tv_nickname, s.getNickname())
                .setText(R.id.tv_content, s.getContent());
    }
}
