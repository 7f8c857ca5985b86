/*
 * Shows a paged grid of goods from one of several list endpoints, sorted by salenum, with
 * pull-to-refresh and load-more. A public entry method picks the URL, the type label and an
 * optional typeId. setRefreshLayout captures these in new listeners and starts a refresh, which
 * resets to page 1 and calls requestGoodsList. Each response adds to the shared list, rebuilds the
 * adapter and layout manager on page 1, and recomputes pageTotal, which load-more checks against
 * pageNum. A sticky EventBus String switches between one and two columns; it is registered in
 * initData and unregistered in onDestroy.
 */
package com.velrinix.keepcool.fragment.kpshopping;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.CommodityDetailsActivity;
import com.velrinix.keepcool.activity.shopping.AfterShoppingActivity;
import com.velrinix.keepcool.adapter.main.home.kps.MerchandiseAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.WelfareGoodsList;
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

public class SellFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Every item received since the last refresh, in arrival order. The click listener reads
     * goodsId from this list by adapter position, so its order must match the data given to the
     * adapter.
     */
    List<WelfareGoodsList.DataBean.GoodsGoodsListBean> list = new ArrayList<>();
    MerchandiseAdapter merchandiseAdapter;
    /**
     * Last page requested. Refresh resets it to 1, load-more increments it before deciding whether
     * to request, and requestError steps it back by one when a later page fails.
     */
    int pageNum = 1;
    /**
     * Page count from the last response, rounded up. It stays 0 while the total is below ten, so
     * the first load-more then goes straight to the no-more-data state.
     */
    int pageTotal;
    int space;
    /**
     * Created with two spans for each page-1 response; the column switch replaces only its span
     * lookup.
     */
    private GridLayoutManager mLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell;
    }

    @Override
    protected void initView() {


    }

    /**
     * Last layout message received, kept so a newly built adapter can have it applied; null until
     * the first event arrives.
     */
    private String listLayout;

    /**
     * 接收切换列表排列方式的粘性事件
     *
     * @param message "horizontal" 单列，"vertical" 双列
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetMessage(String message) {
        listLayout = message;
        // This is a sticky event, so the last layout choice is delivered again on registration.
        // Before a list response has created mLayoutManager and merchandiseAdapter it does nothing;
        // that response applies the stored choice itself.
        if (mLayoutManager == null || merchandiseAdapter == null) {
            return;
        }
        // A message matching neither case changes no layout, but the scroll and rebind below still
        // run.
        switch (message) {
            case "horizontal":
                // In a two-span grid a span size of 2 fills the whole row, so each row holds one
                // item.
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 2;
                    }
                });
                merchandiseAdapter.setListColumn(1);
                break;
            case "vertical":
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 1;
                    }
                });
                merchandiseAdapter.setListColumn(2);
                break;
        }
        // After the span change, the first item that was visible is scrolled back into view, and
        // the items from it onward are rebound to pick up the new column count. NO_POSITION means
        // nothing is laid out, so both steps are skipped.
        int firstPosition = mLayoutManager.findFirstVisibleItemPosition();
        if (firstPosition != RecyclerView.NO_POSITION) {
            rv.smoothScrollToPosition(firstPosition);
            merchandiseAdapter.notifyItemRangeChanged(firstPosition, merchandiseAdapter.getItemCount());
        }
    }

    @Override
    public void initData() {
        // The guard keeps a repeated initData from registering twice; registering hands over the
        // last sticky layout message at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * A null or empty search is sent as an empty name. The typeId parameter is sent empty.
     */
    public void 会员商城_商品列表(String searchContent) {
        String searchContents = StringUtils.isEmpty(searchContent) ? "" : searchContent;
        setRefreshLayout("https://api.example/dev/xrapi/member/getDtGoodsList", searchContents, "会员商城", "");
    }

    public void 福利商城_商品列表(String searchContent) {
        String searchContents = StringUtils.isEmpty(searchContent) ? "" : searchContent;
        setRefreshLayout("https://api.example/dev/xrapi/flShop/getDtGoodsList", searchContents, "福利商城", "");
    }

    public void 酷养商城_商品列表(String searchContent) {
        String searchContents = StringUtils.isEmpty(searchContent) ? "" : searchContent;
        setRefreshLayout("https://api.example/dev/xrapi/dtGoods/getDtGoodsList", searchContents, "酷养商城", "");
    }

    public void 商品分类_商品列表(String searchContent) {
        String searchContents = StringUtils.isEmpty(searchContent) ? "" : searchContent;
        // Same endpoint and type label as 酷养商城_商品列表, but filtered by the value stored under
        // "typeId" in the default SPUtils instance.
        setRefreshLayout("https://api.example/dev/xrapi/dtGoods/getDtGoodsList", searchContents, "酷养商城", SPUtils.getInstance().getString("typeId"));

    }


    /**
     * 商品列表
     *
     * @param name 搜索框
     */
    private void requestGoodsList(String url, int pageNum, String name, String type, String typeId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        // The page size 10 must match the divisor used for pageTotal in requestOk.
        map.put("pageSize", "10");
        map.put("isAsc", "asc");
        map.put("name", name);
        // Results come back ordered by salenum, with the ascending flag set by isAsc.
        map.put("orderByColumn", "salenum");

        map.put("typeId", typeId);
        // Inside the callback, pageNum is this method's parameter, the page this request asked
        // for. The field of the same name may have moved on by the time the response arrives.
        OkGoUtils.excuteGet(url, map, 1, new StrCallback() {

            @Override
            public void requestOk(String rsp) {

                WelfareGoodsList welfareGoodsList = FastJsonUtils.getModel(rsp, WelfareGoodsList.class);
                // For page 1 the refresh listener has already cleared list, so this starts a new
                // set; later pages append.
                list.addAll(welfareGoodsList.getData().getGoodsGoodsList());


                // The first page builds a new adapter and layout manager. Later pages reuse them,
                // so the scroll position and the column layout stay.
                boolean newAdapter = pageNum == 1 || merchandiseAdapter == null;
                if (newAdapter) {
                    merchandiseAdapter = new MerchandiseAdapter(getContext(),type);
                    mLayoutManager = new GridLayoutManager(getContext(), 2);
                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int postion) {
                            return 1;
                        }
                    });
                    rv.setLayoutManager(mLayoutManager);

                    rv.setAdapter(merchandiseAdapter);
                    merchandiseAdapter.setOnItemClickListener(new MerchandiseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putString("KP商城商品类型", type);
                            // The position indexes the shared list, which holds the same items in
                            // the same order as the adapter.
                            bundle.putString("goodsId", list.get(position).getGoodsId());
                            // 酷养商城 goods, including the category listing, open
                            // AfterShoppingActivity; member and welfare goods open
                            // CommodityDetailsActivity.
                            if(StringUtils.equals(type,"酷养商城")){
                                ActivityUtils.startActivity(bundle, AfterShoppingActivity.class);
                            }else {
                                ActivityUtils.startActivity(bundle, CommodityDetailsActivity.class);
                            }

                        }
                    });
                }

                //分页集合采用Integer->除 看是否整除
                pageTotal = (welfareGoodsList.getData().getTotal() / Integer.valueOf("10"));
                LogUtils.d("pageTotal", pageTotal);
                // Example: a total of 25 gives 2, and the remainder 5 raises it to 3; a total of
                // 20 stays 2. A total of 7 gives 0, and this branch is skipped, so pageTotal stays
                // 0.
                if (pageTotal != 0) {
                    if (welfareGoodsList.getData().getTotal() % Integer.valueOf("10") > 0)
                        pageTotal++;
                }

                LogUtils.d("requestOklist", list.size());
                // A new adapter gets the whole accumulated list from addData. A reused adapter
                // gets only the page that just arrived.
                if (list.size() == 0) {
                    // An empty result goes through setList instead, so a page with no goods still
                    // gives the adapter an empty set.
                    merchandiseAdapter.setList(list);
                } else {
                    LogUtils.d("requestOk", list.size() - welfareGoodsList.getData().getGoodsGoodsList().size(), welfareGoodsList.getData().getGoodsGoodsList().size());
                    merchandiseAdapter.addData(newAdapter ? list : welfareGoodsList.getData().getGoodsGoodsList());

                }
                // A new adapter starts with two columns, so the stored layout choice is applied again.
                if (newAdapter && listLayout != null) {
                    onGetMessage(listLayout);
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // On failure a toast is shown. A failed later page gives its page number back so
                // the next load-more asks for it again.
                ToastUtils.showShort(errmsg);
                // The page is stepped back only if the field still points at this failed page; a
                // failed page 1 is left alone. setNoMoreData(false) reopens load-more, because
                // requesting the last page also marked no more data.
                if (pageNum > 1 && pageNum == SellFragment.this.pageNum) {
                    SellFragment.this.pageNum--;
                    refreshLayout.setNoMoreData(false);
                }
            }
        });
    }

    /**
     * 设置刷新加载
     */
    private void setRefreshLayout(String url, String name, String type, String typeId) {
        // Each call replaces the header, the footer and both listeners, so only the latest entry
        // method's url, name, type and typeId are used afterwards.
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());

        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setDisableContentWhenRefresh(true); //刷新时，是否禁止内容的一切手势操作（默认false）
        refreshLayout.setDisableContentWhenLoading(true); //加载时，是否禁止内容的一切手势操作（默认false）
        // The chained autoRefresh starts a refresh at once, so installing the listener also loads
        // page 1.
        refreshLayout
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        initView();
                        pageNum = 1;  //刷新是都需要还原，不然页码还自增
                        // Clearing here keeps the new page 1 from being appended after the items
                        // of the previous query.
                        list.clear();
                        requestGoodsList(url, pageNum, name, type, typeId);
                        refreshLayout.setNoMoreData(false);
                        // This runs right after requestGoodsList is called, not from its callback,
                        // so closing the header does not wait for the response.
                        refreshLayout.finishRefresh();
                    }
                })
                .autoRefresh();

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example with pageTotal 3: the first load-more requests page 2; the second
                // requests page 3 and marks no more data; any later one requests nothing.
                pageNum++; //自增
                if (pageNum < pageTotal) {
                    requestGoodsList(url, pageNum, name, type, typeId);
                } else if (pageNum == pageTotal) {
                    requestGoodsList(url, pageNum, name, type, typeId);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Every branch ends the footer's loading state here, again without waiting for a
                // response.
                refreshLayout.finishLoadMore();
            }
        });
    }
}
