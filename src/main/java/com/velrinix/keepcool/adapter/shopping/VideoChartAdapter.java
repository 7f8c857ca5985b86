/*
 * Shows each string item as an image row: the value "1" makes both image views visible without
 * loading anything, while any other value is passed to GlideUtils.loadImageView for iv_1 and iv_2
 * is hidden.
 */
package com.velrinix.keepcool.adapter.shopping;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.utils.GlideUtils;

import java.util.List;

public class VideoChartAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public VideoChartAdapter(List<String> data) {
        super(R.layout.videochartadapter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {



        // A null item would throw here, because equals is called on the item itself.
        if (s.equals("1")){
            holder.setVisible(R.id.iv_1,true);
            holder.setVisible(R.id.iv_2,true);
        }else {
            GlideUtils.loadImageView(getContext(), (ImageView) holder.getView(R.id.iv_1),s);
            holder.setGone(R.id.iv_2,true);
        }

    }
}
