/*
 * Shows an image banner and a two-column grid of teacher courses, fetched ten at a time from a
 * course-list endpoint. initData sets up the toolbar and grid and then the refresh layout, whose
 * auto refresh requests page 1. Pull-to-refresh resets paging to page 1, and load-more advances
 * pageNum while it stays within pageTotal. Each successful response rebuilds the banner,
 * recomputes pageTotal, and replaces or appends the grid data. The pageNum field is shared by both
 * listeners and the error callback, which rolls it back.
 */
package com.velrinix.keepcool.activity.teaching;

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
import com.velrinix.keepcool.adapter.main.ImageAdapter;
import com.velrinix.keepcool.adapter.teaching.FamousTeacherCourseAdapter;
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
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FamousTeacherCourseActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Banner image values, cleared and refilled from the slide list on each successful response.
     */
    List<Object> list = new ArrayList<>();
    PopularCoursesBean popularCoursesBean;
    /**
     * Holds only the latest page of courses, since each response replaces it rather than adding to
     * it.
     */
    List<PopularCoursesBean.DataBean.CourseListBean> strings = new ArrayList<>();
    FamousTeacherCourseAdapter famousTeacherCourseAdapter;
    /**
     * Current page, starting at 1.
     */
    int pageNum = 1;
    /**
     * Page count from the last response; it is 0 until a response arrives.
     */
    int pageTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_teacher_course;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("名师课程");
        famousTeacherCourseAdapter = new FamousTeacherCourseAdapter();

        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(famousTeacherCourseAdapter);

        // The auto refresh started here requests page 1, whose callback uses the adapter, so the
        // adapter must be set first.
        setRefreshLayout();
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }


    private void setRefreshLayout() {
        //refreshLayout最简单样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() { //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                strings.clear();
                list.clear();
                requestGoodsList(pageNum);


                // The request is asynchronous, so the refresh indicator closes without waiting for
                // data; clearing no-more-data lets load-more work again after a refresh.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();

            }
        }).autoRefresh();


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载更多

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // With total 25 and pageTotal 3, page 2 is requested normally, page 3 is requested
                // and marked as the last page, and page 4 only marks no more data.
                pageNum++;
                LogUtils.d("onLoadMore", pageTotal, pageTotal);
                if (pageNum < pageTotal) {
                    requestGoodsList(pageNum);
                } else if (pageNum == pageTotal) {
                    requestGoodsList(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // Closes the load-more indicator in every branch, again without waiting for the
                // response.
                refreshLayout.finishLoadMore();


            }
        });
    }

    public void requestGoodsList(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");

        // Must match the divisor used to compute pageTotal in the response handler.
        params.put("pageSize", "10");
        params.put("type", "2");
        OkGoUtils.excuteGet("https://api.example/dev/xrapi/teacher/getCourseList", params, 1, new StrCallback() {


            @Override
            public void requestOk(String rsp) {
                popularCoursesBean = FastJsonUtils.getModel(rsp, PopularCoursesBean.class);
                if (popularCoursesBean.getCode() == 0) {


                    list.clear();
                    // The banner list is rebuilt from the slides returned with every page, not
                    // only page 1.
                    for (int i = 0; i < popularCoursesBean.getData().getBaseSlideList().size(); i++) {
                        list.add(popularCoursesBean.getData().getBaseSlideList().get(i).getImg());
                    }


                    // indicator gravity 1: centered
                    banner.setAdapter(new ImageAdapter(list, 8)).addPageTransformer(new ScaleInTransformer()).setIndicator(new CircleIndicator(FamousTeacherCourseActivity.this)).setScrollTime(2000)
                            .setIndicatorNormalColorRes(R.color.white)
                            .setIndicatorSelectedColorRes(R.color.black)
                            .setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                    strings = popularCoursesBean.getData().getCourseList();


                    // Worked values: total 25 gives 25/10 = 2 with remainder 5, so 3 pages; total
                    // 20 gives 2. Total 5 gives 0, and the zero check keeps it 0, so the first
                    // load-more ends paging.
                    pageTotal = popularCoursesBean.getData().getTotal() / Integer.parseInt("10");
                    if (pageTotal != 0 && popularCoursesBean.getData().getTotal() % Integer.parseInt("10") > 0) {
                        pageTotal = pageTotal + 1;
                    }
                    // Uses the requested page, not the field: page 1 replaces the grid contents
                    // and later pages append.
                    if (pageNum == 1) {
                        famousTeacherCourseAdapter.setList(strings);
                    } else {
                        famousTeacherCourseAdapter.addData(strings);
                    }


                }
            }


            @Override
            public void requestError(String rsp, String errmsg) {

                // Steps the shared page back only if it still points at the failed page and is
                // above 1, so the next load-more asks for that page again.
                if (pageNum > 1 && FamousTeacherCourseActivity.this.pageNum == pageNum) {
                    FamousTeacherCourseActivity.this.pageNum = pageNum - 1;
                }
                ToastUtils.showShort(errmsg);


            }

        });
    }
}
