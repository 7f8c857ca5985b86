/*
 * Shows goods from a paged list endpoint, ten per page and sorted ascending by the sort column, in
 * a two-column grid with pull-to-refresh and load-more. initView installs a fresh adapter,
 * requests the page held in pageNum and wires the listeners. Each response recomputes pageTotal
 * and replaces or appends rows. The load-more listener compares pageNum against pageTotal to
 * decide whether to request. A failed later page rolls pageNum back and re-enables the footer.
 */
package com.velrinix.keepcool.fragment.shopping;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.shopping.MerchandiseAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.KeepCoolGoodsList;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyntheSizeFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MerchandiseAdapter merchandiseAdapter;


    /**
     * Reassigned to the latest page on every successful response, so it never accumulates earlier
     * pages.
     */
    List<KeepCoolGoodsList.DataBean.GoodsGoodsListBean> list = new ArrayList<>();

    /**
     * Page last requested, starting at 1. It is shared by the load-more listener, the refresh
     * listener and the error callback.
     */
    int pageNum = 1;
    /**
     * Stays 0 until a response arrives, which sends an early load-more to the no-more-data branch.
     */
    int pageTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_synthe_size;
    }


    @Override

    protected void initView() {
        // initView runs again on every refresh, and EventBus throws on a second registration of
        // the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        merchandiseAdapter = new MerchandiseAdapter(null);
        rv.setLayoutManager(new GridLayoutManager(getContext(),2));
        rv.setAdapter(merchandiseAdapter);
        requestGoodsList(pageNum);
        setRefreshLayout();
    }
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onGetMessage(String vertical) {

    }

    /**
     * The parameter shadows the field, so callbacks can tell which page answered while the field
     * may since have moved.
     */
    public void requestGoodsList(int pageNum){
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum",""+pageNum);
        params.put("pageSize","10");
        params.put("isAsc","asc");
        params.put("orderByColumn","sort");
        OkGoUtils.excuteGet("https://shop.example/dev/xrapi/dtGoods/getDtGoodsList",params,1,new StrCallback(){
            @Override
            public void requestOk(String rsp) {
                KeepCoolGoodsList keepCoolGoodsList = FastJsonUtils.getModel(rsp, KeepCoolGoodsList.class);
                list = keepCoolGoodsList.getData().getGoodsGoodsList();
                // Worked example: a total of 41 gives 41 / 10 = 4, and the remainder of 1 raises
                // it to 5 pages.
                pageTotal = keepCoolGoodsList.getData().getTotal() / (Integer.valueOf(("10")));
                LogUtils.d("pageTotal",pageTotal);

                if(pageTotal!=0&&keepCoolGoodsList.getData().getTotal() % (Integer.valueOf(("10"))) >0){
                    pageTotal++;
                }


                // Page 1 replaces the rows, and later pages append.
                if(pageNum==1){
                    merchandiseAdapter.setNewInstance(list);

                }else {
                    merchandiseAdapter.addData(list);
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
                // Only a failed later page that is still current is undone; page 1 and pages
                // already superseded by a refresh are left alone.
                if (pageNum > 1 && SyntheSizeFragment.this.pageNum == pageNum) {
                    SyntheSizeFragment.this.pageNum--;
                    // Load-more at the last page marks no more data before its response arrives.
                    // Re-enabling the footer lets that page be retried: with pageTotal 3, a failed
                    // page 3 sets pageNum back to 2, and the next load-more requests 3 again.
                    refreshLayout.setNoMoreData(false);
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
                // Returns pageNum to 1, then rebuilds the adapter and requests page 1.
                pageNum =1;
                initView();
                list.clear();
                // Page 1 is requested again after the request made inside initView, and both
                // responses replace the rows.
                requestGoodsList(pageNum);
                refreshLayout.setNoMoreData(false);
                // Closes the header at once; the rows update whenever the asynchronous response
                // lands.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the checks, so the branches compare the page about to be
                // requested with pageTotal.
                pageNum++;
                LogUtils.d("onLoadMore",pageTotal,pageTotal);

                if (pageNum < pageTotal) {
                    requestGoodsList(pageNum);
                } else if(pageNum == pageTotal){
                    requestGoodsList(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {

                    refreshLayout.finishLoadMoreWithNoMoreData();

                }
                // Ends the footer's loading state without waiting for the request just issued.
                refreshLayout.finishLoadMore();

            }


        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }
}
