/*
 * Shows the signed-in user's courses in a two-column grid, with pull-to-refresh and load-more
 * paging over a remote list of 10 courses per page. Refreshing resets pageNum to 1 and requests
 * that page, and loading more increments pageNum and compares it with pageTotal. requestGoodsList
 * fetches one page, works out pageTotal from the reported total, and either replaces the adapter's
 * list (page 1) or appends to it.
 */
package com.velrinix.keepcool.activity.teaching;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.teaching.MyCourseAdapter;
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

public class MyCourseActivity extends BaseActivity {



    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    MyCourseAdapter myCourseAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    PopularCoursesBean popularCoursesBean;
    /**
     * Holds only the most recent page, because each successful response replaces it, so it is not
     * a running list of every loaded course.
     */
    List<PopularCoursesBean.DataBean.CourseListBean> strings=new ArrayList<>();
    /**
     * 1-based page counter shared by the two refresh listeners; pageTotal stays 0 until a
     * successful response sets it.
     */
    int pageNum=1;
    int pageTotal;
    @BindView(R.id.rl_purchase_history)
    RelativeLayout rlPurchaseHistory;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的课程");

        myCourseAdapter=new MyCourseAdapter();
        // Two columns per row.
        rv.setLayoutManager(new GridLayoutManager(this,2));
        rv.setAdapter(myCourseAdapter);

        setRefreshLayout();


    }

    /**
     * Tapping the toolbar closes the screen, and tapping the purchase-history row opens
     * PurchaseHistoryActivity.
     */
    @OnClick({R.id.toolbar, R.id.rl_purchase_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_purchase_history:
                startActivity(new Intent(this,PurchaseHistoryActivity.class));
                break;
            case R.id.toolbar:
                finish();
                break;
        }
    }
    private void setRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));


        // Blocks touches on the list while a refresh or load is in progress.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The counter is reset before the request so that page 1 is fetched and its result
                // replaces the adapter's contents.
                pageNum = 1;
                strings.clear();
                requestGoodsList(pageNum);
                refreshLayout.setNoMoreData(false);
                // The refresh indicator is closed as soon as the request is sent, without waiting
                // for its response.
                refreshLayout.finishRefresh();
            }
        });
        // Runs the refresh listener above, so page 1 is loaded when the screen opens.
        refreshLayout.autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The counter is incremented before the checks. With a total of 25 courses,
                // pageTotal is 3: the pull after page 2 gives 3 == 3, so page 3 is requested and
                // no-more-data is set. A further pull gives 4, so no request is sent, but the
                // counter still moves on until the next refresh resets it.
                pageNum++;

                LogUtils.d("onLoadMore",pageTotal,pageTotal);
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

    /**
     * The parameter shadows the field, so the callback below tests the page that was requested,
     * not the current field value.
     */
    public void requestGoodsList( final int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", ""+pageNum);
        params.put("pageSize", "10");
        OkGoUtils.excuteGet("https://courses.example/ky-dev/xrapi/teacher/getMyCourse", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                popularCoursesBean= FastJsonUtils.getModel(rsp, PopularCoursesBean.class);
                // A non-zero code is ignored with no message; only transport errors reach
                // requestError.
                if (popularCoursesBean.getCode()==0){
                    strings=popularCoursesBean.getData().getCourseList();
                    // page count from the total, with page size 10
                    pageTotal=popularCoursesBean.getData().getTotal()/Integer.parseInt("10");
                    // Rounds the page count up. For a total of 25: 25/10 = 2, and 25%10 = 5 > 0,
                    // so pageTotal becomes 3. For a total of 30 the remainder is 0, so pageTotal
                    // stays 3.
                    if (pageTotal!=0 && popularCoursesBean.getData().getTotal()%Integer.parseInt("10")>0){
                        pageTotal=pageTotal+1;
                    }
                    // Page 1 replaces what the adapter shows, and later pages are appended after
                    // it.
                    if (pageNum==1){
                        myCourseAdapter.setList(strings);
                    }else {
                        myCourseAdapter.addData(strings);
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
