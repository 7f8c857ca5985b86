/*
 * Binds each order in a list to a card: a nested, non-scrolling list of the order's items, then
 * the order number, item count, amount and CTP total. It also sets a status label and a set of
 * action buttons, both chosen by the status code. Tapping the card or any nested item opens the
 * detail screen for that order. The evaluate, logistics and pay buttons open their own screens
 * directly. Cancel, delete and confirm-receipt taps are not handled here; they are registered as
 * child clicks, so the host's child-click listener receives them with the row position.
 */
package com.velrinix.keepcool.adapter.my;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.home.CashierActivity;
import com.velrinix.keepcool.activity.my.CommodityEvaluationActivity;
import com.velrinix.keepcool.activity.my.LogisticsInformationActivity;
import com.velrinix.keepcool.activity.my.ToBePaidDetailsActivity;
import com.velrinix.keepcool.adapter.OrderListAdapter;
import com.velrinix.keepcool.bean.OrderList;
import com.velrinix.keepcool.utils.ArithmeticUtils;

public class ActiveOrdersAllAdapter extends BaseQuickAdapter<OrderList.DataBean.DtOrderListBean, BaseViewHolder> {
    /**
     * Holds the nested item adapter made by the latest convert call; each bind replaces it, so it
     * refers only to the row bound most recently.
     */
    OrderListAdapter mAdapter;

    public ActiveOrdersAllAdapter() {
        super(R.layout.kporderalladapter);
        addChildClickViewIds(R.id.tv_cancellation_order,R.id.tv_Delete_order,R.id.tv_Confirm_receipt);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderList.DataBean.DtOrderListBean item) {
        // Expects a non-null item list; the nested list is built only when the order has at least
        // one item.
        if (item.getDtOrderItemList().size()>0){
            mAdapter=new OrderListAdapter(item.getDtOrderItemList(),"");
            RecyclerView recycler_view=holder.getView(R.id.recycler_view);
            // Vertical scrolling is turned off so the nested list lays out all its items inside
            // the outer row rather than scrolling on its own.
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext()){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recycler_view.setLayoutManager(linearLayoutManager);
            recycler_view.setAdapter(mAdapter);
            // A tap on any nested item opens the same detail screen as a tap on the card; the
            // position is ignored and only the enclosing order's id is passed.
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Bundle bundle=new Bundle();
                    bundle.putString("orderId",item.getOrderId()+"");
                    ActivityUtils.startActivity(bundle, ToBePaidDetailsActivity.class);
                }
            });
        } else {
            // Rows are recycled, so an empty order must clear any adapter left by an earlier
            // binding, otherwise another order's items would stay on screen.
            RecyclerView recycler_view=holder.getView(R.id.recycler_view);
            recycler_view.setAdapter(null);
        }
        // The order number is shown with a fixed DT prefix before the id, and both money values
        // are formatted by ArithmeticUtils.getPrettyNumber before their fixed labels are added.
        holder.setText(R.id.tv_orderId,"订单号：DT"+item.getOrderId())
                .setText(R.id.tv_count,item.getCount())
                .setText(R.id.tv_payje,"￥"+ArithmeticUtils.getPrettyNumber(item.getPayje()))
        .setText(R.id.tv_ctp,"元 | "+ ArithmeticUtils.getPrettyNumber(item.getCtp()) +" CTP");
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("orderId",item.getOrderId()+"");
                ActivityUtils.startActivity(bundle, ToBePaidDetailsActivity.class);
            }
        });
        // Every branch sets the visibility of all six action buttons, because a recycled row keeps
        // whatever the previous order left. Status 1 shows cancel and pay; 2 shows none; 3 shows
        // logistics and confirm receipt; 5 shows delete, logistics and evaluate; 9 shows only
        // delete.
        switch (item.getStatus()) {
            case "1"://待付款
                holder.setText(R.id.tv_status, "待付款")
                        .setTextColorRes(R.id.tv_status, R.color.color);
                holder.setVisible(R.id.tv_cancellation_order, true);
                holder.setVisible(R.id.tv_Go_pay, true);
                holder.setGone(R.id.tv_View_Logistics, true);
                holder.setGone(R.id.tv_Confirm_receipt, true);
                holder.setGone(R.id.tv_Delete_order, true);
                holder.setGone(R.id.tv_To_evaluate, true);
                break;
            case "2"://待发货
                holder.setText(R.id.tv_status, "待发货").setTextColorRes(R.id.tv_status, R.color.color);
                holder.setGone(R.id.tv_Go_pay, true);
                holder.setGone(R.id.tv_cancellation_order, true);
                holder.setGone(R.id.tv_View_Logistics, true);
                holder.setGone(R.id.tv_Confirm_receipt, true);
                holder.setGone(R.id.tv_Delete_order, true);
                holder.setGone(R.id.tv_To_evaluate, true);
                break;
            case "3"://待收货
                holder.setText(R.id.tv_status, "待收货").setTextColorRes(R.id.tv_status, R.color.color);
                holder.setVisible(R.id.tv_View_Logistics, true);
                holder.setVisible(R.id.tv_Confirm_receipt, true);
                holder.setGone(R.id.tv_Go_pay, true);
                holder.setGone(R.id.tv_cancellation_order, true);
                holder.setGone(R.id.tv_Delete_order, true);
                holder.setGone(R.id.tv_To_evaluate, true);
                break;
            case "5"://已完成
                holder.setText(R.id.tv_status, "交易完成").setTextColorRes(R.id.tv_status, R.color.text_333333);
                holder.setVisible(R.id.tv_Delete_order, true);
                holder.setVisible(R.id.tv_View_Logistics, true);
                holder.setVisible(R.id.tv_To_evaluate, true);
                holder.setGone(R.id.tv_Go_pay, true);
                holder.setGone(R.id.tv_cancellation_order, true);
                holder.setGone(R.id.tv_Confirm_receipt, true);
                break;
            case "9"://已取消
                holder.setText(R.id.tv_status, "已取消")
                        .setTextColorRes(R.id.tv_status, R.color.text_333333);
                holder.setVisible(R.id.tv_Delete_order, true);
                holder.setGone(R.id.tv_Go_pay, true);
                holder.setGone(R.id.tv_cancellation_order, true);
                holder.setGone(R.id.tv_View_Logistics, true);
                holder.setGone(R.id.tv_Confirm_receipt, true);
                holder.setGone(R.id.tv_To_evaluate, true);
                break;
            // Any other code, for example 4, clears the status text and hides all six buttons; the
            // status text colour stays as the recycled row had it.
            default:
                holder.setText(R.id.tv_status, "");
                holder.setGone(R.id.tv_Go_pay, true);
                holder.setGone(R.id.tv_cancellation_order, true);
                holder.setGone(R.id.tv_View_Logistics, true);
                holder.setGone(R.id.tv_Confirm_receipt, true);
                holder.setGone(R.id.tv_Delete_order, true);
                holder.setGone(R.id.tv_To_evaluate, true);
                break;
        }
        // These listeners are attached on every bind whatever the status, but a tap can only
        // happen while the status branch above has left the button visible.
        holder.getView(R.id.tv_To_evaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("orderId",item.getOrderId()+"");
                ActivityUtils.startActivity(bundle, CommodityEvaluationActivity.class);
            }
        });
        holder.getView(R.id.tv_View_Logistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("orderId",item.getOrderId()+"");
                ActivityUtils.startActivity(bundle, LogisticsInformationActivity.class);
            }
        });
        holder.getView(R.id.tv_Go_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId",item.getOrderId()+"");
                // The cashier screen gets the raw payable amount string, not the formatted one
                // shown in the row, plus a fixed type label.
                bundle.putString("payje",item.getPayje());
                bundle.putString("type","活动商品");
                ActivityUtils.startActivity(bundle, CashierActivity.class);
            }
        });
    }
}
