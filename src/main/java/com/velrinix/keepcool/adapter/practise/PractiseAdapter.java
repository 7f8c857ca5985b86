/*
 * Shows each exercise's title and subtitle on a card and plays its video on tap. The click handler
 * passes the item's URL to VideoActivity under the key "playUrl". Items without a URL ignore the
 * tap.
 */
package com.velrinix.keepcool.adapter.practise;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.home.practise.VideoActivity;
import com.velrinix.keepcool.bean.PractiseBean;
import com.velrinix.keepcool.utils.Utils;

public class PractiseAdapter extends BaseQuickAdapter<PractiseBean.DataBean.HyExercise, BaseViewHolder> {
    public PractiseAdapter() {
        super(R.layout.practiseadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, PractiseBean.DataBean.HyExercise hyExercise) {
        holder.setText(R.id.tvTitle,hyExercise.getTitle());
        holder.setText(R.id.tvSubTitle,hyExercise.getSubTitle());
        // The finish label's background is set again on every bind, so recycled rows always get
        // the same drawable.
        holder.setBackgroundResource(R.id.tv_finish,R.drawable.bg_50);
        holder.getView(R.id.cv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning here means no Intent is built and no screen opens for an item with an
                // empty URL.
                if(Utils.isEmpty(hyExercise.getUrl())) return;
                Intent intent = new Intent(getContext(),VideoActivity.class);
                intent.putExtra("playUrl",hyExercise.getUrl());
                getContext().startActivity(intent);
            }
        });
    }
}
