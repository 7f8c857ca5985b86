/*
 * Binds course link entries into the courselistadapter layout: name, Glide-loaded image, a
 * media-type icon and a conditionally shown R.id.ll_far. Clicks on R.id.cv are child clicks, left
 * to whatever listener the host registers on the adapter.
 */
package com.velrinix.keepcool.adapter.teaching;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.AudioCourseDetailsBean;

public class AudioCourseDetailsListAdapter extends BaseQuickAdapter<AudioCourseDetailsBean.DataBean.TeacherLinkListBean, BaseViewHolder> {
    public AudioCourseDetailsListAdapter() {
        super(R.layout.courselistadapter);
        addChildClickViewIds(R.id.cv);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioCourseDetailsBean.DataBean.TeacherLinkListBean s) {
        holder.setText(R.id.tv_title, s.getName());
        Glide.with(getContext()).load(s.getImg()).into((ImageView) holder.getView(R.id.iv_image));
        // Filetype "0" picks the video icon and "1" picks the voice icon. Any other value matches
        // no case, so iv_type and ll_far keep whatever the layout or a recycled row last set. A
        // null filetype throws in this string switch.
        switch (s.getFiletype()){
            case "0":
                holder.setImageResource(R.id.iv_type,R.drawable.video_icon);
                // ll_far is shown only when type equals "0". Passing false makes it invisible
                // while it still takes its space, rather than removing it from the layout.
                if (s.getType().equals("0")){
                    holder.setVisible(R.id.ll_far,true);
                }else {
                    holder.setVisible(R.id.ll_far,false);
                }

                break;
            case "1":
                holder.setImageResource(R.id.iv_type,R.drawable.icon_voice);
                if (s.getType().equals("0")){
                    holder.setVisible(R.id.ll_far,true);
                }else {
                    holder.setVisible(R.id.ll_far,false);
                }
                break;
        }
    }
}
