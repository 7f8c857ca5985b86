/*
 * Shows a paged list of mall orders requested with status "2", and turns taps on row controls into
 * order actions, the after-sales screen or the order detail screen. initView creates the adapter,
 * loads page 1 and configures the refresh layout. The refresh and load-more listeners then move
 * the shared pageNum and pageTotal fields and call requestOrderList. Successful actions in
 * setOrder, and the bus handler, both call autoRefresh, so the list restarts from page 1.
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

/**
 * 待售后
 */
public class ForAfterSalesFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    MallOrderAllAdapter mallOrderAllAdapter;
    /**
     * Page most recently requested. It is reset to 1 on refresh, raised before each load-more, and
     * lowered again if that page's request fails.
     */
    int pageNum = 1;
    /**
     * Number of pages computed from the last successful response. It is 0 before any response, so
     * an early load-more ends in the no-more-data branch.
     */
    int pageTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_order_all;
    }

    @Override
    protected void initView() {
        // A fresh adapter with no data. It is created again on every pull-to-refresh, because
        // onRefresh calls initView.
        mallOrderAllAdapter = new MallOrderAllAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mallOrderAllAdapter);

        // The first page is requested before the listeners are wired, and the response arrives
        // asynchronously afterwards.
        requestOrderList(pageNum);
        setRefreshLayout();
        // The order for the clicked position is looked up in the adapter only when the chosen
        // action runs.
        mallOrderAllAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch(view.getId()){
                    // Cancel-after-sale shows a confirmation popup. Its affirm listener is set in
                    // onCreated, once the popup exists, and it dismisses the popup before calling
                    // setOrder.
                    case R.id.tv_Cancel_after_sale:
                        final CancelAfterSalePopupView cancelAfterSalePopupView=new CancelAfterSalePopupView(getContext());
                        new XPopup.Builder(getContext())
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onCreated(BasePopupView popupView) {
                                        super.onCreated(popupView);
                                        cancelAfterSalePopupView.tvAffirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                cancelAfterSalePopupView.dismiss();
                                                setOrder("https://api.example/ky-dev/xrapi/dtOrder/cancelRefundDtOrder",mallOrderAllAdapter.getItem(position).getOrderId());
                                            }
                                        });
                                    }
                                })
                                .asCustom(cancelAfterSalePopupView)
                                .show();
                        break;
                    // Confirm-receipt follows the same popup-then-setOrder sequence, with its own
                    // endpoint.
                    case R.id.tv_Confirm_receipt:
                        final ConfirmReceiptPopupView confirmReceiptPopupView=new ConfirmReceiptPopupView(getContext());
                        new XPopup.Builder(getContext())
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onCreated(BasePopupView popupView) {
                                        super.onCreated(popupView);
                                        confirmReceiptPopupView.tvAffirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                confirmReceiptPopupView.dismiss();
                                                setOrder("https://api.example/ky-dev/xrapi/dtOrder/sureDtOrder",mallOrderAllAdapter.getItem(position).getOrderId());
                                            }
                                        });
                                    }
                                })
                                .asCustom(confirmReceiptPopupView)
                                .show();
                        break;
                    // Deleting also needs confirmation before setOrder is called.
                    case R.id.tv_Delete_order:
                        final DeleteOrderPopupView deleteOrderPopupView=new DeleteOrderPopupView(getContext());
                        new XPopup.Builder(getContext())
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onCreated(BasePopupView popupView) {
                                        super.onCreated(popupView);
                                        deleteOrderPopupView.tvAffirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                deleteOrderPopupView.dismiss();
                                                setOrder("https://api.example/ky-dev/xrapi/dtOrder/deleteDtOrder",mallOrderAllAdapter.getItem(position).getOrderId());
                                            }
                                        });
                                    }
                                })
                                .asCustom(deleteOrderPopupView)
                                .show();
                        break;
                    // Cancelling an order has no confirmation step and calls setOrder directly.
                    case R.id.tv_cancellation_order:
                        setOrder("https://api.example/ky-dev/xrapi/dtOrder/cancelDtOrder",mallOrderAllAdapter.getItem(position).getOrderId());
                        break;
                    case R.id.tv_for_after_sales:
                        // The order id is passed as a string, built by appending "", and the pay
                        // amount is passed under the key "orderje".
                        Intent intent=new Intent(getContext(), ForAfterSalesActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("orderId", mallOrderAllAdapter.getItem(position).getOrderId()+"");
                        bundle.putString("orderje",mallOrderAllAdapter.getItem(position).getPayje());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;

                    // A tap on the row opens the detail screen with the order id and a fixed "mS"
                    // value.
                    case R.id.ll:
                        Bundle bundle1=new Bundle();
                        bundle1.putString("orderId",mallOrderAllAdapter.getItem(position).getOrderId()+"");
                        bundle1.putString("mS","商城");
                        ActivityUtils.startActivity(bundle1, ToBePaidDetailsActivity.class);
                        break;
                }

            }
        });
    }

    private void setRefreshLayout(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setDisableContentWhenRefresh(true);
        // Content is disabled while refreshing or loading, so row taps are ignored during a
        // reload.
        refreshLayout.setDisableContentWhenLoading(true);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Sets page 1 and then calls initView, which rebuilds the adapter, requests page 1
                // and installs these listeners again. Page 1 is then requested once more here.
                pageNum = 1;
                initView();
                requestOrderList(pageNum);
                // Lets load-more run again after an earlier load hit the last page.
                refreshLayout.setNoMoreData(false);
                // The refresh indicator closes immediately and does not wait for the response.
                refreshLayout.finishRefresh();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With pageTotal 2, a first load-more takes pageNum 1→2, requests it and marks no
                // more data. Any further attempt takes pageNum past 2, so it only marks no more
                // data and sends no request.
                pageNum++;
                if(pageNum<pageTotal){
                    requestOrderList(pageNum);
                }else if(pageNum==pageTotal){
                    requestOrderList(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Runs in every branch, so the footer closes before any response comes back.
                refreshLayout.finishLoadMore();
            }
        });
    }
    //获取订单列表
    private void requestOrderList(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", ""+pageNum);
        params.put("pageSize", "10");
        params.put("status", "2");
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/dtOrder/getDtOrderList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // Set on success only, so the no-data layout does not appear while the first
                // request is still pending.
                mallOrderAllAdapter.setEmptyView(R.layout.nodata);
                MallOrder mallOrder =FastJsonUtils.getModel(rsp, MallOrder.class);
                // Integer division followed by a round-up. A total of 21 gives 2, plus 1 for the
                // remainder, so 3. A total of 20 stays 2. A total of 7 gives 0, and the round-up
                // is skipped because pageTotal is 0.
                pageTotal=mallOrder.getData().getTotal()/Integer.valueOf("10");
                LogUtils.d("pageTotal",pageTotal);
                if(pageTotal!=0){
                    if(mallOrder.getData().getTotal()%Integer.valueOf("10")>0){
                        pageTotal++;
                    }
                }
                // The first page replaces the list. Any later page is appended.
                if(pageNum ==1){
                    mallOrderAllAdapter.setNewInstance(mallOrder.getData().getDtOrderList());
                }else{
                    mallOrderAllAdapter.addData(mallOrder.getData().getDtOrderList());
                }
            }
            @Override
            public void requestError(String rsp, String errmsg) {
                // A failed page above 1 rolls the field back one page and clears the no-more-data
                // state, so the next load-more retries that page.
                ToastUtils.showShort(errmsg);
                if (pageNum > 1) {
                    ForAfterSalesFragment.this.pageNum = pageNum - 1;
                    refreshLayout.setNoMoreData(false);
                }
            }
        });
    }
    //订单操作
    private void setOrder(String url,int orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId+"");
        OkGoUtils.excuteGet(url, params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                StateBean stateBean=FastJsonUtils.getModel(rsp, StateBean.class);
                ToastUtils.showShort(stateBean.getMsg());
                refreshLayout.autoRefresh();
            }
            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    //刷新订单状态信息
    @BusUtils.Bus(tag = "更新订单状态")
    public void 更新订单状态() {
        // Removes the sticky event so a later registration does not receive it again, then
        // refreshes the list.
        BusUtils.removeSticky("更新订单状态");
        refreshLayout.autoRefresh();
    }




}
