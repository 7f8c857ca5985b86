/*
 * Shows the teacher's own courses in a two-column grid with pull-to-refresh and paged load-more.
 * An automatic refresh at start resets pageNum to 1 and fetches the first page. Load-more
 * increments pageNum and compares it with pageTotal, which comes from the last response's total.
 * requestGoodsList replaces the grid for page 1 and appends for later pages. The listeners and the
 * callback share pageNum and pageTotal.
 */
package com.velrinix.keepcool.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.teaching.CourseManagementAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.PopularCoursesBean;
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

public class CourseManagementActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    CourseManagementAdapter courseManagementAdapter;
    PopularCoursesBean popularCoursesBean;
    /**
     * Reassigned to each response's page list, so it holds only the latest page, not all loaded
     * pages.
     */
    List<PopularCoursesBean.DataBean.CourseListBean> strings = new ArrayList<>();
    /**
     * Zero until the first successful response, and it also stays zero when the total is under one
     * page.
     */
    int pageTotal;
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_management;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的课程");

        courseManagementAdapter=new CourseManagementAdapter();
        rv.setLayoutManager(new GridLayoutManager(this,2));
        rv.setAdapter(courseManagementAdapter);

        setRefreshLayout();
    }
    private void setRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Content taps are blocked while a refresh or load is under way.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // The autoRefresh chained onto this call fires onRefresh at start, so page one loads
        // without a manual pull.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                strings.clear();
                requestGoodsList(pageNum);
                // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData.
                refreshLayout.setNoMoreData(false);

                // The indicator closes right away, before the request's reply arrives.
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                LogUtils.d("onLoadMore",pageTotal,pageTotal);
                // Example with a total of 25: pageTotal is 3. Page 2 is requested normally, page 3
                // is requested and marked as the end, and page 4 makes no request. With a total of
                // 7, pageTotal is 0, so any load-more just ends.
                if (pageNum < pageTotal) {
                    requestGoodsList(pageNum);
                } else if (pageNum == pageTotal) {
                    requestGoodsList(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Like finishRefresh, this does not wait for the reply.
                refreshLayout.finishLoadMore();
            }
        });

    }
    public void requestGoodsList(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/teacher/getMyCourse", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                popularCoursesBean = FastJsonUtils.getModel(rsp, PopularCoursesBean.class);
                // Only code 0 updates the grid; other codes change nothing and show no message.
                if (popularCoursesBean.getCode() == 0) {
                    strings = popularCoursesBean.getData().getCourseList();
                    // Pages are rounded up only when the quotient is nonzero: 25 gives 2, then 3;
                    // 20 gives 2; 7 gives 0. The divisor must match the pageSize of 10 sent above.
                    pageTotal = popularCoursesBean.getData().getTotal() / Integer.parseInt("10");
                    if (pageTotal != 0) {
                        if (popularCoursesBean.getData().getTotal() % Integer.parseInt("10") > 0)
                            pageTotal++;
                    }
                    // This tests the method's parameter, which shadows the field of the same name.
                    if (pageNum == 1) {
                        courseManagementAdapter.setList(strings);
                    } else {
                        courseManagementAdapter.addData(strings);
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
     * Toolbar tap closes the screen.
     */
    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }
}
