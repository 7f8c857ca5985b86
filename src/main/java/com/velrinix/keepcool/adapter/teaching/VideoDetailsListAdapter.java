/*
 * Binds each linked lesson to a row with its title and image, picks a video or voice icon from
 * filetype, and shows ll_far only when type is "0". Taps on the cv view reach the host through the
 * adapter's child-click callback.
 */
package com.velrinix.keepcool.adapter.teaching;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.VideoDetailsBean;

public class VideoDetailsListAdapter extends BaseQuickAdapter<VideoDetailsBean.DataBean.TeacherLinkListBean, BaseViewHolder> {

    public VideoDetailsListAdapter() {
        super(R.layout.courselistadapter);
        // Registering cv here lets the host's item-child click listener receive taps on that view.
        this.addChildClickViewIds(R.id.cv);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDetailsBean.DataBean.TeacherLinkListBean item) {
        holder.setText(R.id.tv_title, item.getName());
        Glide.with(getContext()).load(item.getImg()).into((ImageView) holder.getView(R.id.iv_image));
        // A null filetype throws NullPointerException in this switch, and values other than "0"
        // and "1" set neither the icon nor ll_far.
        switch (item.getFiletype()) {
            case "0":
                holder.setImageResource(R.id.iv_type, R.drawable.video_icon);
                if (item.getType().equals("0")) {
                    holder.setVisible(R.id.ll_far, true);
                } else {
                    holder.setVisible(R.id.ll_far, false);
                }

                break;
            case "1":
                holder.setImageResource(R.id.iv_type, R.drawable.icon_voice);
                if (item.getType().equals("0")) {
                    holder.setVisible(R.id.ll_far, true);
                } else {
                    holder.setVisible(R.id.ll_far, false);
                }
                break;
        }

    }
}
