/*
 * Shows the payment choices as a single-choice list in which each row is a label string. Binding
 * marks the row at selectedPosition with a filled circle and a blank one otherwise, and picks an
 * icon by matching the label. For the 余额 label it also shows the price taken from the PayType
 * passed to setPayType. Tapping a row moves selectedPosition to it, redraws every row so only one
 * stays marked, and reports the position to the optional listener.
 */
package com.velrinix.keepcool.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.PayType;

import java.util.List;

public class CashierAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows as chosen before any tap.
     */
    int selectedPosition = 0;
    SelectClickListener selectClickListener;

    public CashierAdapter(@Nullable List<String> data) {
        super(R.layout.cashieradapter, data);
    }

    PayType payType;

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        if (selectedPosition == holder.getLayoutPosition()) {
            holder.setImageResource(R.id.iv, R.drawable.checkbox_circlex);
        } else {
            holder.setImageResource(R.id.iv, R.drawable.checkbox_blank_circle);
        }

        holder.setText(R.id.tv_name, s);

        switch (s) {
            case "微信":
                holder.setImageResource(R.id.iv_type, R.drawable.icon_wechat);
                break;
            case "支付宝":
                holder.setImageResource(R.id.iv_type, R.drawable.icon_alipay);
                break;
            case "余额":
                // Reads payType, so setPayType must be called before a 余额 row binds; the price
                // becomes text by appending "".
                holder.setText(R.id.tv_money, payType.getData().getPrice() + "").setVisible(R.id.tv_money, true);
                holder.setImageResource(R.id.iv_type, R.drawable.balance);
                break;
        }

        holder.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getLayoutPosition();
                // A full refresh is what clears the mark from the row chosen before.
                notifyDataSetChanged();
                if (selectClickListener != null) {
                    selectClickListener.OnSelectClickListener(holder.getLayoutPosition());
                }
            }
        });
    }

    public interface SelectClickListener {
        void OnSelectClickListener(int position);
    }

    public void setSelectClickListener(SelectClickListener selectClickListener) {
        this.selectClickListener = selectClickListener;
    }

}
