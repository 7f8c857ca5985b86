/*
 * Shows balance detail entries from getCwYemxList with status 2, ten per page, in a
 * pull-to-refresh list. The adapter is set in initView, while onResume wires the refresh layout,
 * so every resume registers the listeners again and auto refreshes from page 1. Load-more raises
 * the shared pageNum and fetches pages until it reaches pageTotal, which each successful reply
 * recomputes. A failed later page sets pageNum back by one.
 */
package com.velrinix.keepcool.fragment.my;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.my.BalanceDetailsAllAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.BalanceDetailsBean;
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

/**
 * 支出
 */
public class BalanceDetailsExpenditureFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    BalanceDetailsAllAdapter balanceDetailsAllAdapter;

    BalanceDetailsBean bean;
    /**
     * Page count from the last successful reply; it stays 0 until a reply succeeds, which ends
     * load-more at once.
     */
    int pageTotal;
    int pageNum = 1;
    /**
     * Shared query map; each call puts status 2 again along with the page and the page size.
     */
    HashMap<String, String> params = new HashMap<>();
    /**
     * Entries of the latest page only; accumulated rows live in the adapter.
     */
    List<BalanceDetailsBean.DataBean.CwYemxListBean> strings = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance_details_expenditure;
    }

    @Override
    protected void initView() {
        balanceDetailsAllAdapter = new BalanceDetailsAllAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(balanceDetailsAllAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment reloads the first page.
        setRefreshLayout();
    }

    private void setRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Paging restarts at 1, and the no-more-data flag is cleared so the footer can
                // load again.
                pageNum = 1;
                strings.clear();
                init(pageNum);
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With pageTotal 4: calls from pages 1 and 2 request 3 and 4, the second also
                // marking the end; a call past 4 requests nothing.
                pageNum++;
                LogUtils.d("onLoadMore", pageTotal, pageTotal);
                if (pageNum < pageTotal) {
                    init(pageNum);
                } else if (pageNum == pageTotal) {
                    init(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();

            }
        });
    }

    /**
     * Page 1 replaces the rows and other pages append; the callbacks read this parameter, which
     * shadows the field.
     */
    public void init(final int pageNum) {
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("status", "2");
        OkGoUtils.excuteGet("https://server.example/ky-dev/xrapi/cwYe/getCwYemxList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                bean = FastJsonUtils.getModel(rsp, BalanceDetailsBean.class);
                // Other codes leave rows and pageTotal untouched, with no message.
                if (bean.getCode() == 0) {
                    // Ceiling of total / 10: total 9 gives 0 and stays 0; total 31 gives 3, and
                    // the remainder 1 raises it to 4.
                    pageTotal = bean.getData().getTotal() / Integer.parseInt("10");
                    if (pageTotal != 0 && (bean.getData().getTotal() % Integer.parseInt("10")) > 0) {
                        pageTotal += 1;
                    }
                    strings = bean.getData().getCwYemxList();
                    if (pageNum == 1) {
                        balanceDetailsAllAdapter.setList(strings);
                    } else {
                        balanceDetailsAllAdapter.addData(strings);
                    }
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // Page 1 is guarded so pageNum stays at least 1; the field is set from the failed
                // page, so a failure of page 3 leaves pageNum at 2.
                if (pageNum > 1) {
                    BalanceDetailsExpenditureFragment.this.pageNum = pageNum - 1;
                }
                ToastUtils.showShort(errmsg);
            }
        });
    }
}
