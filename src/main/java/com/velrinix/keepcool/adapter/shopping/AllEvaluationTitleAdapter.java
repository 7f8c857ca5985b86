/*
 * Shows a list of title chips in which exactly one, the one at selectedPosition, is highlighted. A
 * tap stores the tapped position, redraws every chip so the old highlight clears, then reports the
 * position to the registered SelectClickListener.
 */
package com.velrinix.keepcool.adapter.shopping;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;

import java.util.List;

public class AllEvaluationTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first chip is highlighted before any tap.
     */
    private int selectedPosition = 0;

    public AllEvaluationTitleAdapter(List<String> data) {
        super(R.layout.allevaluationtitleadapter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_title, s);


        // Compared with the layout position, so the highlight follows the row's place in the list,
        // not its string.
        if (selectedPosition == holder.getLayoutPosition()) {
            holder.setTextColorRes(R.id.tv_title, R.color.color);
            holder.setBackgroundResource(R.id.tv_title, R.drawable.conserve_bg50);
        } else {
            holder.setTextColorRes(R.id.tv_title, R.color.text_999999);
            holder.setBackgroundResource(R.id.tv_title, R.drawable.g_bg50);
        }

        holder.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getLayoutPosition();
                // A full refresh is needed because the previously selected row must be rebound to
                // the grey style.
                notifyDataSetChanged();
                if (selectClickListener != null) {
                    selectClickListener.OnSelectClickListener(holder.getLayoutPosition());
                }
            }
        });

    }

    /**
     * 监听选择
     *
     */
    SelectClickListener selectClickListener;

    /**
     * Optional; without a listener, taps still move the highlight but nobody is told.
     */
    public void setSelectClickListener(SelectClickListener selectClickListener) {

        this.selectClickListener = selectClickListener;
    }

    public interface SelectClickListener {

        void OnSelectClickListener(int position);
    }
}
