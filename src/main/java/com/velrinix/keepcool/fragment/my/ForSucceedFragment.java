/*
 * Shows a paged list from the getCwCtptxmxList endpoint, filtered to status 1, ten rows per
 * request. initView hooks a ForAllAdapter to the RecyclerView and sets up the SmartRefreshLayout,
 * and its autoRefresh fetches page 1 at once. The refresh and load-more listeners share the
 * pageNum and pageTotal fields with the network callback. The callback derives pageTotal from the
 * server total, replaces the rows for page 1 or appends them for later pages, and moves pageNum
 * back one when a later page fails.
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

public class ForSucceedFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    ForAllAdapter forAllAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ForAllBean forAllBean;
    /**
     * Overwritten by every successful reply with that page's rows only; the adapter keeps
     * everything loaded so far.
     */
    List<ForAllBean.DataBean.CwCtptxmxListBean> strings = new ArrayList<>();
    int pageTotal;
    /**
     * The latest page requested. Refresh resets it to 1, load-more raises it, and a failed later
     * request lowers it.
     */
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_for_succeed;
    }

    @Override
    protected void initView() {
        forAllAdapter = new ForAllAdapter();
        // Requires rv and refreshLayout to be bound already, since both are used during initView.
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
                // Going back to page 1 makes the reply replace the adapter contents instead of
                // appending to them.
                pageNum = 1;
                strings.clear();
                requestGoodsList(pageNum);
                refreshLayout.setNoMoreData(false);
                // The header closes right away, because the request only starts an asynchronous
                // call.
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();
        //加载监听器
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                LogUtils.d("onLoadMore", pageTotal, pageTotal);
                // Example: a total of 40 gives pageTotal 4, so load-more fetches pages 2, 3 and 4,
                // and page 4 also sets no more data. With pageTotal 0 (a total below 10),
                // load-more goes directly to the last branch.
                if (pageNum < pageTotal) {
                    requestGoodsList(pageNum);
                } else if (pageNum == pageTotal) {
                    requestGoodsList(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Past pageTotal nothing is fetched, yet pageNum stays incremented until the
                    // next refresh.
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
        //状态 1成功
        params.put("status", 1 + "");
        OkGoUtils.excuteGet("https://api.example/dev/xrapi/ctp/getCwCtptxmxList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                forAllBean = FastJsonUtils.getModel(rsp, ForAllBean.class);
                if (forAllBean.getCode() == 0) {
                    strings = forAllBean.getData().getCwCtptxmxList();
                    // Divides the total by the page size of 10 and adds one for a remainder only
                    // when the quotient is non-zero: 40 gives 4, 41 gives 5, and 9 gives 0.
                    pageTotal = forAllBean.getData().getTotal() / Integer.parseInt(10 + "");
                    if (pageTotal != 0) {
                        if (forAllBean.getData().getTotal() % Integer.parseInt(10 + "") > 0) {
                            pageTotal++;
                        }
                    }
                    // This check reads the captured request parameter, so a reply for page 1
                    // resets the rows and replies for later pages extend them.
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
                if (pageNum > 1 && ForSucceedFragment.this.pageNum == pageNum) {
                    ForSucceedFragment.this.pageNum = pageNum - 1;
                    // Undoes the no-more-data state the last-page branch may have set, so the
                    // footer can request pages again.
                    refreshLayout.setNoMoreData(false);
                }
            }
        });
    }
}
