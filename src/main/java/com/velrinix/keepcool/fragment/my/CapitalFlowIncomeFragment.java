/*
 * Displays capital-flow entries for this tab by calling the getCwCtpmxList endpoint with status 0,
 * ten rows per page. initView attaches the adapter and wires the refresh layout, whose
 * auto-refresh loads page 1. Pull-down resets paging to page 1 and swaps in the fresh list;
 * load-more increments pageNum, requests pages up to pageTotal and appends them. Both listeners
 * gate requests on pageNum and pageTotal, which the network callback maintains. A failed later
 * page rolls pageNum back and re-enables load-more.
 */
package com.velrinix.keepcool.fragment.my;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.my.CapitalFlowAllAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.CapitalFlowBean;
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
 * 收入
 */
public class CapitalFlowIncomeFragment extends BaseFragment {
    CapitalFlowBean capitalFlowBean;
    /**
     * After the first success this refers to the list parsed from the latest response.
     */
    List<CapitalFlowBean.DataBean.CwCtpmxListBean> strings = new ArrayList<>();


    CapitalFlowAllAdapter capitalFlowAllAdapter;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based index of the page last asked for.
     */
    int pageNum = 1;
    /**
     * Number of pages reported by the last successful response, zero before any arrives.
     */
    int pageTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_capital_flow_income;
    }

    @Override
    protected void initView() {
        capitalFlowAllAdapter = new CapitalFlowAllAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(capitalFlowAllAdapter);
        setRefreshLayout();
    }
    private void setRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                        // Restarting at page 1 and re-enabling the footer lets load-more run again
                        // after a previous pass hit the end.
                        pageNum = 1;
                        strings.clear();
                        requestGoodsList(pageNum);
                        refreshLayout.setNoMoreData(false);
                        refreshLayout.finishRefresh();
                    }
                })
                .autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // After incrementing: below pageTotal it just requests; equal to pageTotal it
                // requests the final page and shows no more data; beyond it, no request is sent.
                pageNum++;
                LogUtils.d( "onLoadMore",pageTotal,pageTotal);
                if (pageNum < pageTotal) {
                    requestGoodsList(pageNum);
                } else if (pageNum == pageTotal) {
                    requestGoodsList(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    public void requestGoodsList(int i) {
        HashMap<String,String> parameters = new HashMap<>();
        parameters.put("pageNum", i+"");//分页条码，默认第1页
        parameters.put("pageSize", "10");//每页多少条
        // Status 0 narrows this tab's query; the request is otherwise identical to the full list.
        parameters.put("status", "0");
        OkGoUtils.excuteGet( "https://api.example/ky-dev/xrapi/ctp/getCwCtpmxList", parameters,   1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                capitalFlowBean = FastJsonUtils.getModel(rsp,CapitalFlowBean.class);
                if (capitalFlowBean.getCode() == 0) {
                    strings = capitalFlowBean.getData().getCwCtpmxList();
                    // Whole pages plus one for a partial page. Total 47 gives 4, and a remainder
                    // of 7 makes it 5.
                    pageTotal=capitalFlowBean.getData().getTotal() / Integer.parseInt("10");
                    if (pageTotal != 0 && (capitalFlowBean.getData().getTotal() % Integer.parseInt("10") > 0)) {
                        pageTotal = pageTotal + 1;
                    }
                    // Page 1 resets the adapter list, while later pages extend it.
                    if (i == 1) {
                        capitalFlowAllAdapter.setList(strings);
                    } else {
                        capitalFlowAllAdapter.addData(strings);
                    }
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
                // The toast is shown first; the page counter is then rolled back so a retry
                // targets the same page.
                rollBackPage(i);
            }
        });
    }

    private void rollBackPage(int i) {
        // The pageNum == i guard skips the rollback when a refresh has already moved pageNum
        // elsewhere. Resetting no-more-data reopens the footer so the failed page can be fetched
        // again.
        if (i > 1 && pageNum == i) {
            pageNum = i - 1;
            refreshLayout.setNoMoreData(false);
        }
    }
}
