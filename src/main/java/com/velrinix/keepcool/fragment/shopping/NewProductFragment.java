/*
 * Shows all goods as a two-column grid, ten per page in descending goods_id order, with
 * pull-to-refresh and load-more. initView registers with EventBus, attaches a fresh adapter,
 * requests page 1 and installs the refresh listeners. requestGoodsList replaces the adapter data
 * for page 1 and appends it for any other page. The pageNum field drives the paging, and
 * pageTotal, recomputed from each response, bounds it.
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

public class NewProductFragment extends BaseFragment {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    MerchandiseAdapter merchandiseAdapter;
    /**
     * Holds the last page received; it is replaced on every successful response.
     */
    List<KeepCoolGoodsList.DataBean.GoodsGoodsListBean> list = new ArrayList<>();
    /**
     * Page count from the last response, compared with pageNum in onLoadMore.
     */
    int pageTotal;
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_product;
    }

    @Override
    protected void initView() {
        // The check keeps repeated initView calls, such as the one from onRefresh, from
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The adapter starts with no data; the first response fills it.
        merchandiseAdapter = new MerchandiseAdapter(null);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(merchandiseAdapter);

        requestGoodsList(pageNum);
        setRefreshLayout();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(String value) {
    }

    /**
     * The parameter shadows the field. The callback reads the parameter, so the page that was
     * requested decides between replacing and appending, even if the field changes before the
     * response arrives.
     */
    public void requestGoodsList(int pageNum) {

        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        // Together with orderByColumn, this asks the server to sort by goods_id in descending
        // order.
        params.put("isAsc", "desc");
        params.put("orderByColumn", "goods_id");

        OkGoUtils.excuteGet("https://api.shop.example/app-dev/xrapi/dtGoods/getDtGoodsList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                KeepCoolGoodsList keepCoolGoodsList = FastJsonUtils.getModel(rsp, KeepCoolGoodsList.class);
                list = keepCoolGoodsList.getData().getGoodsGoodsList();
                // The count rounds up only when the quotient is not zero. A total of 40 gives 4
                // with no remainder. A total of 9 gives 0 and stays 0, so the next onLoadMore
                // finds no more data.
                pageTotal = keepCoolGoodsList.getData().getTotal() / Integer.valueOf("10");
                LogUtils.d("pageTotal", pageTotal);
                if (pageTotal != 0) {
                    if (keepCoolGoodsList.getData().getTotal() % Integer.valueOf("10") > 0) {
                        pageTotal++;
                    }
                }
                // Page 1 replaces whatever the adapter showed; any other page is added after it.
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
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reset comes first so that the request made inside initView is for page 1.
                pageNum = 1;
                // initView rebuilds the adapter, sends a request for page 1 and reinstalls these
                // listeners.
                initView();
                list.clear();
                requestGoodsList(pageNum);
                // Re-enables load-more after an earlier no-more-data state.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is advanced before the check. With pageTotal 4, reaching 2 or 3 requests
                // that page, reaching 4 requests page 4 and marks no more data, and anything
                // higher only marks no more data.
                pageNum++;
                if (pageNum < pageTotal) {
                    requestGoodsList(pageNum);
                } else if (pageNum == pageTotal) {
                    requestGoodsList(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The footer closes immediately; the requested page arrives later through the
                // callback.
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
