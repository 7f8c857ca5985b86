/*
 * Shows a paged list of withdrawal records requested with status "2", 10 per page, in a
 * RecyclerView backed by a WithdrawalAllAdapter. Each onResume re-registers the refresh and
 * load-more listeners and calls autoRefresh, which reloads page 1. Both listeners go through init.
 * Its success callback sets pageTotal and then replaces or extends the adapter's list, so
 * load-more relies on an earlier response having set pageTotal.
 */
package com.velrinix.keepcool.fragment.my;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.my.WithdrawalAllAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.WithdrawalAllBean;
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

public class WithdrawalFailFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    WithdrawalAllAdapter withdrawalAllAdapter;
    /**
     * Refresh clears this list. Each successful response replaces it with just that page's items
     * rather than appending to it.
     */
    List<WithdrawalAllBean.DataBean.CwTxmxListBean> strings = new ArrayList<>();
    int pageNum = 1;
    /**
     * Computed in the success callback from the server total, and stays 0 until a response with
     * code 0 arrives.
     */
    int pageTotal;
    HashMap<String, String> params = new HashMap<>();
    WithdrawalAllBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal_fail;
    }

    @Override
    protected void initView() {
        withdrawalAllAdapter = new WithdrawalAllAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(withdrawalAllAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        setRefreshLayout();
    }

    /**
     * Runs on every onResume, so the header, footer and listeners are set again and autoRefresh
     * restarts from page 1 whenever the fragment resumes.
     */
    private void setRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes init's callback replace the adapter list rather than add to it.
                pageNum = 1;
                strings.clear();
                init(pageNum);
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                LogUtils.d("onLoadMore", pageTotal, pageTotal);
                // With pageTotal 3, pageNum 2 fetches page 2, pageNum 3 fetches the last page and
                // flags no more data, and pageNum 4 fetches nothing. While pageTotal is 0, every
                // pageNum lands in the last branch.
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

    public void init(int pageNum) {
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10");
        params.put("status", "2");
        // On failure the only effect is a toast of errmsg. pageNum, pageTotal and the list are
        // left as they were.
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/cwYe/getCwTxmxList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                bean = FastJsonUtils.getModel(rsp, WithdrawalAllBean.class);
                if (bean.getCode() == 0) {
                    // Rounds up by the page size of 10 only when the quotient is non-zero: 25
                    // gives 2 then 3, 30 stays 3, and 7 gives 0 and stays 0.
                    pageTotal = bean.getData().getTotal() / Integer.parseInt("10");
                    if (pageTotal != 0) {
                        if ((bean.getData().getTotal() % Integer.parseInt("10")) > 0) {
                            pageTotal++;
                        }
                    }
                    strings = bean.getData().getCwTxmxList();
                    // This pageNum is init's parameter, which shadows the field, so it follows the
                    // page just requested.
                    if (pageNum == 1) {
                        withdrawalAllAdapter.setList(strings);
                    } else {
                        withdrawalAllAdapter.addData(strings);
                    }
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }
}
