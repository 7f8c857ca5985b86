/*
 * Lists balance detail entries from getCwYemxList, ten per page and with no status filter, in a
 * pull-to-refresh list. initView attaches the adapter, but the refresh layout is wired in
 * onResume, so each return to the fragment registers the listeners again and auto refreshes page
 * 1. Load-more compares the shared pageNum with pageTotal, which each successful reply recomputes.
 * init fills a field map that is reused across calls, and a failed later page steps pageNum back.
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
 * 全部余额
 */
public class BalanceDetailsAllFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    int pageNum = 1;
    /**
     * Reused by every request; init overwrites pageNum and pageSize each time and never puts a
     * status key.
     */
    HashMap<String, String> params = new HashMap<>();
    /**
     * Only the latest page's entries; the adapter holds everything shown.
     */
    List<BalanceDetailsBean.DataBean.CwYemxListBean> strings = new ArrayList<>();
    int pageTotal;
    BalanceDetailsAllAdapter balanceDetailsAllAdapter;
    BalanceDetailsBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance_details_all;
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
        // Because this runs on every resume, the list reloads from page 1 whenever the fragment
        // becomes visible again.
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
                // Resets paging and the no-more-data flag before page 1 is requested again.
                pageNum = 1;
                strings.clear();
                init(pageNum);
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {//加载更多
                // With pageTotal 2: the first load-more requests page 2 and marks the end; the
                // next one goes to the else branch and requests nothing.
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
                // Reached from every branch, so the footer stops whether or not a request was
                // sent.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Page 1 replaces the adapter contents and other pages append. The parameter shadows the
     * field, so both callbacks use the page that was requested.
     */
    public void init(final int pageNum) {
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        OkGoUtils.excuteGet("https://server.example/ky-dev/xrapi/cwYe/getCwYemxList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                bean = FastJsonUtils.getModel(rsp, BalanceDetailsBean.class);
                // A non-zero code keeps the current rows and pageTotal.
                if (bean.getCode() == 0) {
                    // Ceiling of total / 10: total 13 gives 1, and the remainder 3 raises it to 2;
                    // total 10 stays 1; a total below 10 stays 0.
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
                // Hands over the requested page so that only a failure of the current page is
                // undone.
                rollbackPage(pageNum);
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * Undoes the load-more increment so the same page is asked for next time; page 1 is kept, and
     * nothing changes once pageNum already differs from the failed page.
     */
    private void rollbackPage(int failedPage) {
        if (failedPage > 1 && pageNum == failedPage) {
            pageNum = failedPage - 1;
        }
    }
}
