/*
 * Renders one order per row, with its goods in a nested non-scrolling list, a status label and
 * action buttons that follow the status code. The type passed to the constructor decides whether
 * the CTP amount is shown and which mall label is handed to the cashier. Detail, logistics,
 * evaluation and payment taps start activities directly. Cancel, delete and confirm-receipt taps
 * are only registered as child clicks, so the owner of this adapter must set an item-child click
 * listener to act on them.
 */
package com.velrinix.keepcool.adapter.my;

import android.os.Bundle;
import android.view.View;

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

public class KPOrderAllAdapter extends BaseQuickAdapter<OrderList.DataBean.DtOrderListBean, BaseViewHolder> {
    /**
     * Set on each bind of a row that has goods, so it only refers to the inner adapter of the most
     * recently bound row.
     */
    OrderListAdapter mAdapter;
    /**
     * Must not be null, because convert and the pay handler call type.equals on it. "福利订单"
     * (welfare order) hides CTP and pays as "福利商城"; any other value shows CTP and pays as "会员商城".
     */
    String type;

    public KPOrderAllAdapter(String type) {
        super(R.layout.kporderalladapter);
        this.type = type;
        // These ids are not given listeners in this class. Their clicks reach the adapter's
        // item-child click listener, which the caller tells apart by view id.
        addChildClickViewIds(R.id.tv_cancellation_order, R.id.tv_Delete_order, R.id.tv_Confirm_receipt);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderList.DataBean.DtOrderListBean item) {
        //福利订单不显示CTP
        if (type.equals("福利订单")) {
            // For welfare orders, tv_ctp holds only the unit "元 ", so no CTP figure appears after
            // the paid amount.
            helper.setText(R.id.tv_orderId, "订单号：DT" + item.getOrderId())
                    .setText(R.id.tv_count, item.getCount())
                    .setText(R.id.tv_payje, "￥" + ArithmeticUtils.getPrettyNumber(item.getPayje()))
                    .setText(R.id.tv_ctp, "元 ");
        } else {
            // For other orders, tv_ctp reads "元 | " plus the CTP value formatted by
            // ArithmeticUtils.getPrettyNumber plus " CTP".
            helper.setText(R.id.tv_orderId, "订单号：DT" + item.getOrderId())
                    .setText(R.id.tv_count, item.getCount())
                    .setText(R.id.tv_payje, "￥" + ArithmeticUtils.getPrettyNumber(item.getPayje()))
                    .setText(R.id.tv_ctp, "元 | " + ArithmeticUtils.getPrettyNumber(item.getCtp()) + " CTP");
        }
        // Calls size() directly, so the item list must be non-null. A new OrderListAdapter
        // receives the same type, so nested rows apply the same welfare rule.
        if (item.getDtOrderItemList().size() > 0) {
            mAdapter = new OrderListAdapter(item.getDtOrderItemList(),type);
            RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
            // Blocks vertical scrolling in the nested list, so the goods scroll with the outer
            // list instead of inside the row.
            LinearLayoutManager Manager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    //禁止滑动
                    return false;
                }
            };
            mRecyclerView.setLayoutManager(Manager);
            mRecyclerView.setAdapter(mAdapter);
            // A tap on any goods line opens this order's details with only "orderId". The tapped
            // position is not used.
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", item.getOrderId() + "");
                    ActivityUtils.startActivity(bundle, ToBePaidDetailsActivity.class);
                }
            });
        } else {
            ((RecyclerView) helper.getView(R.id.recycler_view)).setAdapter(null);
        }
        // A tap on the whole row opens the same details screen but also sends an empty "mS" extra,
        // which the goods-line tap does not send.
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", item.getOrderId() + "");
                bundle.putString("mS", "");
                ActivityUtils.startActivity(bundle, ToBePaidDetailsActivity.class);
            }
        });
        // Rows are recycled, so every branch sets each of the six action buttons to visible or
        // gone. Status codes: 1 awaiting payment, 2 awaiting shipment, 3 awaiting receipt, 5
        // completed, 9 cancelled.
        switch (item.getStatus()) {
            case "1":
                //待付款
                helper.setText(R.id.tv_status, "待付款").setTextColorRes(R.id.tv_status, R.color.color);
                helper.setVisible(R.id.tv_cancellation_order, true);
                helper.setVisible(R.id.tv_Go_pay, true);
                helper.setGone(R.id.tv_View_Logistics, true);
                helper.setGone(R.id.tv_Confirm_receipt, true);
                helper.setGone(R.id.tv_Delete_order, true);
                helper.setGone(R.id.tv_To_evaluate, true);
                break;
            case "2":
                //待发货
                helper.setText(R.id.tv_status, "待发货").setTextColorRes(R.id.tv_status, R.color.color);
                helper.setGone(R.id.tv_Go_pay, true);
                helper.setGone(R.id.tv_cancellation_order, true);
                helper.setGone(R.id.tv_View_Logistics, true);
                helper.setGone(R.id.tv_Confirm_receipt, true);
                helper.setGone(R.id.tv_Delete_order, true);
                helper.setGone(R.id.tv_To_evaluate, true);
                break;
            case "3":
                //待收货
                helper.setText(R.id.tv_status, "待收货").setTextColorRes(R.id.tv_status, R.color.color);
                helper.setVisible(R.id.tv_View_Logistics, true);
                helper.setVisible(R.id.tv_Confirm_receipt, true);
                helper.setGone(R.id.tv_Go_pay, true);
                helper.setGone(R.id.tv_cancellation_order, true);
                helper.setGone(R.id.tv_Delete_order, true);
                helper.setGone(R.id.tv_To_evaluate, true);
                break;
            case "5":
                //交易完成
                helper.setText(R.id.tv_status, "交易完成").setTextColorRes(R.id.tv_status, R.color.text_333333);
                helper.setVisible(R.id.tv_Delete_order, true);
                helper.setVisible(R.id.tv_View_Logistics, true);
                helper.setVisible(R.id.tv_To_evaluate, true);
                helper.setGone(R.id.tv_Go_pay, true);
                helper.setGone(R.id.tv_cancellation_order, true);
                helper.setGone(R.id.tv_Confirm_receipt, true);
                break;
            case "9":
                //已取消
                helper.setText(R.id.tv_status, "已取消").setTextColorRes(R.id.tv_status, R.color.text_333333);
                helper.setVisible(R.id.tv_Delete_order, true);
                helper.setGone(R.id.tv_Go_pay, true);
                helper.setGone(R.id.tv_cancellation_order, true);
                helper.setGone(R.id.tv_View_Logistics, true);
                helper.setGone(R.id.tv_Confirm_receipt, true);
                helper.setGone(R.id.tv_To_evaluate, true);
                break;
            // Any other code, such as "4", clears the status text and hides all six buttons.
            default:
                helper.setText(R.id.tv_status, "");
                helper.setGone(R.id.tv_Go_pay, true);
                helper.setGone(R.id.tv_cancellation_order, true);
                helper.setGone(R.id.tv_View_Logistics, true);
                helper.setGone(R.id.tv_Confirm_receipt, true);
                helper.setGone(R.id.tv_Delete_order, true);
                helper.setGone(R.id.tv_To_evaluate, true);
                break;
        }

        // Listeners are attached on every bind, whatever the status. Only the buttons left visible
        // by the switch can actually be tapped.
        helper.getView(R.id.tv_To_evaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", item.getOrderId() + "");
                ActivityUtils.startActivity(bundle, CommodityEvaluationActivity.class);
            }
        });

        //查看物流
        helper.getView(R.id.tv_View_Logistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", item.getOrderId() + "");
                ActivityUtils.startActivity(bundle, LogisticsInformationActivity.class);
            }
        });
        //    付款
        helper.getView(R.id.tv_Go_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", item.getOrderId() + "");
                bundle.putString("payje", item.getPayje());
                // The cashier receives the raw payje string, not the formatted text, and a mall
                // label taken from type, so welfare orders are paid as "福利商城".
                bundle.putString("type", type.equals("福利订单") ? "福利商城" : "会员商城");
                ActivityUtils.startActivity(bundle, CashierActivity.class);
            }
        });

    }
}
