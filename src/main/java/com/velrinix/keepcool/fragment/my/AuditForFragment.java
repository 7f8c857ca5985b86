/*
 * Shows a paged list of records from the getCwCtptxmxList endpoint, filtered by status 0 and ten
 * per page, inside a pull-to-refresh list. initView attaches the adapter and then wires the
 * refresh layout, and that layout's auto refresh loads page 1. Each load-more raises the shared
 * pageNum and requests the next page until pageTotal is reached. Every successful reply rewrites
 * pageTotal, so load-more decisions use the total from the latest response.
 */
package com.velrinix.keepcool.fragment.my;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.my.ForAllAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.ForAllBean;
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
 * 待审核
 */
public class AuditForFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ForAllAdapter forAllAdapter;
    /**
     * Holds only the items of the most recent reply, because requestOk swaps in each page's list;
     * the adapter is what keeps the accumulated rows.
     */
    List<ForAllBean.DataBean.CwCtptxmxListBean> strings = new ArrayList<>();
    ForAllBean forAllBean;
    /**
     * Page count derived from the server total; it stays 0 until a reply succeeds, so an early
     * load-more finds pageNum 2 above it and sends no request.
     */
    int pageTotal;
    /**
     * One-based page last requested; refresh resets it to 1 and rollBackPage steps it back when a
     * later page fails.
     */
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audit_for;
    }

    @Override
    protected void initView() {
        forAllAdapter = new ForAllAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(forAllAdapter);
        // Runs after the adapter is set because autoRefresh, at the end of setRefreshLayout,
        // starts the first page load into it.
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
                // Starting over at page 1 and clearing the no-more-data flag lets load-more work
                // again after the end was reached.
                pageNum = 1;
                strings.clear();
                requestGoodsList(pageNum);
                refreshLayout.setNoMoreData(false);
                // The header is closed here in the listener, not in requestOk.
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With pageTotal 3: from page 1 this requests page 2; from page 2 it requests page
                // 3 and marks the end; a further call goes to the else branch and sends nothing.
                pageNum++;
                LogUtils.d("onLoadMore", pageTotal, pageTotal);
                if (pageNum < pageTotal) {
                    requestGoodsList(pageNum);
                } else if (pageNum == pageTotal) {
                    requestGoodsList(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * On code 0, page 1 replaces the adapter data and later pages append, so a refresh does not
     * duplicate rows. The parameter shadows the field, so both callbacks see the page this call
     * asked for.
     */
    public void requestGoodsList(final int pageNum) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("pageNum",   pageNum + "" );
        params.put("pageSize", "10");
        params.put("status", "0");
        OkGoUtils.excuteGet("https://server.example/ky-dev/xrapi/ctp/getCwCtptxmxList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                forAllBean = FastJsonUtils.getModel(rsp, ForAllBean.class);
                // Any other code leaves the rows and pageTotal as they were and shows no message.
                if (forAllBean.getCode() == 0) {
                    strings = forAllBean.getData().getCwCtptxmxList();
                    // Rounds total / 10 up: total 25 gives 2, and remainder 5 makes it 3; total 20
                    // stays 2. A total under 10 gives 0, which the guard leaves at 0.
                    pageTotal = forAllBean.getData().getTotal() / Integer.parseInt("10");
                    if (pageTotal != 0 && (forAllBean.getData().getTotal() % Integer.parseInt("10")) > 0) {
                        pageTotal += 1;
                    }
                    if (pageNum == 1) {
                        forAllAdapter.setList(strings);
                    } else {
                        forAllAdapter.addData(strings);
                    }

                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // Passing the requested page lets rollBackPage ignore a failure once pageNum has
                // already moved to another page.
                rollBackPage(pageNum);
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * Steps pageNum back after a later page failed to load, so the next load-more asks for it again.
     */
    private void rollBackPage(int failedPage) {
        // Page 1 is excluded so pageNum never drops to 0.
        if (failedPage > 1 && pageNum == failedPage) {
            pageNum--;
            refreshLayout.setNoMoreData(false);
        }
    }
}
