/*
 * Shows a paged list from the getCwCtptxmxList endpoint, filtered to status 2 and requested ten
 * rows at a time. initView binds a ForAllAdapter to the RecyclerView and configures the
 * SmartRefreshLayout, whose autoRefresh immediately loads page 1. Refresh resets the shared
 * pageNum to 1; load-more increments it and requests pages while it does not exceed pageTotal. The
 * network callback sets pageTotal from the server total, replaces or appends adapter rows by page,
 * and rewinds pageNum when a later page fails.
 */
package com.velrinix.keepcool.fragment.my;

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

public class ForFailFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    ForAllAdapter forAllAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ForAllBean forAllBean;
    /**
     * Replaced by each successful reply with that page's rows alone; the adapter holds the full
     * accumulated list.
     */
    List<ForAllBean.DataBean.CwCtptxmxListBean> strings = new ArrayList<>();
    int pageTotal;
    /**
     * The page most recently asked for. Refresh sets it to 1, load-more increments it, and a
     * failed later page decrements it.
     */
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_for_fail;
    }

    @Override
    protected void initView() {
        forAllAdapter = new ForAllAdapter();
        // The ButterKnife-bound views must already be bound when initView runs, because they are
        // used here.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(forAllAdapter);
        setRefreshLayout();
    }

    /**
     * 配置刷新加载和刷新控件
     */
    private void setRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        //刷新监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again at page 1, so its reply will replace the adapter rows
                // rather than add to them.
                pageNum = 1;
                strings.clear();
                requestGoodsList(pageNum);
                refreshLayout.setNoMoreData(false);
                // The request is asynchronous, so the header is finished before any reply arrives.
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();
        //加载监听器
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                LogUtils.d("onLoadMore", pageTotal, pageTotal);
                // pageTotal 3 (from a total of 25): page 2 is requested normally, and page 3 is
                // requested and also closes the footer with no more data. A pageTotal of 0 sends
                // every load-more to the last branch.
                if (pageNum < pageTotal) {
                    requestGoodsList(pageNum);
                } else if (pageNum == pageTotal) {
                    requestGoodsList(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // No request is sent once the counter passes pageTotal. The incremented
                    // pageNum stays as it is until a refresh resets it.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    public void requestGoodsList(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", 10 + "");
        //状态 2失败
        params.put("status", 2 + "");
        OkGoUtils.excuteGet("https://api.example/dev/xrapi/ctp/getCwCtptxmxList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                forAllBean = FastJsonUtils.getModel(rsp, ForAllBean.class);
                if (forAllBean.getCode() == 0) {
                    strings = forAllBean.getData().getCwCtptxmxList();
                    // Ceiling of total over 10 for a non-zero quotient: a total of 15 gives 1, and
                    // the remainder 5 raises it to 2. A total under 10 yields 0 and skips the
                    // round-up.
                    pageTotal = forAllBean.getData().getTotal() / Integer.parseInt(10 + "");
                    if (pageTotal != 0) {
                        if (forAllBean.getData().getTotal() % Integer.parseInt(10 + "") > 0) {
                            pageTotal++;
                        }
                    }
                    // Uses the page number this request was made with, not the current field, to
                    // choose between replacing and appending.
                    if (pageNum == 1) {
                        forAllAdapter.setList(strings);
                    } else {
                        forAllAdapter.addData(strings);
                    }
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
                // A failed later page steps the counter back so the next load-more asks for it again.
                if (pageNum > 1 && ForFailFragment.this.pageNum == pageNum) {
                    ForFailFragment.this.pageNum = pageNum - 1;
                    // Clears any no-more-data state the last-page branch of load-more set, so the
                    // footer can trigger again.
                    refreshLayout.setNoMoreData(false);
                }
            }
        });
    }
}
