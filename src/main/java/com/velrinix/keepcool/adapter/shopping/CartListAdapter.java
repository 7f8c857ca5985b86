/*
 * Binds cart rows and mirrors each row's checkbox from a List<Boolean> supplied by the caller and
 * indexed by layout position. The adapter only reads that list. A checkbox click is sent to
 * SelectClickListener with the new checked state and the position, and the caller decides how the
 * list changes. The minus, plus, delete and checkbox views are also registered as child-click
 * targets for the base adapter's child click listener.
 */
package com.velrinix.keepcool.adapter.shopping;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.CartList;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CartListAdapter extends BaseQuickAdapter<CartList.DataBean.HyCartListBean, BaseViewHolder> {
    /**
     * Must hold at least as many entries as there are rows, since convert calls list.get with each
     * row's layout position.
     */
    List<Boolean> list = new ArrayList<>();

    public CartListAdapter(List<Boolean> list) {
        super(R.layout.cartlistadapter);
        this.list = list;
        addChildClickViewIds(R.id.iv_minus, R.id.iv_plus, R.id.iv_delete, R.id.cb_zhong);
    }


    @Override
    protected void convert(BaseViewHolder holder, CartList.DataBean.HyCartListBean s) {
        this.holder = holder;
        GlideUtils.loadImageView(getContext(), (ImageView) holder.getView(R.id.iv_image), s.getGoodsimg());
        holder.setText(R.id.tv_name, s.getGoodsname())
                .setText(R.id.tv_stockname, "规格：" + s.getStockname())
                .setText(R.id.tv_saleprice, "￥" + ArithmeticUtils.getPrettyNumber(s.getSaleprice()))
                .setText(R.id.tv_mun, s.getCount() + "");

        CheckBox checkBox = holder.getView(R.id.cb_zhong);
        // Both branches set the state because views are recycled, and a reused checkbox would
        // otherwise keep the old row's tick.
        if (list.get(holder.getLayoutPosition())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectClickListener != null) {
                    // isChecked is read after the click has already toggled the box, so it reports
                    // the new state.
                    selectClickListener.OnSelectClickListener(checkBox.isChecked(), holder.getLayoutPosition());
                }
            }
        });
    }

    SelectClickListener selectClickListener;
    BaseViewHolder holder;

    public void setSelectClickListener(SelectClickListener selectClickListener) {

        this.selectClickListener = selectClickListener;
    }

    public interface SelectClickListener {

        void OnSelectClickListener(boolean isChecked, int position);
    }

}
