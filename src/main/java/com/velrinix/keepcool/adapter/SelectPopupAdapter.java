/*
 * Single-choice list of strings for a popup. The row at selectedPosition gets a filled circle and
 * every other row a blank one. Tapping a row moves the mark to it, redraws all rows and reports
 * the position to the ClickListener.
 */
package com.velrinix.keepcool.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.utils.ClickListener;

import java.util.List;

public class SelectPopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectPopupAdapter(@Nullable List<String> data) {
        super(R.layout.selectpopupadapter, data);
    }

    ClickListener clickListener;
    /**
     * Starts at 0, so the first option is marked before any tap.
     */
    int selectedPosition = 0;

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_title, s);
        if (selectedPosition == holder.getLayoutPosition()) {
            holder.setImageResource(R.id.iv, R.drawable.checkbox_circlex);
        } else {
            holder.setImageResource(R.id.iv, R.drawable.checkbox_blank_circle);
        }
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getLayoutPosition();
                notifyDataSetChanged();
                // Called with no null check, so setClickListener must run before any row is
                // tapped; the second argument passed here is always false.
                clickListener.setOnClickListener(holder.getLayoutPosition(),false);
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
