/*
 * Shows a paged history list fetched from a project-list endpoint, with pull-to-refresh and
 * load-more handled by a SmartRefreshLayout. initView builds the adapter and then wires the
 * layout, and the chained autoRefresh fires onRefresh once, which requests page 1. init sends one
 * GET per page. Its callback sets pageTotal and either replaces the adapter data (page 1) or
 * appends to it. The load-more listener compares the incremented pageNum with pageTotal to decide
 * whether to request again.
 */
package com.velrinix.keepcool.fragment.my;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.my.HistoryAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.HistoryBean;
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

public class HistoryFragment extends BaseFragment {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the latest page only: the success callback reassigns it to the response list rather
     * than adding to it.
     */
    List<HistoryBean.DataBean.MerchantGzListBean> list = new ArrayList<>();
    HistoryAdapter historyAdapter;
    HistoryBean historyBean;
    int pageTotal;
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initView() {
        historyAdapter = new HistoryAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(historyAdapter);
        setRefreshLayout();
    }

    private void setRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Blocks touches on the list while a refresh or load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        // Back to page 1 so the callback uses setList and replaces the rows;
                        // setNoMoreData(false) re-enables load-more after the end was reached.
                        pageNum = 1;
                        list.clear();
                        init(pageNum);
                        refreshLayout.setNoMoreData(false);
                        refreshLayout.finishRefresh();
                    }
                })
                .autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum advances before the check. With pageTotal 3, going from page 2 to 3 hits
                // the equal branch: page 3 is requested and the footer shows no more data. A
                // further pull makes it 4 and only marks no more data.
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

    public void init(int pageNum1) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum1);
        // This page size must match the literal 10 used to compute pageTotal.
        params.put("pageSize", "10");
        params.put("status", "3");
        OkGoUtils.excuteGet("https://api.shop.example/ky-dev/xrapi/project/initProjectList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                historyBean = FastJsonUtils.getModel(rsp, HistoryBean.class);
                if (historyBean.getCode() == 0) {
                    list = historyBean.getData().getMerchantGzList();
                    // Ceiling division: total 25 gives 25 / 10 = 2 with remainder 5, so 3 pages. A
                    // total under 10 leaves pageTotal at 0, so the first load-more (pageNum 2)
                    // only shows no more data.
                    pageTotal = historyBean.getData().getTotal() / Integer.parseInt("10");
                    if (pageTotal != 0 && historyBean.getData().getTotal() % Integer.parseInt("10") > 0) {
                        pageTotal = pageTotal + 1;
                    }
                    // Decides by the requested page, not the field, whether to replace or append.
                    if (pageNum1 == 1) {
                        historyAdapter.setList(list);
                    } else {
                        historyAdapter.addData(list);
                    }
                } else {
                    // A non-zero code leaves the rows and pageTotal unchanged and only shows the
                    // server message.
                    Toast.makeText(getContext(), historyBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }
}
