/*
 * Shows a paged list from the initProjectList endpoint, filtered to status 2, fetched ten rows per
 * request into a HaveHandAdapter. initView connects the adapter and sets up the
 * SmartRefreshLayout, whose autoRefresh immediately requests page 1 through init. Refresh resets
 * the shared pageNum to 1, and load-more advances it while it stays within pageTotal. The callback
 * computes pageTotal from the server total, replaces or appends adapter rows by page, shows the
 * server message on a non-zero code, and rewinds pageNum when a later page fails.
 */
package com.velrinix.keepcool.fragment.my;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.my.HaveHandAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.RegisteringBean;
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

public class HaveHandFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    HaveHandAdapter haveHandAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    int pageTotal;
    RegisteringBean registeringBean;
    /**
     * Holds only the rows of the most recent reply; the adapter keeps the accumulated list.
     */
    List<RegisteringBean.DataBean.MerchantGzListBean> list = new ArrayList<>();
    /**
     * The page most recently requested. Refresh resets it, load-more increments it, and a failed
     * later request decrements it.
     */
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_have_hand;
    }

    @Override
    protected void initView() {
        haveHandAdapter = new HaveHandAdapter();
        // The bound views must exist by the time initView runs, since both are used here.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(haveHandAdapter);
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
                // Restarting at page 1 means the reply replaces the adapter rows rather than
                // appending them.
                pageNum = 1;
                list.clear();
                init(pageNum);
                refreshLayout.setNoMoreData(false);
                // init only starts an asynchronous call, so the header finishes before the reply
                // arrives.
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();
        //加载监听器
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                LogUtils.d("onLoadMore", pageTotal, pageTotal);
                // With a total of 25, pageTotal is 3: page 2 is fetched plainly, and page 3 is
                // fetched and also sets no more data. With a total below 10, pageTotal is 0 and
                // load-more always takes the last branch.
                if (pageNum < pageTotal) {
                    init(pageNum);
                } else if (pageNum == pageTotal) {
                    init(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Nothing is requested beyond pageTotal, and the advanced pageNum stays until
                    // a refresh.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Named init, yet it is called for every page, both from refresh with page 1 and from
     * load-more with later pages.
     */
    public void init(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", 10 + "");
        // 状态 2已处理
        params.put("status", 2 + "");
        OkGoUtils.excuteGet("https://api.example/dev/xrapi/project/initProjectList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                registeringBean = FastJsonUtils.getModel(rsp, RegisteringBean.class);
                if (registeringBean.getCode() == 0) {
                    list = registeringBean.getData().getMerchantGzList();
                    // Page count is total divided by 10, plus one for a remainder when the
                    // quotient is non-zero: 25 gives 3, 20 gives 2, and 6 gives 0.
                    pageTotal = registeringBean.getData().getTotal() / Integer.parseInt(10 + "");
                    if (pageTotal != 0) {
                        if (registeringBean.getData().getTotal() % Integer.parseInt(10 + "") > 0) {
                            pageTotal++;
                        }
                    }
                    // This is the captured request page, not the field, so page 1 replaces the
                    // rows and later pages are appended.
                    if (pageNum == 1) {
                        haveHandAdapter.setList(list);
                    } else {
                        haveHandAdapter.addData(list);
                    }
                } else {
                    // A non-zero code only shows the server message. The rows and pageTotal stay
                    // as they were, and pageNum is not stepped back on this path.
                    Toast.makeText(getContext(), registeringBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
                // A failed load-more steps the counter back so the same page is requested again.
                if (pageNum > 1 && HaveHandFragment.this.pageNum == pageNum) {
                    HaveHandFragment.this.pageNum = pageNum - 1;
                    // Clears the no-more-data flag the last-page branch of load-more may have set,
                    // so the footer can trigger again.
                    refreshLayout.setNoMoreData(false);
                }
            }
        });
    }
}
