/*
 * Lists mall orders from the order-list endpoint with status 3, ten per page, and runs per-order
 * actions from the child views of each row. Paging works as on the other list screens: a refresh
 * resets to page 1 and replaces the rows, and a load-more advances pageNum against pageTotal,
 * which each response recomputes. A child click either opens another screen, calls setOrder
 * directly, or opens an XPopup confirmation whose affirm button calls setOrder. setOrder sends the
 * order id to the chosen action endpoint and, on success, calls autoRefresh so the list reloads
 * from page 1. The sticky bus handler does the same when the update tag is posted.
 */
package com.velrinix.keepcool.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.my.ForAfterSalesActivity;
import com.velrinix.keepcool.activity.my.ToBePaidDetailsActivity;
import com.velrinix.keepcool.adapter.my.MallOrderAllAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.MallOrder;
import com.velrinix.keepcool.bean.StateBean;
import com.velrinix.keepcool.dialog.CancelAfterSalePopupView;
import com.velrinix.keepcool.dialog.ConfirmReceiptPopupView;
import com.velrinix.keepcool.dialog.DeleteOrderPopupView;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class ToBeReceivedFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Page that the next load-more advances from, reset to 1 on refresh.
     */
    int pageNum = 1;
    /**
     * Page count derived in requestOk, and 0 until a response arrives.
     */
    int pageTotal;

    MallOrderAllAdapter mallOrderAllAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_order_all;
    }

    @Override
    protected void initView() {
        // Created with null data, and its rows arrive later through setNewInstance or addData in
        // requestOrderList.
        mallOrderAllAdapter = new MallOrderAllAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mallOrderAllAdapter);
        // Loads page 1 directly, because setRefreshLayout in this class does not call autoRefresh.
        requestOrderList(pageNum);

        setRefreshLayout();

        // Each popup's affirm listener captures the position, and getItem(position) is evaluated
        // only when affirm is pressed. It therefore reads whatever row is at that position at that
        // moment.
        mallOrderAllAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_for_after_sales:

                        // Sends the order id as a string and the payje amount under "orderje" to
                        // the after-sales screen as Intent extras.
                        Intent intent = new Intent(getContext(), ForAfterSalesActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", "" + mallOrderAllAdapter.getItem(position).getOrderId());
                        bundle.putString("orderje", mallOrderAllAdapter.getItem(position).getPayje());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.tv_Cancel_after_sale:
                        CancelAfterSalePopupView cancelAfterSalePopupView = new CancelAfterSalePopupView(getContext());
                        new XPopup.Builder(getContext())
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onCreated(BasePopupView popupView) {
                                        super.onCreated(popupView);
                                        cancelAfterSalePopupView.tvAffirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                cancelAfterSalePopupView.dismiss();
                                                // Follows the same pattern as delete and confirm
                                                // receipt, and only the endpoint differs.
                                                setOrder("https://api.example/app-dev/xrapi/dtOrder/cancelRefundDtOrder",
                                                        mallOrderAllAdapter.getItem(position).getOrderId());
                                            }
                                        });

                                    }
                                })
                                .asCustom(cancelAfterSalePopupView)
                                .show();
                        break;
                    case R.id.ll://待支付页面

                        Bundle bundle1 = new Bundle();
                        bundle1.putString("orderId", "" + mallOrderAllAdapter.getItem(position).getOrderId());
                        bundle1.putString("mS","商城");
                        // Opens the detail screen through ActivityUtils, passing the order id and
                        // a fixed "mS" value.
                        ActivityUtils.startActivity(bundle1, ToBePaidDetailsActivity.class);
                        break;
                    case R.id.tv_Delete_order://删除订单
                        DeleteOrderPopupView deleteOrderPopupView = new DeleteOrderPopupView(getContext());
                        new XPopup.Builder(getContext())
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onCreated(BasePopupView popupView) {
                                        super.onCreated(popupView);
                                        deleteOrderPopupView.tvAffirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                deleteOrderPopupView.dismiss();
                                                setOrder("https://api.example/app-dev/xrapi/dtOrder/deleteDtOrder",
                                                        mallOrderAllAdapter.getItem(position).getOrderId());
                                            }
                                        });

                                    }
                                })
                                .asCustom(deleteOrderPopupView)
                                .show();
                        break;
                    case R.id.tv_Confirm_receipt: //确认收货
                        ConfirmReceiptPopupView confirmReceiptPopupView = new ConfirmReceiptPopupView(getContext());
                        new XPopup.Builder(getContext())
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onCreated(BasePopupView popupView) {
                                        super.onCreated(popupView);
                                        confirmReceiptPopupView.tvAffirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                confirmReceiptPopupView.dismiss();
                                                setOrder("https://api.example/app-dev/xrapi/dtOrder/sureDtOrder",
                                                        mallOrderAllAdapter.getItem(position).getOrderId());
                                            }
                                        });

                                    }
                                })
                                .asCustom(confirmReceiptPopupView)
                                .show();
                        break;
                    case R.id.tv_cancellation_order://取消订单
                        // Cancellation is sent at once, with no confirmation popup.
                        setOrder("https://api.example/app-dev/xrapi/dtOrder/cancelDtOrder",
                                mallOrderAllAdapter.getItem(position).getOrderId());
                        break;
                }
            }
        });
    }

    private void setRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                // initView replaces mallOrderAllAdapter with a new one, so the list starts empty.
                // It also reattaches the child-click listener, requests page 1 itself and calls
                // setRefreshLayout again.
                initView();
                requestOrderList(pageNum);
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses the same pageNum-against-pageTotal logic. With pageTotal 2, the first
                // load-more requests page 2 and sets no-more-data, and any further attempt only
                // sets no-more-data.
                pageNum++;
                if (pageNum < pageTotal) {
                    requestOrderList(pageNum);
                } else if (pageNum == pageTotal) {
                    requestOrderList(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestOrderList(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10");
        params.put("status", "3");
        OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/dtOrder/getDtOrderList", params, 1,
                new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        // Set on every successful response, so an empty page-1 result shows the
                        // nodata layout.
                        mallOrderAllAdapter.setEmptyView(R.layout.nodata);
                        MallOrder mallOrder = FastJsonUtils.getModel(rsp, MallOrder.class);
                        // Rounds up over pageSize 10. A total of 42 gives 4, and the remainder of
                        // 2 raises it to 5. Totals from 0 to 9 stay at 0 because of the != 0
                        // guard.
                        pageTotal = mallOrder.getData().getTotal() / Integer.valueOf("10");
                        LogUtils.d("pageTotal", pageTotal);
                        if (pageTotal != 0 && (mallOrder.getData().getTotal() % Integer.valueOf("10")) > 0) {
                            pageTotal += 1;
                        }

                        // pageNum here is the method parameter. Page 1 replaces the rows through
                        // setNewInstance, and later pages append.
                        if (pageNum == 1) {
                            mallOrderAllAdapter.setNewInstance(mallOrder.getData().getDtOrderList());
                        } else {
                            mallOrderAllAdapter.addData(mallOrder.getData().getDtOrderList());
                        }

                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {
                        ToastUtils.showShort(errmsg);
                    }
                });
    }

    /**
     * 各种操作
     */
    private void setOrder(String url, int orderId) {
        HashMap<String, String> params = new HashMap<>();
        // The integer order id is sent as its decimal string.
        params.put("orderId", "" + orderId);
        OkGoUtils.excuteGet(url, params, 1,
                new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        StateBean stateBean = FastJsonUtils.getModel(rsp, StateBean.class);
                        ToastUtils.showShort(stateBean.getMsg());
                        // autoRefresh runs the refresh listener, which resets to page 1 and
                        // rebuilds the adapter, so the changed order is shown in its new state.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {
                        ToastUtils.showShort(errmsg);
                    }
                });

    }

    /**
     * 更新订单状态
     */
    @BusUtils.Bus(tag = "更新订单状态", sticky = true)
    public void 更新订单状态() {
        // Removing the sticky event first keeps it from being delivered again to a subscriber that
        // registers later, and the refresh then reloads page 1.
        BusUtils.removeSticky("更新订单状态");
        refreshLayout.autoRefresh();
    }
}
