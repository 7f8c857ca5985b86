/*
 * Shows a paged list of orders sent with the status filter "1" in a RecyclerView inside a
 * SmartRefreshLayout, and lets the user cancel an order, confirm its receipt or delete it.
 * initView builds the adapter, loads page 1 and wires the refresh and row-button handlers.
 * Pull-to-refresh resets pageNum to 1, and load-more advances it against pageTotal, which
 * requestOrderList recomputes from each response's total. The three order actions go through
 * setOrder, whose success path calls autoRefresh so the list reloads from page 1. A sticky bus
 * event tagged 更新订单状态 triggers the same refresh.
 */
package com.velrinix.keepcool.fragment.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.my.ActiveOrdersAllAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.OrderList;
import com.velrinix.keepcool.bean.StateBean;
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

/**
 * 待发货订单
 */
public class ActiveOrdersToBeShippedFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Its item list is replaced when page 1 arrives and appended to for every later page.
     */
    ActiveOrdersAllAdapter kpOrderAllAdapter;
    /**
     * The page the next request asks for. onRefresh resets it to 1 and onLoadMore increments it
     * before comparing it with pageTotal.
     */
    int pageNum = 1;
    /**
     * Page count from the last response's total. It stays 0 until a response arrives, so a
     * load-more before then falls into the branch that only marks no more data.
     */
    int pageTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_k_p_order_all;
    }

    @Override
    protected void initView() {

        kpOrderAllAdapter = new ActiveOrdersAllAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(kpOrderAllAdapter);

        // Asynchronous; the adapter is filled later, inside requestOrderList's success callback.
        requestOrderList(pageNum);

        setRefreshLayout();

        // One listener serves every child button in the rows and dispatches on the clicked view's
        // id.
        kpOrderAllAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Cancel is sent at once, with no confirmation popup, unlike the two cases
                    // below.
                    case R.id.tv_cancellation_order://取消订单
                        setOrder("https://api.shop.example/ky-dev/xrapi/dtOrder/cancelDtOrder", kpOrderAllAdapter.getItem(position).getOrderId());
                        break;
                    case R.id.tv_Confirm_receipt:
                        // The popup is built first so that onCreated can reach its tvAffirm button
                        // once XPopup has inflated it.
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
                                                // The order is looked up at confirm time, using the
                                                // row position captured when the button was tapped.
                                                setOrder("https://api.shop.example/ky-dev/xrapi/dtOrder/sureDtOrder", kpOrderAllAdapter.getItem(position).getOrderId());
                                            }
                                        });
                                    }
                                })
                                .asCustom(confirmReceiptPopupView)
                                .show();
                        break;
                    case R.id.tv_Delete_order:
                        // Same confirm flow as receipt confirmation, but the affirm button sends
                        // the delete endpoint to setOrder.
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
                                                setOrder("https://api.shop.example/ky-dev/xrapi/dtOrder/deleteDtOrder", kpOrderAllAdapter.getItem(position).getOrderId());
                                            }
                                        });
                                    }
                                })
                                .asCustom(deleteOrderPopupView)
                                .show();
                        break;
                }
            }
        });

    }

    /**
     * Installs the header, the footer and the two listeners that drive paging, and blocks touches
     * on the content while either one is running.
     */
    private void setRefreshLayout() {
        //刷新头部
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        //脚部
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //正在刷新的时候禁止触摸
        refreshLayout.setDisableContentWhenRefresh(true);
        //正在加载的时候禁止触摸
        refreshLayout.setDisableContentWhenLoading(true);
        //刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Refresh restarts from page 1, so requestOrderList replaces the adapter data
                // instead of appending to it.
                pageNum = 1;
                initView();
                requestOrderList(pageNum);
                // Clears the no-more-data flag that load-more sets on the last page, so the footer
                // can load again after a refresh.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Example with pageTotal 3: the first load-more requests page 2, the next requests
                // page 3 and marks no more data, and any further one requests nothing and only
                // sets that flag.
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
     * 获取订单列表
     */
    private void requestOrderList(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        // This page size must stay equal to the divisor used to compute pageTotal in the callback.
        params.put("pageSize", "10");
        // Status filter value, passed unchanged to the list endpoint.
        params.put("status", "1");
        OkGoUtils.excuteGet("https://api.shop.example/ky-dev/xrapi/projectOrder/getDtOrderList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // Set on each success, so an empty result shows the nodata layout instead of a
                // blank list.
                kpOrderAllAdapter.setEmptyView(R.layout.nodata);

                OrderList mallOrder = FastJsonUtils.getModel(rsp, OrderList.class);
                // Integer division counts the full pages, and a remainder adds one more page. For
                // example, a total of 25 gives 25 / 10 = 2, then 25 % 10 = 5 > 0 makes it 3.
                pageTotal = mallOrder.getData().getTotal() / Integer.valueOf("10");
                LogUtils.d("pageTotal", pageTotal);
                if (pageTotal != 0) {
                    if (mallOrder.getData().getTotal() % Integer.valueOf("10") > 0) {
                        pageTotal++;
                    }
                }
                // Reads the parameter, which shadows the field. Page 1 (first load or refresh)
                // replaces the list, and later pages append to it.
                if (pageNum == 1) {
                    kpOrderAllAdapter.setNewInstance(mallOrder.getData().getDtOrderList());
                } else {
                    kpOrderAllAdapter.addData(mallOrder.getData().getDtOrderList());
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * 订单操作
     */
    private void setOrder(String url, int orderId) {
        // Only the order id is sent; the url picks the action, so cancel, confirm and delete share
        // this method.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId + "");
        OkGoUtils.excuteGet(url, params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                StateBean stateBean = FastJsonUtils.getModel(rsp, StateBean.class);
                ToastUtils.showShort(stateBean.getMsg());
                // autoRefresh runs onRefresh, which reloads from page 1 so the changed order shows
                // its new state.
                refreshLayout.autoRefresh();
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * Sticky, so an event posted before this fragment registers is still delivered once it
     * registers.
     */
    @BusUtils.Bus(tag = "更新订单状态", sticky = true)
    public void 更新订单状态() {
        refreshLayout.autoRefresh();
        // Removing the sticky event keeps it from being delivered again to later registrations.
        BusUtils.removeSticky("更新订单状态");
    }

}
