/*
 * Shows the transfer history as a paged list, 10 rows per request. Pull-to-refresh resets to page
 * 1 and replaces the adapter's list, while load-more advances pageNum and appends rows. pageTotal,
 * which init derives from the server's total count, decides when load-more stops. pageNum is
 * shared between the two listeners and init's failure handler, which rolls it back so a failed
 * page is asked for again on the next load-more.
 */
package com.velrinix.keepcool.activity.home.practise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.main.practise.KymDetailAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.KymDetailBean;
import com.velrinix.keepcool.utils.Utils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

/**
 * ky转赠明细
 */
public class KymSendListActivity extends BaseActivity {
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
    /**
     * Page the next request should ask for. It starts at 1 and is reset to 1 on every refresh.
     */
    int pageNum = 1;
    /**
     * Page count from the last non-empty response. It stays 0 until one arrives, so a load-more
     * before that ends with no more data.
     */
    int pageTotal;
    KymDetailAdapter allAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kym_send_list;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("KYM转赠明细");

        allAdapter=new KymDetailAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(allAdapter);
        setRefreshLayout();
    }

    private void setRefreshLayout() {
        // 设置刷新动画
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Blocks touches on the list while a refresh or a load is in progress.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

        // 刷新监听
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 1;
            init(pageNum);
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishRefresh();
        }).autoRefresh();

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // pageNum is advanced before the comparison. For example, with pageTotal 3, page 2 is
            // fetched normally, page 3 is fetched and marked as the last, and a further pull only
            // ends with no more data.
            pageNum++;
            LogUtils.d("onLoadMore", pageTotal, pageTotal);
            if (pageNum < pageTotal) {
                init(pageNum);
            } else if (pageNum == pageTotal) {
                init(pageNum);//这一步告诉禁用loadmore
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            refreshLayout.finishLoadMore();
        });
    }

    public void init(int pageNum) {
        HashMap<String, String> p = new HashMap<>();
        p.put("pageNum", pageNum + "");
        p.put("pageSize", "10");
        OkGoUtils.executeRxGet("https://api.example/ky-dev/xrapi/exercise/getCwZrmxList", p, 1, KymDetailBean.class)
                .as(OkGoUtils.autoDestroy(getLifecycle()))
                .subscribe(kymDetailBean -> {
                    // A missing or empty page returns early, leaving both the list and pageTotal
                    // as they were.
                    if (kymDetailBean.getData() == null || Utils.isEmptyList(kymDetailBean.getData().getCwZrmxList())) {
                        return;
                    }
                    // Ceiling division by the page size, which must match the "10" sent above. A
                    // total of 25 gives 2, and the remainder 5 raises it to 3. A total under 10
                    // gives 0, and the pageTotal != 0 guard keeps it at 0.
                    pageTotal = kymDetailBean.getData().getTotal() / Integer.parseInt("10");
                    if (pageTotal != 0 && kymDetailBean.getData().getTotal() % Integer.parseInt("10") > 0) {
                        pageTotal++;
                    }
                    // This pageNum is the parameter of this request, not the field. Page 1
                    // replaces the list and later pages append, even if the field has moved on.
                    if (pageNum == 1) {
                        allAdapter.setList(kymDetailBean.getData().getCwZrmxList());
                    } else {
                        allAdapter.addData(kymDetailBean.getData().getCwZrmxList());
                    }
                }, throwable -> {
                    LogUtils.e(throwable);
                    // Rolls the field back only if it still points at the page that failed. For
                    // example, if page 4 fails while pageNum is 4, it becomes 3 and the next
                    // load-more asks for page 4 again. A failed page 1 is never rolled back.
                    if (pageNum > 1 && KymSendListActivity.this.pageNum == pageNum) {
                        KymSendListActivity.this.pageNum--;
                    }
                });
    }


    @OnClick(R.id.toolbar)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
        }
    }
}
