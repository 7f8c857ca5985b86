/*
 * Lists one status-filtered set of orders in a pull-to-refresh RecyclerView and lets the user
 * confirm receipt, delete or cancel a row. initView builds the adapter, asks for page 1, wires the
 * refresh layout and hooks the row buttons. Pull-down resets pageNum to 1 and reloads, while
 * pull-up advances pageNum and fetches until it passes pageTotal. requestOrderList either replaces
 * or appends the adapter data and recomputes pageTotal from the server total. setOrder sends one
 * order id to an action endpoint and then calls autoRefresh, which runs the pull-down path, as
 * does the sticky bus event tagged 更新订单状态.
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

public class ActiveOrdersToBeDeliveredFragment extends BaseFragment {
    /**
     * Replaced by a new instance every time initView runs, including on each pull-down refresh.
     */
    ActiveOrdersAllAdapter kpOrderAllAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * pageNum is the page most recently requested. pageTotal stays 0 until a list response has
     * been parsed.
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
        // The first page is requested before the refresh listeners exist, and its result arrives
        // asynchronously.
        requestOrderList(pageNum);
        setRefreshLayout();
        // The row position captured here is looked up in the adapter only when the user presses
        // confirm, not when the popup opens.
        kpOrderAllAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //确认收货
                    case R.id.tv_Confirm_receipt:
                        ConfirmReceiptPopupView confirmReceiptPopupView = new ConfirmReceiptPopupView(getContext());
                        // The confirm button listener is attached in onCreated, once the popup has
                        // been built, so it is in place before the user can press it.
                        new XPopup.Builder(getContext()).setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onCreated(BasePopupView popupView) {
                                super.onCreated(popupView);
                                confirmReceiptPopupView.tvAffirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmReceiptPopupView.dismiss();
                                        // The popup is dismissed first; setOrder then sends this
                                        // row's order id to the confirm-receipt endpoint.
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
                        // Cancelling skips any confirmation popup and sends the request at once.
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
                // With pageNum back at 1, the response replaces the list instead of appending to
                // it.
                pageNum = 1;
                // initView builds a fresh adapter, re-registers the row and refresh listeners and
                // itself requests page 1 before the request on the next line.
                initView();
                requestOrderList(pageNum);
                // Clears the no-more-data flag so that load-more works again after an earlier
                // fetch reached the last page.
                refreshLayout.setNoMoreData(false);
                // The refresh animation ends right away rather than when the network response
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example with pageTotal 3: the first pull fetches page 2, the second fetches page
                // 3 and marks no more data, and later pulls do nothing. With pageTotal 0, the
                // first pull makes pageNum 2, which falls to the else branch.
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
        // The divisor 10 in the page count below must match this page size.
        params.put("pageSize", "10");
        // The status value "2" is a fixed filter that decides which orders this list shows.
        params.put("status", "2");
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/projectOrder/getDtOrderList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // The empty view is only set after a successful response, so the nodata layout
                // never shows while the first load is pending or after it fails.
                kpOrderAllAdapter.setEmptyView(R.layout.nodata);
                OrderList mallOrder = FastJsonUtils.getModel(rsp, OrderList.class);
                //计算总页数
                pageTotal = mallOrder.getData().getTotal() / Integer.valueOf("10");
                LogUtils.d("pageTotal", pageTotal);
                // Example: a total of 25 gives 2, and the remainder 5 bumps it to 3. A total of 20
                // stays at 2. A total of 7 gives 0 and stays 0 because of the pageTotal != 0
                // check.
                if (pageTotal != 0 && mallOrder.getData().getTotal() % Integer.valueOf("10") > 0) {
                    pageTotal = pageTotal + 1;
                }
                // This pageNum is the parameter, not the field, so each response is placed by the
                // page it was requested for.
                if (pageNum == 1) {
                    kpOrderAllAdapter.setNewInstance(mallOrder.getData().getDtOrderList());
                } else {
                    kpOrderAllAdapter.addData(mallOrder.getData().getDtOrderList());
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // Failures only show a toast, and a pageNum advanced by load-more is not rolled
                // back.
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
                // The server message is toasted whatever it says, and autoRefresh then runs the
                // pull-down listener to reload from page 1.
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
     * Because the event is sticky, an event posted while this fragment was not yet subscribed is
     * still delivered. removeSticky then clears it so that it does not fire again.
     */
    @BusUtils.Bus(tag = "更新订单状态", sticky = true)
    public void 更新订单状态() {
        refreshLayout.autoRefresh();
        BusUtils.removeSticky("更新订单状态");
    }
}
