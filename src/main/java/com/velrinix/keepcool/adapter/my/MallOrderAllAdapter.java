/*
 * Renders one mall order per row: the order id, item count, paid amount and CTP, a nested
 * non-scrolling list of goods, and action buttons chosen by order status and after-sale status.
 * Logistics, evaluation and payment taps start activities here. The cancel, delete, confirm,
 * after-sale and whole-row clicks are only registered as child clicks, so the screen owning this
 * adapter must handle them by view id.
 */
package com.velrinix.keepcool.adapter.my;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.home.CashierActivity;
import com.velrinix.keepcool.activity.my.CommodityEvaluationActivity;
import com.velrinix.keepcool.activity.my.LogisticsInformationActivity;
import com.velrinix.keepcool.bean.MallOrder;
import com.velrinix.keepcool.utils.ArithmeticUtils;

import java.util.List;

public class MallOrderAllAdapter extends BaseQuickAdapter<MallOrder.DataBean.DtOrderListBean, BaseViewHolder> {
    /**
     * Set again on every bind, so it holds only the inner adapter of the most recently bound row.
     */
    MallOrderItemAdapter mAdapter;

    public MallOrderAllAdapter(List<MallOrder.DataBean.DtOrderListBean> data) {
        super(R.layout.mallorderalladapter, data);
        // The whole row (R.id.ll) is among the child click ids, so row-tap navigation is left to
        // the owner's item-child click listener rather than handled here.
        addChildClickViewIds(R.id.tv_cancellation_order, R.id.tv_Delete_order, R.id.tv_Confirm_receipt, R.id.tv_Cancel_after_sale, R.id.tv_for_after_sales, R.id.ll);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallOrder.DataBean.DtOrderListBean item) {
        // getCount is joined with "" so setText receives a String. CTP is always shown here, e.g.
        // "元 | " + formatted CTP + "CTP", with no space before CTP.
        helper.setText(R.id.tv_orderId, "订单号：DT" + item.getOrderId())
                .setText(R.id.tv_order_count, item.getCount() + "")
                .setText(R.id.tv_orderje, "￥" + ArithmeticUtils.getPrettyNumber(item.getPayje()))
                .setText(R.id.tv_order_ctp, "元 | " + ArithmeticUtils.getPrettyNumber(item.getCtp()) + "CTP");
        RecyclerView rv = helper.getView(R.id.recycler_view);
        // The goods list is passed to the new MallOrderItemAdapter without a size check, and the
        // adapter is replaced on every bind. This keeps a recycled row from showing the previous
        // order's goods.
        mAdapter = new MallOrderItemAdapter(item.getDtOrderItemList());
        // Blocks vertical scrolling, so the goods move with the outer list instead of scrolling
        // inside the row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(mAdapter);
        //订单状态：1待付款，2待发货，3待收货，4交易关闭，5交易完成，9已取消
        switch (item.getStatus()) {
            case "2":
                //待发货
                if (StringUtils.equals("1", item.getShstatus())) {
                    //售后中
                    helper.setVisible(R.id.tv_Cancel_after_sale, true);
                    helper.setText(R.id.tv_status, "售后中").setTextColor(R.id.tv_status, ContextCompat.getColor(getContext(), R.color.color));
                    helper.setGone(R.id.tv_cancellation_order, true);
                    helper.setGone(R.id.tv_Confirm_receipt, true);
                    helper.setGone(R.id.tv_Delete_order, true);
                    helper.setGone(R.id.tv_for_after_sales, true);
                    helper.setGone(R.id.tv_Go_pay, true);
                    helper.setGone(R.id.tv_View_Logistics, true);
                    helper.setGone(R.id.tv_To_evaluate, true);
                } else {
                    //显示退款
                    helper.setVisible(R.id.tv_for_after_sales, true);
                    helper.setText(R.id.tv_status, "待发货").setTextColor(R.id.tv_status, ContextCompat.getColor(getContext(), R.color.color));
                    helper.setGone(R.id.tv_cancellation_order, true);
                    helper.setGone(R.id.tv_Confirm_receipt, true);
                    helper.setGone(R.id.tv_Delete_order, true);
                    helper.setGone(R.id.tv_To_evaluate, true);
                    helper.setGone(R.id.tv_Cancel_after_sale, true);
                    helper.setGone(R.id.tv_Go_pay, true);
                    helper.setGone(R.id.tv_View_Logistics, true);

                }

                break;
            // Each branch sets all eight action buttons to visible or gone, because a recycled row
            // keeps whatever its last bind set.
            case "1":
                //待付款：取消订单、去付款
                helper.setVisible(R.id.tv_cancellation_order, true);
                helper.setVisible(R.id.tv_Go_pay, true);
                helper.setText(R.id.tv_status, "待付款").setTextColor(R.id.tv_status, ContextCompat.getColor(getContext(), R.color.color));
                helper.setGone(R.id.tv_Confirm_receipt, true);
                helper.setGone(R.id.tv_Delete_order, true);
                helper.setGone(R.id.tv_for_after_sales, true);
                helper.setGone(R.id.tv_To_evaluate, true);
                helper.setGone(R.id.tv_Cancel_after_sale, true);
                helper.setGone(R.id.tv_View_Logistics, true);
                break;
            case "3":
                // 查看物流、确认收货
                helper.setVisible(R.id.tv_View_Logistics, true);
                helper.setVisible(R.id.tv_Confirm_receipt, true);
                helper.setText(R.id.tv_status, "待收货").setTextColor(R.id.tv_status, ContextCompat.getColor(getContext(), R.color.color));
                helper.setGone(R.id.tv_cancellation_order, true);
                helper.setGone(R.id.tv_for_after_sales, true);
                helper.setGone(R.id.tv_Go_pay, true);
                helper.setGone(R.id.tv_Delete_order, true);
                helper.setGone(R.id.tv_To_evaluate, true);
                helper.setGone(R.id.tv_Cancel_after_sale, true);
                break;
            // A closed order (code 4) keeps delete and view-logistics, and uses the grey text
            // colour for its status.
            case "4":
                //交易关闭
                helper.setVisible(R.id.tv_Delete_order, true);
                helper.setVisible(R.id.tv_View_Logistics, true);
                helper.setText(R.id.tv_status, "交易关闭").setTextColor(R.id.tv_status, ContextCompat.getColor(getContext(), R.color.text_333333));
                helper.setGone(R.id.tv_Cancel_after_sale, true);
                helper.setGone(R.id.tv_cancellation_order, true);
                helper.setGone(R.id.tv_for_after_sales, true);
                helper.setGone(R.id.tv_Go_pay, true);
                helper.setGone(R.id.tv_Confirm_receipt, true);
                helper.setGone(R.id.tv_To_evaluate, true);
                break;
            // For a completed order, the evaluate button stays hidden in this list, so only delete
            // and view logistics are offered.
            case "5":
                //    交易完成
                helper.setVisible(R.id.tv_Delete_order, true);
                helper.setVisible(R.id.tv_View_Logistics, true);
                helper.setGone(R.id.tv_To_evaluate, true);
                helper.setText(R.id.tv_status, "交易完成").setTextColor(R.id.tv_status, ContextCompat.getColor(getContext(), R.color.text_333333));
                helper.setGone(R.id.tv_cancellation_order, true);
                helper.setGone(R.id.tv_for_after_sales, true);
                helper.setGone(R.id.tv_Go_pay, true);
                helper.setGone(R.id.tv_Confirm_receipt, true);
                helper.setGone(R.id.tv_Cancel_after_sale, true);
                break;
            // A cancelled order offers only delete. Logistics are hidden, because the order never
            // shipped under this status.
            case "9":
                //已取消
                helper.setVisible(R.id.tv_Delete_order, true);
                helper.setText(R.id.tv_status, "已取消").setTextColor(R.id.tv_status, ContextCompat.getColor(getContext(), R.color.text_333333));
                helper.setGone(R.id.tv_cancellation_order, true);
                helper.setGone(R.id.tv_for_after_sales, true);
                helper.setGone(R.id.tv_Go_pay, true);
                helper.setGone(R.id.tv_View_Logistics, true);
                helper.setGone(R.id.tv_Confirm_receipt, true);
                helper.setGone(R.id.tv_To_evaluate, true);
                helper.setGone(R.id.tv_Cancel_after_sale, true);
                break;
        }

        //查看物流
        helper.getView(R.id.tv_View_Logistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", item.getOrderId() + "");
                ActivityUtils.startActivity(bundle, LogisticsInformationActivity.class);
            }
        });
        //立即评价
        helper.getView(R.id.tv_To_evaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", item.getOrderId() + "");
                ActivityUtils.startActivity(bundle, CommodityEvaluationActivity.class);
            }
        });
        //立即付款
        helper.getView(R.id.tv_Go_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", item.getOrderId() + "");
                bundle.putString("payje", item.getPayje());
                // Mall orders always go to the cashier with the fixed label "酷养商城", along with the
                // raw payje string as the amount.
                bundle.putString("type","酷养商城");
                ActivityUtils.startActivity(bundle, CashierActivity.class);
            }
        });
    }
}
