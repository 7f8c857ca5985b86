/*
 * Shows one goods category as a paged grid that can be pulled to refresh and scrolled to load
 * more. A category load starts only after both onResume and 商品分类 have run, in either order. 商品分类
 * then installs the refresh listeners, and autoRefresh fires the first page request. requestGood
 * fetches a page, replaces or appends the adapter data and mirrors it in shownGoods, which item
 * clicks read to open AfterShoppingActivity with the goodsId. Sticky String events from EventBus
 * switch the grid between one and two items per row.
 */
package com.velrinix.keepcool.fragment.shopping;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.shopping.AfterShoppingActivity;
import com.velrinix.keepcool.adapter.shopping.MerchandiseAdapter2;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.TypeGoodsList;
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

public class ClassifyItmeFragment extends BaseFragment {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    MerchandiseAdapter2 merchandiseAdapter;
    private GridLayoutManager mLayoutManager;
    List<TypeGoodsList.DataBean.GoodsGoodsListBean> list = new ArrayList<>();
    /**
     * Holds the items shown so far across pages, in the order they were given to the adapter, so a
     * clicked adapter position indexes straight into it.
     */
    private final List<TypeGoodsList.DataBean.GoodsGoodsListBean> shownGoods = new ArrayList<>();
    /**
     * Page count computed from the last response (see the rounding in requestGood) and compared
     * with pageNum in onLoadMore.
     */
    int pageTotal;
    int pageNum = 1;
    String mTypeId = "";
    /**
     * Set by onResume and by 商品分类 respectively; both are cleared as soon as a load starts.
     */
    boolean flagResume;
    boolean flagTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify_itme;
    }

    @Override
    protected void initView() {

    }

    /**
     * Because the subscription is sticky, the last posted String arrives as soon as initData
     * registers, so mLayoutManager and merchandiseAdapter must exist by then. The grid has a span
     * count of 2: "horizontal" makes each item span 2 (one per row) and "vertical" makes it span 1
     * (two per row). Any other string leaves the layout as is but still runs the rebind below.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(String value) {
        switch (value) {
            case "horizontal":
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 2;
                    }
                });
                merchandiseAdapter.setListColumn(2);
                break;
            case "vertical":
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 1;
                    }
                });
                merchandiseAdapter.setListColumn(1);
                break;
        }

        // Scrolls back to the first visible item and rebinds from there to the end, so those items
        // redraw with the new column setting.
        int position = mLayoutManager.findFirstVisibleItemPosition();
        if (position != RecyclerView.NO_POSITION) {
            rv.smoothScrollToPosition(position);
            merchandiseAdapter.notifyItemRangeChanged(position, merchandiseAdapter.getItemCount());
        }

    }

    @Override
    public void initData() {
        merchandiseAdapter = new MerchandiseAdapter2(getContext());
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        // Each item spanning 2 of 2 starts the list at one item per row until an event changes it.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int postion) {
                return 2;
            }
        });
        // The check keeps a repeated initData from registering this fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume", mTypeId);
        flagResume = true;
        // If 商品分类 stored a type id before the fragment resumed, the load starts here.
        if (flagTypeId) {
            商品分类(mTypeId);
        }

    }


    /**
     * Sends the current pageNum and pageSize 10 for typeId.
     */
    private void requestGood(String typeId) {
        // Captured when the request is sent, so the response is handled as page 1 or as a later
        // page by what was requested, even if pageNum has moved by the time it arrives.
        final int page = pageNum;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        params.put("typeId", typeId);

        OkGoUtils.excuteGet("https://api.shop.example/app-dev/xrapi/dtGoods/getGoodsListByTypeId", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                TypeGoodsList goodTypeList = FastJsonUtils.getModel(rsp, TypeGoodsList.class);
                list = goodTypeList.getData().getGoodsGoodsList();
                // The layout manager and adapter are attached on each response, so the list has no
                // adapter until the first page arrives.
                rv.setLayoutManager(mLayoutManager);
                rv.setAdapter(merchandiseAdapter);
                merchandiseAdapter.setOnItemClickListener(new MerchandiseAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        Bundle bundle1 = new Bundle();
                        // Reads the goodsId from all shown goods at the clicked position.
                        bundle1.putString("goodsId", shownGoods.get(position).getGoodsId());
                        ActivityUtils.startActivity(bundle1, AfterShoppingActivity.class);
                    }
                });
                // The count rounds up only when the quotient is not zero. A total of 25 gives 2,
                // then 3 for the remainder of 5. A total of 7 gives 0 and stays 0, so the next
                // onLoadMore reports no more data at once.
                pageTotal = goodTypeList.getData().getTotal() / Integer.valueOf("10");
                LogUtils.d("pageTotal", pageTotal);
                if (pageTotal != 0) {
                    if (goodTypeList.getData().getTotal() % Integer.valueOf("10") > 0) {
                        pageTotal++;
                    }
                }
                // The first page replaces the adapter data. Later pages are appended.
                if (page == 1) {
                    shownGoods.clear();
                    shownGoods.addAll(list);
                    // The adapter gets its own copy, so later clearing of list does not empty it.
                    merchandiseAdapter.setList(new ArrayList<>(list));
                } else {
                    shownGoods.addAll(list);
                    merchandiseAdapter.addData(list);
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });

    }

    private void setRefreshLayout(String typeId) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Touches on the content are blocked while a refresh or a load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh at the end of this chain triggers onRefresh right away, which sends the
        // first page request for typeId.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initView();
                // Paging is reset before the request so requestGood asks for page 1 and replaces
                // shownGoods. finishRefresh then runs without waiting for the response.
                pageNum = 1;
                list.clear();
                requestGood(typeId);
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is advanced before the check. With pageTotal 3, reaching 2 requests page
                // 2, reaching 3 requests page 3 and marks no more data, and anything higher only
                // marks no more data.
                pageNum++;
                if (pageNum < pageTotal) {
                    requestGood(typeId);
                } else if (pageNum == pageTotal) {
                    requestGood(typeId);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The footer closes immediately; the page itself arrives later through
                // requestGood's callback.
                refreshLayout.finishLoadMore();
            }
        });
    }

    // Loads the category only once both a type id is set and the fragment is resumed.
    public void 商品分类(String typeId) {
        flagTypeId = true;
        mTypeId = typeId;
        LogUtils.d("onResume商品分类", typeId);
        if (flagResume && flagTypeId) {
            LogUtils.d("typeId", typeId);
            setRefreshLayout(typeId);
            // With both flags cleared, a later onResume alone does not reload; another call to
            // this method is needed.
            flagResume = false;
            flagTypeId = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initData.
        EventBus.getDefault().unregister(this);
    }
}
