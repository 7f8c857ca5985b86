/*
 * Shows a paged list from the cwYe list endpoint, ten entries per page, inside a pull-to-refresh
 * layout. initView only attaches the adapter. The refresh and load-more listeners are installed in
 * onResume, whose autoRefresh starts a page-1 load each time the fragment resumes. When the
 * response code is 0, init stores the parsed response in the bean field, recomputes pageTotal, and
 * then replaces the adapter rows for page 1 or appends them for later pages.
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

public class WithdrawalAllFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    WithdrawalAllAdapter withdrawalAllAdapter;
    /**
     * Rows from the last successful response, which init reassigns instead of adding to.
     */
    List<WithdrawalAllBean.DataBean.CwTxmxListBean> strings = new ArrayList<>();
    int pageNum = 1;
    int pageTotal;

    /**
     * Shared by all init calls. Each call overwrites pageNum and pageSize, so no value from an
     * earlier request survives.
     */
    HashMap<String, String> params = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal_all;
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
        // Runs on every resume, reinstalling both listeners and calling autoRefresh, so coming
        // back to this screen reloads from page 1.
        setRefreshLayout();
    }

    private void setRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));//刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));//刷新尾
        refreshLayout.setDisableContentWhenRefresh(true);//在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//可以在加载数据的时候禁止列表的操作

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Page 1 makes requestOk take the setList branch.
                pageNum = 1;
                strings.clear();
                init(pageNum);
                // Clears the no-more-data state left by an earlier load-more at or past the last
                // page.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With pageTotal 4, successive load-mores request pages 2 and 3, then page 4 along
                // with no-more-data, and any later ones request nothing. With pageTotal 0, the
                // first load-more goes to the else branch.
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

    public void init(int pageNum) {
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10");
        OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/cwYe/getCwTxmxList", params, 1,
                new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        bean = FastJsonUtils.getModel(rsp
                                , WithdrawalAllBean.class);
                        // For a non-zero code the list stays unchanged and no message is shown.
                        if (bean.getCode() == 0) {
                            // Rounds up over pageSize 10. A total of 35 gives 3, and the remainder
                            // of 5 raises it to 4. Totals under 10 give 0 because of the != 0
                            // guard.
                            pageTotal = bean.getData().getTotal() / Integer.parseInt("10");
                            if (pageTotal != 0 && bean.getData().getTotal() % Integer.parseInt("10") > 0) {
                                pageTotal += 1;
                            }
                            strings = bean.getData().getCwTxmxList();

                            // pageNum is init's parameter, so the choice between replacing and
                            // appending follows the page that was requested.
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

    /**
     * Written by each response in init and read only inside requestOk.
     */
    WithdrawalAllBean bean;
}
