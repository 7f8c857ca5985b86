/*
 * Shows one order's details fetched from the server and offers the actions that fit its status.
 * initData reads orderId and an origin marker mS from the launching intent and calls request. The
 * request callback fills the item list and text fields, keeps the order in bean and payje, and
 * picks which action buttons to show from the status code. A click either opens another screen
 * with the order id or, after a confirmation popup, calls setOrder. setOrder sends the action,
 * posts a sticky bus event, then reloads the order through request or closes the screen after a
 * delete.
 */
package com.velrinix.keepcool.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.home.CashierActivity;
import com.velrinix.keepcool.adapter.ToBePaidDetailsAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.OrderAssess;
import com.velrinix.keepcool.bean.StateBean;
import com.velrinix.keepcool.dialog.CancelAfterSalePopupView;
import com.velrinix.keepcool.dialog.ConfirmReceiptPopupView;
import com.velrinix.keepcool.dialog.DeleteOrderPopupView;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.HashMap;

public class ToBePaidDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_orderje2)
    TextView tvOrderje2;
    @BindView(R.id.tv_shrname)
    TextView tvShrname;
    @BindView(R.id.tv_shraddr)
    TextView tvShraddr;
    @BindView(R.id.tv_buyremark)
    TextView tvBuyremark;
    @BindView(R.id.tv_yfje)
    TextView tvYfje;
    @BindView(R.id.tv_sjje)
    TextView tvSjje;
    @BindView(R.id.tv_orderje)
    TextView tvOrderje;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_paydate)
    TextView tvPaydate;
    @BindView(R.id.tv_Cancel_after_sale)
    TextView tvCancelAfterSale;
    @BindView(R.id.tv_cancellation_order)
    TextView tvCancellationOrder;
    @BindView(R.id.tv_Confirm_receipt)
    TextView tvConfirmReceipt;
    @BindView(R.id.tv_View_Logistics)
    TextView tvViewLogistics;
    @BindView(R.id.tv_Delete_order)
    TextView tvDeleteOrder;
    @BindView(R.id.tv_To_evaluate)
    TextView tvToEvaluate;
    /**
     * Created empty in initData and given the order's item list on each successful request.
     */
    ToBePaidDetailsAdapter mAdapter;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_for_after_sales)
    TextView tvForAfterSales;
    @BindView(R.id.tv_Go_pay)
    TextView tvGoPay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Order id from the intent extras, reused as the parameter for every follow-up action and
     * passed on to the screens opened from here.
     */
    String orderId;
    /**
     * Last order loaded by request; the pay button reads its kind and the after-sale button reads
     * its order amount.
     */
    OrderAssess.DataBean.DtOrderBean bean;
    /**
     * Amount to pay, copied from the loaded order and handed to the cashier screen.
     */
    String payje;
    /**
     * Origin marker from the extras; only the value "商城" lets a paid order offer the after-sale
     * button. It is kept non-null so the equals call in the status switch cannot throw.
     */
    String mS = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_be_paid_details;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        // Starts with no rows; request supplies them through setNewInstance.
        mAdapter = new ToBePaidDetailsAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);

        // Without extras no request is made, so the screen keeps its layout defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            mS = bundle.getString("mS");
            request(bundle.getString("orderId"));
        }

        // getString returns null when the extra is missing, and mS.equals in the status switch
        // would then throw; an empty string simply never matches "商城".
        if (mS == null) mS = "";
    }

    /**
     * Loads the order by id and renders it. setOrder calls it again after any action other than
     * delete, so the same views are redrawn with the new status.
     */
    private void request(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkGoUtils.excuteGet("https://api.shop.example/dev/xrapi/dtOrder/getDtOrder", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // Parses the body into OrderAssess and reads data, then dtOrder, for both the item
                // list and the header fields below.
                OrderAssess orderAssess = FastJsonUtils.getModel(rsp, OrderAssess.class);
                mAdapter.setNewInstance(orderAssess.getData().getDtOrder().getDtOrderItemList());
                bean = orderAssess.getData().getDtOrder();
                // Amounts arrive as strings and are formatted by ArithmeticUtils.getPrettyNumber.
                // The same order amount appears twice, in the summary line and in tv_orderje2.
                tvOrderje.setText("订单金额：￥" + ArithmeticUtils.getPrettyNumber(bean.getOrderje()));
                tvOrderje2.setText("￥" + ArithmeticUtils.getPrettyNumber(bean.getOrderje()));
                tvShrname.setText(bean.getShrname() + " " + bean.getShrtel());
                tvShraddr.setText(bean.getShraddr());
                tvBuyremark.setText("注：" + bean.getBuyremark());
                tvYfje.setText("￥" + ArithmeticUtils.getPrettyNumber(bean.getYfje()));
                tvSjje.setText("￥" + ArithmeticUtils.getPrettyNumber(bean.getSjje()));
                // The id is shown with a "DT" prefix, so order 1024 appears as DT1024.
                tvOrderId.setText("DT" + bean.getOrderId());
                tvCreateTime.setText(bean.getCreateTime());
                tvPaydate.setText(bean.getPaydate());
                payje = bean.getPayje();
                // Every branch except paid-with-no-after-sale sets all eight action buttons
                // explicitly. This matters because request re-runs on the same views after an
                // action. A status outside these codes leaves the buttons and status text as they
                // were.
                switch (bean.getStatus()) {
                    case "1": // 待付款
                        tvCancellationOrder.setVisibility(View.VISIBLE);
                        tvGoPay.setVisibility(View.VISIBLE);
                        tvStatus.setText("待付款");
                        tvForAfterSales.setVisibility(View.GONE);
                        tvViewLogistics.setVisibility(View.GONE);
                        tvConfirmReceipt.setVisibility(View.GONE);
                        tvDeleteOrder.setVisibility(View.GONE);
                        tvToEvaluate.setVisibility(View.GONE);
                        tvCancelAfterSale.setVisibility(View.GONE);
                        break;
                    case "2": // 已付款
                        // The button is shown first, then hidden again below when an after-sale is
                        // already open. It therefore appears only for shop-origin paid orders with
                        // no after-sale pending; for any other origin this branch leaves it
                        // untouched.
                        if (mS.equals("商城"))
                            tvForAfterSales.setVisibility(View.VISIBLE);

                        // shstatus "1" means an after-sale is in progress, and StringUtils.equals
                        // compares without throwing when shstatus is null.
                        if (StringUtils.equals("1", bean.getShstatus())) { // 售后中
                            tvCancelAfterSale.setVisibility(View.VISIBLE);
                            tvStatus.setText("售后中");
                            tvForAfterSales.setVisibility(View.GONE);
                            tvViewLogistics.setVisibility(View.GONE);
                            tvConfirmReceipt.setVisibility(View.GONE);
                            tvDeleteOrder.setVisibility(View.GONE);
                            tvToEvaluate.setVisibility(View.GONE);
                            tvCancellationOrder.setVisibility(View.GONE);
                            tvGoPay.setVisibility(View.GONE);
                        } else {
                            tvStatus.setText("待发货");
                            tvViewLogistics.setVisibility(View.GONE);
                            tvConfirmReceipt.setVisibility(View.GONE);
                            tvDeleteOrder.setVisibility(View.GONE);
                            tvToEvaluate.setVisibility(View.GONE);
                            tvCancelAfterSale.setVisibility(View.GONE);
                            tvCancellationOrder.setVisibility(View.GONE);
                            tvGoPay.setVisibility(View.GONE);
                        }

                        break;
                    case "3": // 待收货
                        tvConfirmReceipt.setVisibility(View.VISIBLE);
                        tvViewLogistics.setVisibility(View.VISIBLE);
                        tvStatus.setText("待收货");
                        tvForAfterSales.setVisibility(View.GONE);
                        tvDeleteOrder.setVisibility(View.GONE);
                        tvToEvaluate.setVisibility(View.GONE);
                        tvCancelAfterSale.setVisibility(View.GONE);
                        tvCancellationOrder.setVisibility(View.GONE);
                        tvGoPay.setVisibility(View.GONE);
                        break;
                    case "5": // 交易完成
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        tvViewLogistics.setVisibility(View.VISIBLE);
                        tvStatus.setText("交易完成");
                        tvToEvaluate.setVisibility(View.VISIBLE);
                        // The finished states (5, 4 and 9) switch the status text to the plain
                        // text colour; the other branches leave the colour unchanged.
                        tvStatus.setTextColor(ContextCompat.getColor(ToBePaidDetailsActivity.this, R.color.text_333333));
                        tvForAfterSales.setVisibility(View.GONE);
                        tvConfirmReceipt.setVisibility(View.GONE);
                        tvCancelAfterSale.setVisibility(View.GONE);
                        tvCancellationOrder.setVisibility(View.GONE);
                        tvGoPay.setVisibility(View.GONE);
                        break;
                    case "4": // 交易关闭
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        tvViewLogistics.setVisibility(View.VISIBLE);
                        tvStatus.setText("交易关闭");
                        tvStatus.setTextColor(ContextCompat.getColor(ToBePaidDetailsActivity.this, R.color.text_333333));
                        tvForAfterSales.setVisibility(View.GONE);
                        tvConfirmReceipt.setVisibility(View.GONE);
                        tvToEvaluate.setVisibility(View.GONE);
                        tvCancelAfterSale.setVisibility(View.GONE);
                        tvCancellationOrder.setVisibility(View.GONE);
                        tvGoPay.setVisibility(View.GONE);
                        break;
                    case "9": // 已取消
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        tvStatus.setText("已取消");
                        tvStatus.setTextColor(ContextCompat.getColor(ToBePaidDetailsActivity.this, R.color.text_333333));
                        tvForAfterSales.setVisibility(View.GONE);
                        tvViewLogistics.setVisibility(View.GONE);
                        tvConfirmReceipt.setVisibility(View.GONE);
                        tvToEvaluate.setVisibility(View.GONE);
                        tvCancelAfterSale.setVisibility(View.GONE);
                        tvCancellationOrder.setVisibility(View.GONE);
                        tvGoPay.setVisibility(View.GONE);
                        break;
                }
            }

            // A network or server failure only shows the message; any previously rendered data and
            // buttons stay as they are.
            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * Dispatches every action button, and a toolbar tap closes the screen. One Bundle is created
     * per click and used by the branches that start another screen with the order id.
     */
    @OnClick({R.id.tv_cancellation_order, R.id.tv_Go_pay, R.id.tv_Cancel_after_sale, R.id.toolbar, R.id.tv_Confirm_receipt,
            R.id.tv_View_Logistics, R.id.tv_Delete_order, R.id.tv_To_evaluate, R.id.tv_for_after_sales})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.toolbar: // 返回
                finish();
                break;
            case R.id.tv_cancellation_order: // 取消订单
                setOrder("https://api.shop.example/dev/xrapi/dtOrder/cancelDtOrder", orderId);
                break;
            case R.id.tv_Go_pay: // 立即支付
                bundle.putString("orderId", orderId);
                bundle.putString("payje", payje);
                // Maps the order kind to the cashier's mall label: member gives 会员商城, flShop gives
                // 福利商城, project gives 活动商品, and any other kind, including none, gives 酷养商城.
                bundle.putString("type", StringUtils.equals(bean.getKind(), "member") ? "会员商城" : StringUtils.equals(bean.getKind(), "flShop")
                        ? "福利商城" : StringUtils.equals(bean.getKind(), "project") ? "活动商品" : "酷养商城");
                ActivityUtils.startActivity(bundle, CashierActivity.class);
                break;
            case R.id.tv_Cancel_after_sale: // 取消售后
                CancelAfterSalePopupView cancelAfterSalePopupView = new CancelAfterSalePopupView(this);
                // The popup's confirm button is wired in onCreated, after XPopup has built the
                // popup. The cancel-refund call is sent only when that button is tapped, and the
                // popup is dismissed first.
                new XPopup.Builder(this)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onCreated(BasePopupView popupView) {
                                super.onCreated(popupView);
                                cancelAfterSalePopupView.tvAffirm.setOnClickListener(v -> {
                                    cancelAfterSalePopupView.dismiss();
                                    setOrder("https://api.shop.example/dev/xrapi/dtOrder/cancelRefundDtOrder", orderId);
                                });
                            }
                        })
                        .asCustom(cancelAfterSalePopupView)
                        .show();

                break;
            case R.id.tv_Confirm_receipt: // 确认收货
                ConfirmReceiptPopupView confirmReceiptPopupView = new ConfirmReceiptPopupView(this);
                new XPopup.Builder(this)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onCreated(BasePopupView popupView) {
                                super.onCreated(popupView);
                                confirmReceiptPopupView.tvAffirm.setOnClickListener(v -> {
                                    confirmReceiptPopupView.dismiss();
                                    // Same pattern as the after-sale cancel: the receipt is
                                    // confirmed only from the popup's confirm button.
                                    setOrder("https://api.shop.example/dev/xrapi/dtOrder/sureDtOrder", orderId);
                                });
                            }
                        })
                        .asCustom(confirmReceiptPopupView)
                        .show();
                break;
            case R.id.tv_View_Logistics: // 物流信息
                bundle.putString("orderId", orderId);
                ActivityUtils.startActivity(bundle, LogisticsInformationActivity.class);
                break;
            case R.id.tv_Delete_order: // 删除订单
                DeleteOrderPopupView deleteOrderPopupView = new DeleteOrderPopupView(this);
                new XPopup.Builder(this)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onCreated(BasePopupView popupView) {
                                super.onCreated(popupView);
                                deleteOrderPopupView.tvAffirm.setOnClickListener(v -> {
                                    deleteOrderPopupView.dismiss();
                                    // Delete is the one action after which setOrder closes this
                                    // screen instead of reloading it.
                                    setOrder("https://api.shop.example/dev/xrapi/dtOrder/deleteDtOrder", orderId);
                                });
                            }
                        })
                        .asCustom(deleteOrderPopupView)
                        .show();
                break;
            case R.id.tv_To_evaluate: // 去评价
                bundle.putString("orderId", orderId);
                ActivityUtils.startActivity(bundle, CommodityEvaluationActivity.class);
                break;
            case R.id.tv_for_after_sales: // 申请售后
                // Passes the order id and the loaded order's amount to the after-sale request
                // screen through a fresh Bundle.
                Intent intent = new Intent(ToBePaidDetailsActivity.this, ForAfterSalesActivity.class);
                bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("orderje", bean.getOrderje());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends one order action to the given endpoint with the order id. On success it toasts the
     * server's message, posts a sticky "更新订单状态" event for subscribers elsewhere, and then finishes
     * after a delete or reloads through request. Errors only show a toast.
     */
    private void setOrder(String subpath, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", "" + orderId);
        OkGoUtils.excuteGet(subpath, params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                StateBean stateBean = FastJsonUtils.getModel(rsp, StateBean.class);
                ToastUtils.showShort(stateBean.getMsg());
                // Posted sticky, so a subscriber that registers later still receives the refresh
                // signal.
                BusUtils.postSticky("更新订单状态");
                // Matched by exact string equality against the delete endpoint, so a caller must
                // pass that same text for the screen to close.
                if (StringUtils.equals(subpath, "https://api.shop.example/dev/xrapi/dtOrder/deleteDtOrder"))
                    finish();
                else request(orderId);
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }
}
