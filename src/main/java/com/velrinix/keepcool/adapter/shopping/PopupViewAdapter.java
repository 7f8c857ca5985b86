/*
 * Binds spec items to tappable labels, with at most one row highlighted at a time. The highlighted
 * row is tracked by layout position in selectedPosition. A tap stores the item's id and name,
 * passes them and the position to the registered SelectClickListener, then moves the highlight and
 * rebinds every row.
 */
package com.velrinix.keepcool.adapter.shopping;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.GoodsDetails;

import java.util.List;

public class PopupViewAdapter extends BaseQuickAdapter<GoodsDetails.DataBean.GoodsGoodsBean.SpecssBean.SpecsitemsBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    int selectedPosition = 0;
    String itemId;
    String itemName;

    public PopupViewAdapter(List<GoodsDetails.DataBean.GoodsGoodsBean.SpecssBean.SpecsitemsBean> data) {
        super(R.layout.popupviewadapter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetails.DataBean.GoodsGoodsBean.SpecssBean.SpecsitemsBean s) {

        holder.setText(R.id.tf,s.getName());
        // Both branches set the background and text colour because a recycled view keeps the
        // styling of whichever row it showed before.
        if (selectedPosition == holder.getLayoutPosition()) {
            holder.getView(R.id.tf).setBackgroundResource(R.drawable.checked_bg);
            holder.setTextColorRes(R.id.tf,R.color.text_ee0000);
        } else {
            holder.getView(R.id.tf).setBackgroundResource(R.drawable.normal_bg);
            holder.setTextColorRes(R.id.tf,R.color.text_333333);
        }
        holder.getView(R.id.tf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemId = ""+s.getSpecsItemId();
                itemName = s.getName();
                if (selectClickListener != null) {
                    // The listener gets the new id, name and position before the highlight moves.
                    // With no listener set, only the highlight changes.
                    selectClickListener.OnSelectClickListener(v,itemId,itemName,holder.getLayoutPosition());
                }
                selectedPosition = holder.getLayoutPosition();
                // A full rebind is needed so the previously highlighted row is redrawn in the
                // normal style.
                notifyDataSetChanged();
            }
        });


    }

    public interface SelectClickListener {
        public void OnSelectClickListener(View view,String i,String n,int p);
    }

    SelectClickListener selectClickListener;

    public void setSelectClickListener(SelectClickListener selectClickListener) {
        this.selectClickListener = selectClickListener;
    }
}
