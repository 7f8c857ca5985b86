/*
 * Shows a paged order list whose endpoint and adapter type come from one of two public entry
 * methods, and lets the user cancel, delete or confirm receipt of an order. initView loads
 * nothing. An entry method sends the first page request and then wires the refresh layout with the
 * same url and type, so later refresh and load-more calls reuse them. The page-1 response builds a
 * new adapter with its click handlers, and every response recomputes pageTotal and fills or
 * extends the list. Order actions go through setOrder, whose success calls autoRefresh, which
 * reloads page 1 and rebuilds the adapter.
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
import com.velrinix.keepcool.adapter.my.KPOrderAllAdapter;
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

public class KPOdrderToBeShippedFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Replaced on every page-1 response, so it stays null until the first response arrives; later
     * pages append to whichever instance is current.
     */
    KPOrderAllAdapter kpOrderAllAdapter;
    /**
     * Page count at 10 per page, taken from the last response; load-more compares pageNum against
     * it.
     */
    int pageTotal;
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_k_p_order_all;
    }

    /**
     * Left empty: the list is set up in the request callback once the order type is known, so
     * nothing shows until an entry method is called.
     */
    @Override
    protected void initView() {

    }

    /**
     * Both listeners capture url and type, so refresh and load-more keep using the endpoint chosen
     * by the entry method. No autoRefresh is chained here, because the entry method sends page 1
     * itself.
     */
    private void setRefreshLayout(String url, String type) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        initView();
                        // Page 1 makes the callback rebuild the adapter and replace the rows;
                        // setNoMoreData(false) lets load-more work again after the end was
                        // reached.
                        pageNum = 1;
                        requestOrderList(url, pageNum, type);
                        refreshLayout.setNoMoreData(false);
                        refreshLayout.finishRefresh();
                    }
                }
        );
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With pageTotal 2, the first load-more makes pageNum 2, requests that page and
                // marks no more data. One more pull makes it 3 and only marks no more data.
                pageNum++;
                if (pageNum < pageTotal) {
                    requestOrderList(url, pageNum, type);
                } else if (pageNum == pageTotal) {
                    requestOrderList(url, pageNum, type);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void requestOrderList(String url, int pageNum1, final String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum1);
        params.put("pageSize", "10");
        // A fixed status filter sent to both order endpoints; pageSize must stay equal to the 10
        // used for pageTotal.
        params.put("status", "1");
        OkGoUtils.excuteGet(url, params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // Only the first page sets up the layout manager, the adapter with the entry
                // method's type, the empty view and click handling.
                if (pageNum1 == 1) {
                kpOrderAllAdapter = new KPOrderAllAdapter(type);
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                rv.setAdapter(kpOrderAllAdapter);
                kpOrderAllAdapter.setEmptyView(R.layout.nodata);
                kpOrderAllAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            // Cancel sends the request at once, with no confirmation dialog.
                            case R.id.tv_cancellation_order:
                                setOrder("https://api.shop.example/ky-dev/xrapi/dtOrder/cancelDtOrder", kpOrderAllAdapter.getItem(position).getOrderId());
                                break;
                            case R.id.tv_Delete_order:
                                // The id is read at tap time and captured by the dialog's affirm
                                // listener.
                                final int deleteOrderId = ((KPOrderAllAdapter) adapter).getItem(position).getOrderId();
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
                                                        setOrder("https://api.shop.example/ky-dev/xrapi/dtOrder/deleteDtOrder", deleteOrderId);
                                                    }
                                                });
                                            }
                                        }).asCustom(deleteOrderPopupView).show();
                                break;
                            case R.id.tv_Confirm_receipt:
                                final int confirmOrderId = ((KPOrderAllAdapter) adapter).getItem(position).getOrderId();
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
                                                        setOrder("https://api.shop.example/ky-dev/xrapi/dtOrder/sureDtOrder", confirmOrderId);
                                                    }
                                                });
                                            }
                                        }).asCustom(confirmReceiptPopupView).show();
                                break;
                        }
                    }
                });
                }
                OrderList orderList = FastJsonUtils.getModel(rsp, OrderList.class);
                // Ceiling division: total 23 gives 2 full pages plus remainder 3, so 3 pages. A
                // total below 10 yields 0, so the first load-more only shows no more data.
                pageTotal = orderList.getData().getTotal() / Integer.valueOf("10");
                LogUtils.d("pageTotal", pageTotal);
                if (pageTotal != 0 && orderList.getData().getTotal() % Integer.valueOf("10") > 0) {
                    pageTotal = pageTotal + 1;
                }
                // Page 1 replaces the adapter data with setNewInstance; later pages append.
                if (pageNum1 == 1)
                    kpOrderAllAdapter.setNewInstance(orderList.getData().getDtOrderList());
                else kpOrderAllAdapter.addData(orderList.getData().getDtOrderList());
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * Sends an order action request and refreshes the list afterwards.
     *
     * @param url
     * @param id
     */
    private void setOrder(String url, int id) {
        // Only the order id is sent. The response msg is shown whatever the outcome, and
        // autoRefresh runs the refresh listener, which requests page 1 and rebuilds the adapter so
        // the changed order shows its new state.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", "" + id);
        OkGoUtils.excuteGet(url, params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                StateBean stateBean = FastJsonUtils.getModel(rsp, StateBean.class);
                ToastUtils.showShort(stateBean.getMsg());
                refreshLayout.autoRefresh();
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    public void KP订单() {
        // Sends page 1 using the pageNum field (1 at start), then installs the refresh listeners
        // for this endpoint and type.
        requestOrderList("https://api.shop.example/ky-dev/xrapi/member/getDtOrderList", pageNum, "KP\u8ba2\u5355");
        setRefreshLayout("https://api.shop.example/ky-dev/xrapi/member/getDtOrderList", "KP\u8ba2\u5355");
    }

    public void 福利订单() {
        // Same setup against the flShop order endpoint, with its own adapter type string.
        requestOrderList("https://api.shop.example/ky-dev/xrapi/flShop/getDtOrderList", pageNum, "\u798f\u5229\u8ba2\u5355");
        setRefreshLayout("https://api.shop.example/ky-dev/xrapi/flShop/getDtOrderList", "\u798f\u5229\u8ba2\u5355");
    }

    public void 更新订单状态() {
        // Needs an entry method to have run first, or no refresh listener is set. It reloads page
        // 1, then removes the sticky BusUtils event under this tag so it is not delivered again.
        refreshLayout.autoRefresh();
        BusUtils.removeSticky("\u66f4\u65b0\u8ba2\u5355\u72b6\u6001");
    }

}
