/*
 * Shows one row per specification group of a goods item, each with the group name and a
 * TagFlowLayout of the group's item names as tappable tags. Tapping a tag stores that item's id
 * and name in this adapter. It then passes them, with the group's row position, to the optional
 * SelectClickListener. Each bind preselects the first tag of the group.
 */
package com.velrinix.keepcool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.GoodsDetails;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecificationPopupViewAdapter extends BaseQuickAdapter<GoodsDetails.DataBean.GoodsGoodsBean.SpecssBean, BaseViewHolder> {

    public SpecificationPopupViewAdapter(@Nullable List<GoodsDetails.DataBean.GoodsGoodsBean.SpecssBean> data) {
        super(R.layout.specification_popupview_adapter, data);
        addChildClickViewIds(R.id.tf);
    }

    TagFlowLayout tf;
    List<String> itemNameList = new ArrayList<>();
    List<String> itemIdList = new ArrayList<>();
    String itemId;
    String itemName;

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetails.DataBean.GoodsGoodsBean.SpecssBean s) {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        holder.setText(R.id.tv_name, s.getName());
        // Fresh lists on each bind, captured by the tag listener below, so each row looks up only
        // its own group's items.
        final List<String> itemNameList = new ArrayList<>();
        final List<String> itemIdList = new ArrayList<>();

        for (int i = 0; i < s.getSpecsitems().size(); i++) {
            itemNameList.add(s.getSpecsitems().get(i).getName());
            // Ids become strings by appending "", so id 15 gives "15"; index i in both lists
            // matches tag position i.
            itemIdList.add(s.getSpecsitems().get(i).getSpecsItemId() + "");
        }

        tf = holder.getView(R.id.tf);
        tf.setAdapter(new TagAdapter<String>(itemNameList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is its own TextView inflated from R.layout.tv without being attached,
                // since TagFlowLayout adds it itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, tf, false);
                tv.setText(s);
                return tv;
            }
        });

        tf.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position is the tapped tag's index within this group, so it picks the matching
                // id and name from the captured lists.
                itemId = itemIdList.get(position);
                itemName = itemNameList.get(position);
                if (selectClickListener != null) {
                    selectClickListener.OnSelectClickListener(parent, itemId, itemName, holder.getLayoutPosition());
                }
                return false;
            }
        });
        // Marks tag 0 as selected on every bind, so a rebind resets the group's visible choice to
        // its first item.
        tf.getAdapter().setSelectedList(0);
    }

    public interface SelectClickListener {
        void OnSelectClickListener(View v, String id, String name, int position);
    }

    SelectClickListener selectClickListener;

    public void setSelectClickListener(SelectClickListener selectClickListener) {
        this.selectClickListener = selectClickListener;
    }


}
