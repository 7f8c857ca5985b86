/*
 * Shows the orders the server returns for status "3" in a pull-to-refresh RecyclerView, with row
 * buttons to confirm receipt, delete or cancel an order. initView creates the adapter, requests
 * page 1, sets up the refresh layout and hooks the row buttons. Pull-down sets pageNum to 1 and
 * reloads, and pull-up increments it and fetches while it does not exceed pageTotal.
 * requestOrderList parses each response, recomputes pageTotal and replaces or appends rows.
 * setOrder calls an action endpoint for one order id and then autoRefresh, and the sticky 更新订单状态
 * bus event triggers the same reload.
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

public class ActiveOrdersToBeReceivedFragment extends BaseFragment {
    /**
     * A new adapter is assigned on every initView call, so each refresh swaps in a fresh instance.
     */
    ActiveOrdersAllAdapter kpOrderAllAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * pageNum tracks the last page asked for. pageTotal is 0 until the first list response is
     * parsed.
     */
    int pageNum = 1, pageTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_k_p_order_all;
    }

    @Override
    protected void initView() {
        kpOrderAllAdapter = new ActiveOrdersAllAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(kpOrderAllAdapter);
        // Requests page 1 before the refresh layout is configured, and the data arrives later in
        // requestOk.
        requestOrderList(pageNum);
        setRefreshLayout();
        // The position is resolved against the adapter only when the confirm button is pressed.
        kpOrderAllAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //确认收货
                    case R.id.tv_Confirm_receipt:
                        ConfirmReceiptPopupView confirmReceiptPopupView = new ConfirmReceiptPopupView(getContext());
                        // Wiring tvAffirm inside onCreated means the popup's views already exist
                        // when the listener is set.
                        new XPopup.Builder(getContext()).setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onCreated(BasePopupView popupView) {
                                super.onCreated(popupView);
                                confirmReceiptPopupView.tvAffirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmReceiptPopupView.dismiss();
                                        // Dismisses the popup, then passes the row's order id to
                                        // setOrder with the confirm-receipt endpoint.
                                        setOrder("https://api.example/ky-dev/xrapi/dtOrder/sureDtOrder", kpOrderAllAdapter.getItem(position).getOrderId());
                                    }
                                });
                            }
                        }).asCustom(confirmReceiptPopupView).show();
                        break;
                    //删除订单
                    case R.id.tv_Delete_order:
                        DeleteOrderPopupView deleteOrderPopupView = new DeleteOrderPopupView(getContext());
                        new XPopup.Builder(getContext()).setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onCreated(BasePopupView popupView) {
                                super.onCreated(popupView);
                                deleteOrderPopupView.tvAffirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteOrderPopupView.dismiss();
                                        setOrder("https://api.example/ky-dev/xrapi/dtOrder/deleteDtOrder", kpOrderAllAdapter.getItem(position).getOrderId());
                                    }
                                });
                            }
                        }).asCustom(deleteOrderPopupView).show();
                        break;
                    //取消订单
                    case R.id.tv_cancellation_order:
                        // Cancel needs no popup; the request goes out on the first tap.
                        setOrder("https://api.example/ky-dev/xrapi/dtOrder/cancelDtOrder", kpOrderAllAdapter.getItem(position).getOrderId());
                        break;
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void setRefreshLayout() {
        //设置 Header 为 经典风格
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        //设置 Footer 为 经典风格
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the next response replace the adapter data rather than
                // append.
                pageNum = 1;
                // Rebuilds the adapter and listeners, and initView also requests page 1 ahead of
                // the next line.
                initView();
                requestOrderList(pageNum);
                // Re-enables load-more that an earlier finishLoadMoreWithNoMoreData had switched
                // off.
                refreshLayout.setNoMoreData(false);
                // Ends the refresh indicator without waiting for the network reply.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example with pageTotal 2: the first pull fetches page 2 and marks no more data,
                // and further pulls are blocked. With pageTotal 0, pageNum becomes 2, which is
                // above 0, so only the no-more-data flag is set.
                pageNum++;
                //全部数据没加载出来前
                if (pageNum < pageTotal) {
                    requestOrderList(pageNum);
                }//全部数据加载出来
                else if (pageNum == pageTotal) {
                    requestOrderList(pageNum);
                    //将不会再次触发加载更多事件
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 订单列表
     *
     * @param pageNum 分页页码
     */
    private void requestOrderList(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        // "3" is the fixed status filter for this list.
        params.put("status", "3");
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/projectOrder/getDtOrderList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // Set on success, so the nodata layout appears only once a response has come back.
                kpOrderAllAdapter.setEmptyView(R.layout.nodata);
                OrderList mallOrder = FastJsonUtils.getModel(rsp, OrderList.class);
                //计算总页数
                pageTotal = mallOrder.getData().getTotal() / Integer.valueOf("10");
                LogUtils.d("pageTotal", pageTotal);
                if (pageTotal != 0 && mallOrder.getData().getTotal() % Integer.valueOf("10") > 0) {
                    pageTotal = pageTotal + 1;
                }
                // Uses the page number passed in for this request, not the field, to choose
                // between replacing and appending.
                if (pageNum == 1) {
                    kpOrderAllAdapter.setNewInstance(mallOrder.getData().getDtOrderList());
                } else {
                    kpOrderAllAdapter.addData(mallOrder.getData().getDtOrderList());
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // Only a toast is shown, and pageNum is left as it is.
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * 状态变化
     */
    private void setOrder(String url, int orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId + "");
        OkGoUtils.excuteGet(url, params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                StateBean stateBean = FastJsonUtils.getModel(rsp, StateBean.class);
                // The server message is shown whatever it says, then autoRefresh drives onRefresh
                // to reload from page 1.
                ToastUtils.showShort(stateBean.getMsg());
                refreshLayout.autoRefresh();
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * A sticky event is delivered even if it was posted before this fragment subscribed. removing
     * it afterwards stops it from being replayed.
     */
    @BusUtils.Bus(tag = "更新订单状态",sticky = true)
    public void 更新订单状态() {
        refreshLayout.autoRefresh();
        BusUtils.removeSticky("更新订单状态");
    }
}
