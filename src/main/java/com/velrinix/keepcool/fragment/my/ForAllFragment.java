/*
 * Shows a paged list of records from the getCwCtptxmxList endpoint, ten per page, with no status
 * filter sent. initView attaches a ForAllAdapter to the RecyclerView and then sets up the
 * SmartRefreshLayout, whose autoRefresh loads page 1 straight away. Pull-to-refresh resets the
 * counter to page 1, and load-more advances it until pageTotal is reached. The pageNum and
 * pageTotal fields are shared by the listeners and the network callback, and the callback steps
 * pageNum back when a later page fails.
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

public class ForAllFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    ForAllAdapter forAllAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ForAllBean forAllBean;
    /**
     * Holds only the most recent page from the server, because each successful reply replaces it;
     * the adapter keeps the accumulated rows.
     */
    List<ForAllBean.DataBean.CwCtptxmxListBean> strings = new ArrayList<>();
    int pageTotal;
    /**
     * The last page asked for. It starts at 1, is advanced by load-more and is reset by refresh.
     */
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_for_all;
    }

    @Override
    protected void initView() {
        forAllAdapter = new ForAllAdapter();
        // rv and refreshLayout are used here, so they must already be bound from the layout before
        // initView runs.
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
                // Refresh restarts from page 1, so the reply for this request replaces the adapter
                // contents instead of appending to them.
                pageNum = 1;
                strings.clear();
                requestGoodsList(pageNum);
                refreshLayout.setNoMoreData(false);
                // requestGoodsList only starts an asynchronous call, so the header closes without
                // waiting for the reply.
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();
        //加载监听器
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                LogUtils.d("onLoadMore", pageTotal, pageTotal);
                // Example: a total of 25 gives pageTotal 3, so pages 2 and 3 are fetched, and page
                // 3 also marks the footer as having no more data. A total under ten leaves
                // pageTotal at 0, so the first load-more falls to the last branch.
                if (pageNum < pageTotal) {
                    requestGoodsList(pageNum);
                } else if (pageNum == pageTotal) {
                    requestGoodsList(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Past the last page nothing is requested, and pageNum keeps its advanced
                    // value until the next refresh.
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
        OkGoUtils.excuteGet("https://api.example/dev/xrapi/ctp/getCwCtptxmxList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                forAllBean = FastJsonUtils.getModel(rsp, ForAllBean.class);
                if (forAllBean.getCode() == 0) {
                    strings = forAllBean.getData().getCwCtptxmxList();
                    // Integer division by the page size of 10, rounded up below when there is a
                    // remainder: a total of 25 gives 2, then 3. The round-up is skipped when the
                    // quotient is 0, so a total of 7 leaves pageTotal at 0.
                    pageTotal = forAllBean.getData().getTotal() / Integer.parseInt(10 + "");
                    if (pageTotal != 0) {
                        if (forAllBean.getData().getTotal() % Integer.parseInt(10 + "") > 0) {
                            pageTotal++;
                        }
                    }
                    // This pageNum is the parameter captured for this request, not the field. A
                    // first-page reply therefore replaces the list, and any later page is
                    // appended.
                    if (pageNum == 1) {
                        forAllAdapter.setList(strings);
                    } else {
                        forAllAdapter.addData(strings);
                    }
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // The field is stepped back only while the failed page is still the latest one
                // asked for, so the next load-more requests it again. A failure on page 1 leaves
                // the counter alone.
                if (pageNum > 1 && ForAllFragment.this.pageNum == pageNum) {
                    ForAllFragment.this.pageNum--;
                    refreshLayout.setNoMoreData(false);
                }
                ToastUtils.showShort(errmsg);
            }
        });
    }
}
