/*
 * Loads goods from a paged list endpoint, ten per page and sorted ascending by the salenum column,
 * and shows them in a two-column grid with pull-to-refresh and load-more. initView registers with
 * EventBus, installs a fresh adapter, requests the page held in pageNum and wires the refresh
 * listeners. requestGoodsList parses each response, recomputes pageTotal and either replaces or
 * appends the adapter's rows. The load-more listener reads pageNum and pageTotal to decide whether
 * to request another page, and the error callback rolls pageNum back.
 */
package com.velrinix.keepcool.fragment.shopping;

import android.widget.Toast;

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

public class SellFragment extends BaseFragment {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MerchandiseAdapter merchandiseAdapter;

    /**
     * Holds only the most recent page received, because each successful response reassigns it
     * rather than adding to it.
     */
    List<KeepCoolGoodsList.DataBean.GoodsGoodsListBean> list = new ArrayList<>();

    /**
     * One-based number of the page last asked for: load-more raises it before requesting, refresh
     * sets it back to 1, and a failed later page lowers it again.
     */
    int pageNum = 1;
    /**
     * Page count derived from the server's total. It stays 0 until the first response arrives, so
     * an early load-more goes straight to the no-more-data branch.
     */
    int pageTotal;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell;
    }

    @Override
    protected void initView() {
        // The guard matters because the refresh listener calls initView again, and EventBus throws
        // if the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The adapter starts with no data; rows appear when the request below returns.
        merchandiseAdapter = new MerchandiseAdapter(null);
        rv.setLayoutManager(new GridLayoutManager(getContext(),2));
        rv.setAdapter(merchandiseAdapter);
        requestGoodsList(pageNum);

        setRefreshLayout();
    }

    /**
     * Sticky delivery hands over the last String posted, even if it was posted before this
     * fragment registered. MAIN threading lets the Toast be shown directly.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onGetMessage(String vertical) {
        Toast.makeText(getContext(), vertical, Toast.LENGTH_SHORT).show();

    }

    /**
     * The pageNum parameter shadows the field. The callbacks read the parameter to know which page
     * a response belongs to, and they reach the field through SellFragment.this.
     */
    public void requestGoodsList(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        // The page size of 10 must match the divisor used for pageTotal below.
        params.put("pageNum",""+pageNum);
            params.put("pageSize","10");
                        params.put("isAsc","asc");
                        params.put("orderByColumn","salenum");
                        OkGoUtils.excuteGet("https://shop.example/dev/xrapi/dtGoods/getDtGoodsList",params,1,new StrCallback(){
                            @Override
                            public void requestOk(String rsp) {
                                KeepCoolGoodsList keepCoolGoodsList = FastJsonUtils.getModel(rsp, KeepCoolGoodsList.class);
                                list = keepCoolGoodsList.getData().getGoodsGoodsList();
                                // Worked example: a total of 25 gives 25 / 10 = 2, and the
                                // remainder of 5 raises it to 3. A total of 30 gives 3 with no
                                // remainder, so it stays 3.
                                pageTotal = keepCoolGoodsList.getData().getTotal() / (Integer.valueOf(("10")));
                                LogUtils.d("pageTotal",pageTotal);

                                if(pageTotal!=0&&keepCoolGoodsList.getData().getTotal() % (Integer.valueOf(("10"))) >0){
                                    pageTotal++;
                                }


                                // Page 1 (first load or refresh) replaces the grid's contents; any
                                // later page is appended after the existing rows.
                                if(pageNum==1){
                                    merchandiseAdapter.setNewInstance(list);

                                }else {
                                    merchandiseAdapter.addData(list);
                                }
                            }

                            @Override
                            public void requestError(String rsp, String errmsg) {
                                ToastUtils.showShort(errmsg);
                                // The field is rolled back only for a later page that is still the
                                // current one, so a refresh that already reset pageNum is not
                                // undone. For example, if load-more to page 3 fails, pageNum
                                // returns to 2 and the next load-more asks for page 3 again.
                                if (pageNum > 1 && SellFragment.this.pageNum == pageNum) {
                                    SellFragment.this.pageNum = pageNum - 1;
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
                // pageNum is reset first; initView then builds a new adapter, requests page 1 and
                // reattaches both listeners.
                pageNum =1;
                initView();
                list.clear();
                // This request for page 1 follows the one made inside initView. Since pageNum is
                // 1, both responses go through setNewInstance.
                requestGoodsList(pageNum);
                // Clears an earlier no-more-data state so the footer can load again after a
                // refresh.
                refreshLayout.setNoMoreData(false);
                // The request is asynchronous, so the header closes at once rather than when the
                // data arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is raised before the comparison. With pageTotal 3 and pageNum starting
                // at 1, the first load-more requests page 2, and the second requests page 3 and
                // marks no more data. Any further load-more requests nothing while pageNum keeps
                // climbing.
                pageNum++;

                if (pageNum < pageTotal) {
                    requestGoodsList(pageNum);
                } else if(pageNum == pageTotal){
                    requestGoodsList(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {

                    refreshLayout.finishLoadMoreWithNoMoreData();

                }
                // Ends the loading state immediately, before the response for the requested page
                // comes back.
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
