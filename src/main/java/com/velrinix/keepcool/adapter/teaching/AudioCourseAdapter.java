/*
 * Lays out one row per string item without reading the item's content. Each row's R.id.ll opens
 * AudioCourseDetailsActivity with no extras.
 */
package com.velrinix.keepcool.adapter.teaching;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.teaching.AudioCourseDetailsActivity;

public class AudioCourseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AudioCourseAdapter() {
        super(R.layout.audiocourseadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        // The listener is attached again on every bind, so every row, recycled or not, opens the
        // same screen.
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), AudioCourseDetailsActivity.class));
            }
        });
    }
}
