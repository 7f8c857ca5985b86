/*
 * List adapter for plain strings that highlights the selected row and reports taps. convert sets
 * the row text, chooses the highlight color when the row's position equals selectedPosition, and
 * attaches a tap handler. That handler reports the position, records it as selected and redraws
 * the list.
 */
package com.velrinix.keepcool.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.utils.ClickListener;

import java.util.List;

public class MultiplePopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    ClickListener clickListener;
    /**
     * -1 leaves every row unhighlighted, since no row has that position.
     */
    int selectedPosition = -1;

    public MultiplePopupAdapter(List<String> data) {
        super(R.layout.multiplepopupadapter, data);

    }

    /**
     * 设置选中的position
     *
     * @param selectedPosition 选中的条目position
     */
    public void setI(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_title, s);
        if (selectedPosition == holder.getLayoutPosition()) {
            holder.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.color));
        } else {
            holder.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.text_333333));
        }
        holder.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the tap before the highlight moves. notifyDataSetChanged then
                // rebinds all rows, so the previously selected row loses its color.
                clickListener.setOnClickListener(holder.getLayoutPosition(), false);
                selectedPosition = holder.getLayoutPosition();
                notifyDataSetChanged();
            }
        });

    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
