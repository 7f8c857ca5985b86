/*
 * Shows the user's purchase records in a paged, pull-to-refresh vertical list loaded by GET
 * requests. initData attaches the adapter and then the refresh layout, whose autoRefresh loads
 * page 1 at once. Load-more advances pageNum and requests pages until it passes pageTotal, which
 * each successful response recomputes from the server total. Page 1 replaces the list and later
 * pages append.
 */
package com.velrinix.keepcool.activity.teaching;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.teaching.PurchaseHistoryAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.PurchaseHistoryBean;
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

public class PurchaseHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    PurchaseHistoryAdapter purchaseHistoryAdapter;
    PurchaseHistoryBean purchaseHistoryBean;
    /**
     * Records of the most recently received page; reassigned from each successful response.
     */
    List<PurchaseHistoryBean.DataBean.RecordListBean> strings = new ArrayList<>();
    /**
     * Pages of 10 records, from the server total; 0 until a response arrives.
     */
    int pageTotal;
    /**
     * Page last requested; reset to 1 on refresh.
     */
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_history;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("购买记录");
        purchaseHistoryAdapter = new PurchaseHistoryAdapter();
        rv.setLayoutManager(new LinearLayoutManager(PurchaseHistoryActivity.this));
        rv.setAdapter(purchaseHistoryAdapter);
        setRefreshLayout();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    private void setRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));//设置经典风格的 Header
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));//设置经典风格的 Footer
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and re-enables the footer after an earlier
                // end-of-data mark.
                pageNum = 1;
                strings.clear();
                requestGoodsList(pageNum);
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is incremented before the check, so with pageTotal 2, pageNum 2 loads
                // and marks no more data, and pageNum 3 requests nothing.
                pageNum++;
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


    public void requestGoodsList(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        // Must stay in step with the divisor of 10 used for pageTotal.
        params.put("pageSize", "10");
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/teacher/getTeacherCourseRecord", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // pageNum here is the method parameter captured by the callback, so page 1 is
                // recognised by the page this request asked for, whatever the field holds now.
                purchaseHistoryBean = FastJsonUtils.getModel(rsp, PurchaseHistoryBean.class);
                if (purchaseHistoryBean.getCode() == 0) {
                    strings = purchaseHistoryBean.getData().getRecordList();
                    //计算总页数(总条数/每页个数)
                    pageTotal = purchaseHistoryBean.getData().getTotal() / Integer.parseInt("10");
                    // Ceiling division: total 11 gives 1 with remainder 1, so 2 pages; a total
                    // under 10 leaves 0, which sends every load-more to the no-more-data branch.
                    if (pageTotal != 0 && purchaseHistoryBean.getData().getTotal() % Integer.parseInt("10") > 0) {
                        pageTotal++;
                    }
                    if (pageNum == 1) {
                        purchaseHistoryAdapter.setList(strings);
                    } else {
                        purchaseHistoryAdapter.addData(strings);
                    }
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // Errors only show the message; pageNum and the footer state are left as they are.
                ToastUtils.showShort(errmsg);
            }
        });
    }
}
