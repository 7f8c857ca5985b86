/*
 * Shows goods sorted by sale price in ascending order as a two-column grid, fetched ten per page
 * from a remote list endpoint. initView builds the adapter, requests page 1 and wires up the
 * refresh layout. Pull-to-refresh goes back to page 1, and pull-up loads the next page. The
 * response callback in requestGoodsList sets pageTotal, which the load-more listener compares with
 * the shared pageNum counter to decide whether to fetch or to report no more data. Page 1 replaces
 * the grid contents and later pages are appended.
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

public class PriceFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the page most recently received; each response replaces this reference rather than
     * adding to it.
     */
    List<KeepCoolGoodsList.DataBean.GoodsGoodsListBean> list = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView rv;
    MerchandiseAdapter merchandiseAdapter;
    /**
     * Next page to request, shared by the refresh listener (which resets it to 1) and the
     * load-more listener (which increments it).
     */
    int pageNum = 1;
    /**
     * Page count derived from the server total; it stays 0 until the first response arrives, so an
     * early pull-up goes straight to the no-more-data branch.
     */
    int pageTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_price;
    }

    @Override
    protected void initView() {
        // The guard is needed because the refresh listener calls initView again, and EventBus
        // throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        merchandiseAdapter = new MerchandiseAdapter(null);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(merchandiseAdapter);
        requestGoodsList(pageNum);
        setRefreshLayout();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(String vertical) {

    }

    /**
     * 商品列表
     */
    public void requestGoodsList(final int pageNum) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        // This page size must match the divisor 10 used when pageTotal is computed in the
        // callback.
        map.put("pageSize", "10");
        map.put("isAsc", "asc");
        map.put("orderByColumn", "saleprice");
        OkGoUtils.excuteGet("https://shop.example/api-dev/xrapi/dtGoods/getDtGoodsList", map, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                KeepCoolGoodsList keepCoolGoodsList = FastJsonUtils.getModel(rsp, KeepCoolGoodsList.class);
                list = keepCoolGoodsList.getData().getGoodsGoodsList();

                // Rounds up total divided by page size, but only when the integer quotient is
                // nonzero: a total of 25 gives 2, then 3; a total of 20 stays 2; a total of 5
                // gives 0, the remainder check is skipped, and the result stays 0.
                pageTotal = keepCoolGoodsList.getData().getTotal() / Integer.valueOf("10");
                LogUtils.d("pageTotal", pageTotal);
                if (pageTotal != 0) {
                    if (keepCoolGoodsList.getData().getTotal() % Integer.valueOf("10") > 0) {
                        pageTotal += 1;
                    }
                }
                // The final parameter, not the field, decides between replacing and appending, so
                // the choice matches the page this request was made for.
                if (pageNum == 1) {
                    merchandiseAdapter.setNewInstance(list);
                } else {
                    merchandiseAdapter.addData(list);
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    private void setRefreshLayout() {
        //设置 Header 为 经典刷新 样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        //设置 Footer 为 经典加载 样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // initView installs a new adapter and requests page 1 itself; the list is then
                // cleared and page 1 is requested again into the new adapter.
                pageNum = 1;
                initView();
                list.clear();
                requestGoodsList(pageNum);
                // Clears any no-more-data state left by an earlier load-more, so pulling up works
                // again.
                refreshLayout.setNoMoreData(false);
                // The request is asynchronous, so the header closes as soon as the request is sent
                // rather than when data arrives.
                refreshLayout.finishRefresh();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example with pageTotal 3: from page 1 this gives 2, which is fetched; the next
                // pull gives 3, which fetches the last page and marks no more data; any further
                // pull gives 4 and only marks no more data, while pageNum keeps growing until a
                // refresh resets it.
                pageNum += 1;
                if (pageNum < pageTotal) {
                    requestGoodsList(pageNum);
                } else {
                    if (pageNum == pageTotal) {
                        requestGoodsList(pageNum);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Closes the footer at once; the fetched page arrives later through the callback.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}
