/*
 * Shows a paged list from the project-list endpoint with status 1, ten items per page, inside a
 * pull-to-refresh layout. initView attaches the adapter and then calls setRefreshLayout, whose
 * autoRefresh starts the first load through the refresh listener. A refresh resets pageNum to 1,
 * and a load-more advances pageNum and compares it with pageTotal, which every successful response
 * recomputes. init's callback replaces the adapter rows for page 1 and appends them for later
 * pages.
 */
package com.velrinix.keepcool.fragment.my;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.my.RegisteringAdapter;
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

public class RegisteringFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    RegisteringAdapter registeringAdapter;
    /**
     * Holds the rows from the latest response, because requestOk reassigns it to the response list
     * instead of adding each page to it.
     */
    List<RegisteringBean.DataBean.MerchantGzListBean> list = new ArrayList<>();
    RegisteringBean registeringBean;
    int pageNum = 1;
    /**
     * Page count taken from the last successful response, and 0 until one arrives.
     */
    int pageTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_registering;
    }

    @Override
    protected void initView() {
        registeringAdapter = new RegisteringAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(registeringAdapter);

        // This must come after setAdapter, because the autoRefresh in setRefreshLayout starts a
        // load whose callback fills registeringAdapter.
        setRefreshLayout();
    }

    private void setRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes requestOk take the setList branch, so it replaces the
                // rows instead of appending them.
                pageNum = 1;
                list.clear();
                init(pageNum);
                // Turns load-more back on after an earlier finishLoadMoreWithNoMoreData.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is advanced before the check. With pageTotal 3, the first load-more
                // moves to page 2 and requests it. The next moves to page 3, requests it and sets
                // no-more-data. Any later one requests nothing. If pageTotal is still 0, the first
                // load-more goes straight to the else branch.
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
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10");
        params.put("status", "1");
        OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/project/initProjectList", params, 1,
                new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        registeringBean = FastJsonUtils.getModel(rsp
                                , RegisteringBean.class);

                        if (registeringBean.getCode() == 0) {

                            list = registeringBean.getData().getMerchantGzList();

                            // Rounds up over pageSize 10. A total of 25 gives 2, and 25 % 10 = 5
                            // adds one, making 3. A total below 10 gives 0, and the pageTotal != 0
                            // guard keeps it at 0.
                            pageTotal = registeringBean.getData().getTotal() / Integer.parseInt("10");
                            if (pageTotal != 0 && registeringBean.getData().getTotal() % Integer.parseInt("10") > 0) {
                                pageTotal += 1;
                            }
                            // This pageNum is init's parameter, not the field, so the choice
                            // between replacing and appending follows the page that was actually
                            // requested.
                            if (pageNum == 1) {
                                registeringAdapter.setList(list);
                            } else {
                                registeringAdapter.addData(list);
                            }

                        } else {
                            // For a non-zero code the server message is shown and the adapter
                            // keeps its current rows.
                            Toast.makeText(getContext(), registeringBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {
                        ToastUtils.showShort(errmsg);
                    }
                });
    }
}
