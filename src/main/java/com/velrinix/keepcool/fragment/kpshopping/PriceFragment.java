/*
 * Shows a paged grid of goods from one of several list endpoints, sorted ascending by saleprice,
 * with pull-to-refresh and load-more. A public list method chooses the endpoint and type and
 * passes them to setRefreshLayout. That method wires the refresh and load-more listeners and
 * auto-refreshes; both listeners call requestGoodsList, whose callback appends each page to list
 * and feeds the adapter. Sticky String events received after registration in initData switch the
 * grid between one and two items per row, and the last one is kept in listLayout for reuse when
 * page 1 rebuilds the grid.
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

public class PriceFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    MerchandiseAdapter merchandiseAdapter;
    /**
     * Items from every page loaded since the last refresh; onRefresh clears it before requesting
     * page 1.
     */
    List<WelfareGoodsList.DataBean.GoodsGoodsListBean> list = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    int space;
    /**
     * Page last requested; onRefresh sets it back to 1 and onLoadMore advances it before checking
     * pageTotal.
     */
    int pageNum = 1;
    /**
     * Number of pages computed from the latest response; 0 before any response.
     */
    int pageTotal;
    /**
     * Null until the first page arrives, which is why onGetMessage returns early before then.
     */
    private GridLayoutManager mLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_price;
    }


    @Override
    public void initData() {
        // Guarded because EventBus throws when the same subscriber registers twice; registration
        // also delivers any sticky String posted earlier.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {

    }

    //点击的按钮信息的逻辑处理
    private String listLayout;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(String vertical) {
        listLayout = vertical;
        // Before the first list response there is no grid or adapter yet. The layout is applied
        // when they are built.
        if (mLayoutManager == null || merchandiseAdapter == null) {
            return;
        }
        //竖排线性		vertical
        //横排线性	horizontal
        switch (vertical) {
            // The grid keeps 2 spans: "horizontal" lets each item take both, one per row, and sets
            // adapter column 1; "vertical" gives one span each, two per row, and sets column 2.
            // Other strings change nothing here but still reach the rebind below.
            case "horizontal":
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
        // Stays at the first visible item and rebinds from there so items redraw with the new
        // column count; skipped when nothing is laid out and the position is NO_POSITION.
        int pos = mLayoutManager.findFirstVisibleItemPosition();
        if (pos != RecyclerView.NO_POSITION) {
            rv.smoothScrollToPosition(pos);
            merchandiseAdapter.notifyItemRangeChanged(pos, merchandiseAdapter.getItemCount());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops onGetMessage from being called after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null or empty search becomes an empty name; typeId is sent empty.
     */
    public void 会员商城_商品列表(String searchContent) {
        String type = "会员商城";
        setRefreshLayout("https://api.shop.example/shop-dev/xrapi/member/getDtGoodsList", StringUtils.isEmpty(searchContent) ? "" : searchContent, type, "");
    }

    public void 福利商城_商品列表(String searchContent) {
        String type = "福利商城";
        setRefreshLayout("https://api.shop.example/shop-dev/xrapi/flShop/getDtGoodsList", StringUtils.isEmpty(searchContent) ? "" : searchContent, type, "");
    }

    public void 酷养商城_商品列表(String searchContent) {
        String type = "酷养商城";
        setRefreshLayout("https://api.shop.example/shop-dev/xrapi/dtGoods/getDtGoodsList", StringUtils.isEmpty(searchContent) ? "" : searchContent, type, "");
    }

    /**
     * Reuses the 酷养商城 endpoint and type, adding the typeId saved in SPUtils as the category id.
     */
    public void 商品分类_商品列表(String searchContent) {
        String type = "酷养商城";
        setRefreshLayout("https://api.shop.example/shop-dev/xrapi/dtGoods/getDtGoodsList", StringUtils.isEmpty(searchContent) ? "" : searchContent, type, SPUtils.getInstance().getString("typeId"));
    }

    //请求商品列表
    private void requestGoodsList(String url, int pageNum, String name, String type, String typeId) {
        // The page size of 10 here is the divisor requestOk uses for pageTotal.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        map.put("isAsc", "asc");//排序
        map.put("name", name);
        // Orders by saleprice, ascending per the isAsc value.
        map.put("orderByColumn", "saleprice");
        map.put("typeId", typeId);//分类id
        // The callback uses the pageNum parameter, the page this request asked for, to decide
        // whether to rebuild.
        OkGoUtils.excuteGet(url, map, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                WelfareGoodsList welfareGoodsList = FastJsonUtils.getModel(rsp, WelfareGoodsList.class);
                // Adds the page just received to list, so list holds every page loaded since the
                // last refresh. Click positions index into all of them.
                List<WelfareGoodsList.DataBean.GoodsGoodsListBean> page = welfareGoodsList.getData().getGoodsGoodsList();
                list.addAll(page);
                // The first page builds a new adapter and grid, and the layout last posted is
                // applied to them again. Later pages reuse both.
                if (pageNum == 1) {
                merchandiseAdapter = new MerchandiseAdapter(getContext(), type);
                mLayoutManager = new GridLayoutManager(getContext(), 2);
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int postion) {
                        return 1;
                    }
                });
                rv.setLayoutManager(mLayoutManager);
                rv.setAdapter(merchandiseAdapter);
                // Set only when page 1 rebuilds the adapter; it reads list at click time, so items
                // from later pages are still found by position. The 酷养商城 type opens
                // AfterShoppingActivity and all other types open CommodityDetailsActivity.
                merchandiseAdapter.setOnItemClickListener(new MerchandiseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KP商城商品类型", type);
                        bundle.putString("goodsId", list.get(position).getGoodsId());
                        if (StringUtils.equals(type, "酷养商城")) {
                            ActivityUtils.startActivity(bundle, AfterShoppingActivity.class);
                        } else {
                            ActivityUtils.startActivity(bundle, CommodityDetailsActivity.class);
                        }
                    }
                });
                // Both mLayoutManager and merchandiseAdapter are assigned by now, so onGetMessage
                // passes its null check and applies the stored layout.
                if (listLayout != null) {
                    onGetMessage(listLayout);
                }
                }
                // Total divided by 10, rounded up when nonzero: total 25 gives 2, then 3. A total
                // under 10 stays 0, so the first load-more only reports no more data.
                pageTotal = welfareGoodsList.getData().getTotal() / Integer.valueOf("10");
                LogUtils.d("pageTotal", pageTotal);
                if (pageTotal != 0 && welfareGoodsList.getData().getTotal() % Integer.valueOf("10") > 0) {
                    pageTotal += 1;
                }
                LogUtils.d("requestOklist", list.size());
                // list is empty only when every page since the last refresh came back empty;
                // otherwise only this page is added, because the adapter already holds earlier
                // pages or was just built empty.
                if (list.size() == 0) {
                    merchandiseAdapter.setList(page);
                } else {
                    LogUtils.d("requestOk", list.size() - welfareGoodsList.getData().getGoodsGoodsList().size(), welfareGoodsList.getData().getGoodsGoodsList().size());
                    merchandiseAdapter.addData(page);
                }

            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    private void setRefreshLayout(String url, String name, String type, String typeId) {
        // Replaces header, footer and both listeners on each call, so the latest list method fixes
        // the url, name, type and typeId; autoRefresh then runs onRefresh to load page 1 at once.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initView();
                // Back to page 1 with an empty list, so requestOk builds a new adapter and grid.
                pageNum = 1;
                list.clear();
                requestGoodsList(url, pageNum, name, type, typeId);
                // Lifts any no-more-data state from earlier load-mores so the footer works again.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With pageTotal 3, load-mores request page 2, then page 3 while marking no more
                // data, then only mark no more data; finishLoadMore closes the footer every time.
                pageNum++;

                if (pageNum < pageTotal) {
                    requestGoodsList(url, pageNum, name, type, typeId);
                } else if (pageNum == pageTotal) {
                    requestGoodsList(url, pageNum, name, type, typeId);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
