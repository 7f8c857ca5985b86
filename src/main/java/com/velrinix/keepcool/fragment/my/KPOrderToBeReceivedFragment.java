/*
 * Shows a paged order list, filtered by one fixed status, in a RecyclerView with pull-to-refresh
 * and load-more, and lets the user delete, cancel or confirm receipt of an order. A caller starts
 * it through KP订单 or 福利订单. Each of these picks the list endpoint and the adapter type, loads the
 * current page, and then binds the refresh listeners to that same endpoint. Each list response
 * rebuilds or extends the adapter and recomputes pageTotal, which load-more compares with the
 * incremented pageNum. Order actions and the sticky bus event both end in autoRefresh, which
 * reloads from page 1.
 */
package com.velrinix.keepcool.fragment.my;

import android.view.View;

import androidx.annotation.NonNull;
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

public class KPOrderToBeReceivedFragment  extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page most recently requested. It is reset to 1 on refresh, incremented before each load-more
     * check, and stepped back by requestError when a newer page fails.
     */
    int pageNum=1;
    /**
     * Page count derived from the server's total at 10 rows per page. It stays 0 until the first
     * response arrives.
     */
    int pageTotal;
    /**
     * Current adapter. It is replaced on every page-1 response and read at click time, so item
     * actions index into the rows actually shown.
     */
    KPOrderAllAdapter kpOrderAllAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_k_p_order_all;
    }

    @Override
    protected void initView() {

    }

    /**
     * url and type are captured by both listeners, so every refresh and load-more repeats the
     * endpoint and adapter type chosen by the entry method.
     */
    private void setRefreshLayout(String url,String type){
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Blocks touches on the list while a refresh or a load is in progress.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initView();
                pageNum = 1;
                requestOrderList(url,pageNum,type);
                refreshLayout.setNoMoreData(false);//恢复上拉状态
                // Called right after the request is issued rather than in its callback, so the
                // header closes without waiting for the response.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the check, so the comparison is made against the page about
                // to be fetched. With 25 orders pageTotal is 3. The first load-more asks for page
                // 2, the second asks for page 3 and marks no more data, and a later one would
                // request nothing.
                pageNum++;
                if (pageNum < pageTotal) {
                    requestOrderList(url, pageNum,type);
                } else if (pageNum == pageTotal) {
                    requestOrderList(url, pageNum,type);
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The pageNum parameter is the requested page and shadows the field. requestError compares the
     * two to tell whether a newer page has been asked for since.
     */
    private void requestOrderList(String url,int pageNum,String type){
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum+"");
        map.put("pageSize", "10");
        // Fixed status filter for this list. The page size of 10 must match the divisor used for
        // pageTotal below.
        map.put("status", "3");
        OkGoUtils.excuteGet(url, map, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // 仅在首页或尚无适配器时重建，否则加载更多的数据会追加到新的空适配器上
                if (pageNum == 1 || kpOrderAllAdapter == null) {
                    kpOrderAllAdapter = new KPOrderAllAdapter(type);
                    rv.setLayoutManager(new LinearLayoutManager(getContext()));
                    rv.setAdapter(kpOrderAllAdapter);
                }

                kpOrderAllAdapter.setEmptyView(R.layout.nodata);
                // Re-registered on every response because the adapter may have just been replaced.
                // position is looked up in the field's adapter when the click happens.
                kpOrderAllAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.tv_Delete_order://删除订单
                                DeleteOrderPopupView deleteOrderPopupView = new DeleteOrderPopupView(getContext());
                                new XPopup.Builder(getContext()).setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onCreated(BasePopupView popupView) {
                                        super.onCreated(popupView);
                                        // Wired in onCreated so the popup's confirm view is set up
                                        // first. The delete only runs when that button is tapped.
                                        deleteOrderPopupView.tvAffirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                deleteOrderPopupView.dismiss();//关闭弹框

                                                setOrder("https://api.shop.example/ky-dev/xrapi/dtOrder/deleteDtOrder",kpOrderAllAdapter.getItem(position).getOrderId());
                                            }
                                        });
                                    }
                                }).asCustom(deleteOrderPopupView).show();
                                break;
                            case R.id.tv_cancellation_order://取消订单
                                // Cancelling runs at once, with no confirmation popup.
                                setOrder("https://api.shop.example/ky-dev/xrapi/dtOrder/cancelDtOrder",kpOrderAllAdapter.getItem(position).getOrderId());
                                break;
                            case R.id.tv_Confirm_receipt:
                                ConfirmReceiptPopupView confirmReceiptPopupView = new ConfirmReceiptPopupView(getContext());
                                new XPopup.Builder(getContext()).setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onCreated(BasePopupView popupView) {
                                        super.onCreated(popupView);
                                        confirmReceiptPopupView.tvAffirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                confirmReceiptPopupView.dismiss();//关闭弹框

                                                setOrder("https://api.shop.example/ky-dev/xrapi/dtOrder/sureDtOrder",kpOrderAllAdapter.getItem(position).getOrderId());
                                            }
                                        });
                                    }
                                }).asCustom(confirmReceiptPopupView).show();
                                break;
                            default:
                                break;
                        }
                    }
                });

                OrderList orderList = FastJsonUtils.getModel(rsp, OrderList.class);

                // Integer division by the page size of 10. A total of 25 gives 2, and the
                // remainder check raises it to 3. A total of 10 gives 1. A total of 7 gives 0,
                // because the guard skips the increment when the quotient is 0.
                pageTotal = orderList.getData().getTotal() / Integer.valueOf("10");
                LogUtils.d("pageTotal", pageTotal);
                if (pageTotal != 0 && orderList.getData().getTotal() % Integer.valueOf("10") > 0) {//有余数时总页数加一
                    pageTotal += 1;
                }

                // Page 1 replaces the whole list, which also drops old rows after a refresh. Later
                // pages append.
                if(pageNum == 1){
                    kpOrderAllAdapter.setNewInstance(orderList.getData().getDtOrderList());
                }else{
                    kpOrderAllAdapter.addData(orderList.getData().getDtOrderList());
                }

            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
                // Rolls back only a load-more page that is still the latest request, so the next
                // pull retries the same page. setNoMoreData(false) clears a no-more-data mark set
                // for that page.
                if (pageNum > 1 && KPOrderToBeReceivedFragment.this.pageNum == pageNum) {
                    KPOrderToBeReceivedFragment.this.pageNum--;
                    refreshLayout.setNoMoreData(false);
                }
            }
        });
    }

    /**
     * Sends the chosen action for one order id. On success it shows the server message and reloads
     * from page 1 through the refresh listener.
     */
    private void setOrder(String url,int orderId){
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId+"");
        OkGoUtils.excuteGet(url, map, 1, new StrCallback() {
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

    /**
     * Sticky subscription on the main thread, so an update posted before this fragment registered
     * still triggers a reload.
     */
    @BusUtils.Bus(tag = "更新订单状态", sticky = true, threadMode = BusUtils.ThreadMode.MAIN)
    public void 更新订单状态(){
        refreshLayout.autoRefresh();
        // Removing the sticky event stops it from being delivered again on a later registration.
        BusUtils.removeSticky("更新订单状态");
    }

    /**
     * Entry point for the KP订单 list. It loads the current page first, then binds the listeners
     * that autoRefresh relies on to reload.
     */
    public void KP订单(){
        String url = "https://api.shop.example/ky-dev/xrapi/member/getDtOrderList";
        String type = "KP订单";
        requestOrderList(url,pageNum,type);
        setRefreshLayout(url,type);
    }

    /**
     * Same flow as KP订单, with the 福利订单 endpoint and adapter type.
     */
    public void 福利订单(){
        String url = "https://api.shop.example/ky-dev/xrapi/flShop/getDtOrderList";
        String type = "福利订单";
        requestOrderList(url,pageNum,type);
        setRefreshLayout(url,type);
    }
}
