/*
 * Shows a paged grid of goods from one of several list endpoints, sorted by the sort column, with
 * pull-to-refresh and load-more. An entry method chooses the URL, type label and optional typeId.
 * setRefreshLayout captures these in new listeners and triggers a refresh, which resets pageNum to
 * 1 and calls requestGoodsList. Each response clears and rebuilds on page 1, adds the page to the
 * shared list, and recomputes pageTotal for the load-more checks. A sticky EventBus String,
 * registered in initData and unregistered in onDestroy, switches the grid between one and two
 * columns.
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

public class SyntheSizeFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Replaced by a new instance for each page-1 response; later pages add to the existing one.
     */
    MerchandiseAdapter merchandiseAdapter;
    /**
     * Holds the goods of the current query in arrival order. Item clicks look up goodsId here by
     * adapter position, so it must match the adapter's order.
     */
    List<WelfareGoodsList.DataBean.GoodsGoodsListBean> list = new ArrayList<>();
    /**
     * Last page requested. Refresh sets it to 1, load-more increments it first, and a failed later
     * page steps it back.
     */
    int pageNum = 1;
    /**
     * Rounded-up page count from the last response. It is 0 when the total is under ten, which
     * sends the first load-more straight to no more data.
     */
    int pageTotal;
    private GridLayoutManager mLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_synthe_size;
    }

    @Override
    protected void initView() {

    }

    /**
     * Last layout message, or null before any event. requestOk reapplies it after building a new
     * adapter.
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
        // Delivered on the main thread and replayed on registration because it is sticky. It is
        // skipped until mLayoutManager and merchandiseAdapter exist; the goods response applies it then.
        if (mLayoutManager == null || merchandiseAdapter == null) {
            return;
        }
        // An unknown message skips both cases but still reaches the scroll and rebind.
        switch (message) {
            case "horizontal":
                // A span size of 2 out of the grid's 2 spans puts one item per row.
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
        // The first visible item is kept in view across the span change, and the items from it on
        // are rebound with the new column count. Without a laid-out item, NO_POSITION skips both
        // steps.
        int firstPosition = mLayoutManager.findFirstVisibleItemPosition();
        if (firstPosition != RecyclerView.NO_POSITION) {
            rv.smoothScrollToPosition(firstPosition);
            merchandiseAdapter.notifyItemRangeChanged(firstPosition, merchandiseAdapter.getItemCount());
        }
    }

    @Override
    public void initData() {
        // Registering once here triggers immediate delivery of any sticky layout message already
        // posted.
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
     * A null or empty search becomes an empty name, and typeId is sent empty.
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
        LogUtils.d("酷养商城_商品列表", searchContents);
        setRefreshLayout("https://api.example/dev/xrapi/dtGoods/getDtGoodsList", searchContents, "酷养商城", "");
    }

    public void 商品分类_商品列表(String searchContent) {
        String searchContents = StringUtils.isEmpty(searchContent) ? "" : searchContent;
        // Like 酷养商城_商品列表, but it adds the typeId saved under that key in the default SPUtils
        // instance and logs both values.
        LogUtils.d("商品分类_商品列表", searchContents, SPUtils.getInstance().getString("typeId"));
        setRefreshLayout("https://api.example/dev/xrapi/dtGoods/getDtGoodsList", searchContents, "酷养商城", SPUtils.getInstance().getString("typeId"));

    }


    /**
     * Each call installs a fresh header, footer and listeners bound to these arguments, so
     * load-more keeps the query that the last entry method chose.
     */
    private void setRefreshLayout(String url, String name, String type, String typeId) {

        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        refreshLayout
                .setDisableContentWhenRefresh(true); //刷新时，是否禁止内容的一切手势操作（默认false）
        refreshLayout.setDisableContentWhenLoading(true); //加载时，是否禁止内容的一切手势操作（默认false）
        refreshLayout
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        initView();
                        pageNum = 1;  //刷新是都需要还原，不然页码还自增
                        // Unlike a list cleared at refresh time, the old items stay in list until
                        // the page-1 response clears them.
                        requestGoodsList(url, pageNum, name, type, typeId);
                        refreshLayout.setNoMoreData(false);
                        // This is called right after the request is made, not in the callback, so
                        // the header closes without waiting for the result.
                        refreshLayout.finishRefresh();
                    }
                })
                .autoRefresh();

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example with pageTotal 3: the load-mores request page 2, then page 3 with no
                // more data, then nothing.
                pageNum++; //自增
                if (pageNum < pageTotal) {
                    requestGoodsList(url, pageNum, name, type, typeId);
                } else if (pageNum == pageTotal) {
                    requestGoodsList(url, pageNum, name, type, typeId);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Ends the loading footer in all three branches, independent of the request's
                // outcome.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 商品列表
     */
    private void requestGoodsList(String url, int pageNum, String name, String type, String typeId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        // This size 10 is also the divisor for pageTotal in requestOk; both must change together.
        map.put("pageSize", "10");
        map.put("isAsc", "asc");
        map.put("name", name);
        // Results are sorted by the sort column, ascending per isAsc.
        map.put("orderByColumn", "sort");
        map.put("typeId", typeId);
        // In the callbacks, pageNum is the parameter, the page this request asked for, which can
        // differ from the field by the time the response arrives.
        OkGoUtils.excuteGet(url, map, 1, new StrCallback() {

            @Override
            public void requestOk(String rsp) {


                WelfareGoodsList welfareGoodsList = FastJsonUtils.getModel(rsp, WelfareGoodsList.class);
                List<WelfareGoodsList.DataBean.GoodsGoodsListBean> goods = welfareGoodsList.getData().getGoodsGoodsList();
                // Page 1 starts the shared list over; later pages are added to it.
                if (pageNum == 1) {
                    list.clear();
                }
                list.addAll(goods);
                boolean rebuild = pageNum == 1 || merchandiseAdapter == null;
                if (rebuild) {
                    // A fresh adapter and layout manager on page 1 reset the grid to two
                    // columns.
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
                            // The shared list and the adapter hold the same items in the same
                            // order, so the position indexes the list directly.
                            bundle.putString("goodsId", list.get(position).getGoodsId());
                            // 酷养商城 goods open AfterShoppingActivity; other types open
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
                // Example: a total of 25 gives 2, and the remainder 5 raises it to 3; 20 stays 2;
                // 7 gives 0, and this check is skipped, so pageTotal stays 0.
                if (pageTotal != 0) {
                    if (welfareGoodsList.getData().getTotal() % Integer.valueOf("10") > 0)
                        pageTotal++;
                }
                LogUtils.d("requestOklist", list.size());
                // A new adapter receives the full accumulated list; an existing one only this page.
                if (!rebuild) {
                    merchandiseAdapter.addData(goods);
                } else if (list.size() == 0) {
                    // An empty first page takes this branch, so the new adapter gets an empty set
                    // through setList.
                    merchandiseAdapter.setList(list);
                } else {
                    merchandiseAdapter.addData(list);

                }
                // A new layout manager starts at two columns, so the saved layout choice is applied again.
                if (rebuild) {
                    if (listLayout != null) {
                        onGetMessage(listLayout);
                    }
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // Errors show a toast; a failed load-more page is stepped back so it is requested again.
                ToastUtils.showShort(errmsg);
                // The rollback happens only when the field still holds the failed page, and never
                // for page 1. Reopening load-more matters because requesting the final page
                // already marked no more data.
                if (pageNum > 1 && SyntheSizeFragment.this.pageNum == pageNum) {
                    SyntheSizeFragment.this.pageNum = pageNum - 1;
                    refreshLayout.setNoMoreData(false);
                }

            }
        });

    }

}
