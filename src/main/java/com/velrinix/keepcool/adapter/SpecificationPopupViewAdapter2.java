/*
 * Shows one row per specification group, with the group's items in a RecyclerView. A
 * FlexboxLayoutManager places them left to right and wraps them onto new lines. Each bind creates
 * a new PopupViewAdapter for the group's items. Its selection callback goes to this adapter's
 * listener with the item position replaced by the group's row position, so the caller learns which
 * group and which item were chosen.
 */
package com.velrinix.keepcool.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.shopping.PopupViewAdapter;
import com.velrinix.keepcool.bean.GoodsDetails;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

public class SpecificationPopupViewAdapter2 extends BaseQuickAdapter<GoodsDetails.DataBean.GoodsGoodsBean.SpecssBean, BaseViewHolder> {

    public SpecificationPopupViewAdapter2(@Nullable List<GoodsDetails.DataBean.GoodsGoodsBean.SpecssBean> data) {
        super(R.layout.specification_popupview_adapter2, data);
        addChildClickViewIds(R.id.tf);
    }

    FlexboxLayoutManager flexboxLayoutManager;
    PopupViewAdapter popupViewAdapter;
    List<String> itemNameList = new ArrayList<>();
    List<String> itemIdList = new ArrayList<>();
    String itemId;
    String itemName;

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetails.DataBean.GoodsGoodsBean.SpecssBean s) {
        holder.setText(R.id.tv_name, s.getName());


        // A new adapter and layout manager are made on each bind; the fields keep only the most
        // recent ones.
        popupViewAdapter = new PopupViewAdapter(s.getSpecsitems());
        flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        //设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        // Stretch makes the items on one wrapped line share that line's height.
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        //justifyContent属性定义了项目在主轴上的对齐方式。
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        ((RecyclerView) holder.getView(R.id.rv)).setLayoutManager(flexboxLayoutManager);
        ((RecyclerView) holder.getView(R.id.rv)).setAdapter(popupViewAdapter);

        // Appends each item's name, and its id as a string, to the adapter-level lists, which are
        // not cleared between binds.
        for (int i = 0; i < s.getSpecsitems().size(); i++) {
            itemNameList.add(s.getSpecsitems().get(i).getName());
            itemIdList.add(s.getSpecsitems().get(i).getSpecsItemId() + "");
        }

        popupViewAdapter.setSelectClickListener(new PopupViewAdapter.SelectClickListener() {
            @Override
            public void OnSelectClickListener(View v, String id, String name, int position) {
                // No null check here, so setSelectClickListener must be called before any item is
                // tapped; the item's own position from PopupViewAdapter is dropped for the group's
                // row position.
                selectClickListener.OnSelectClickListener(v, id, name, holder.getLayoutPosition());
            }
        });

    }


    public interface SelectClickListener {
        void OnSelectClickListener(View v, String id, String name, int position);
    }

    SelectClickListener selectClickListener;

    public void setSelectClickListener(SelectClickListener selectClickListener) {
        this.selectClickListener = selectClickListener;
    }


}
