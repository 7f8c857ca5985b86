/*
 * Shows a paged, pull-to-refresh two-column grid of courses with an image banner above it, loaded
 * by GET requests for course type 1. initData attaches the adapter and the refresh layout, whose
 * autoRefresh fires the refresh listener at once to load page 1. Load-more advances pageNum and
 * requests pages until it passes pageTotal, which each successful response recomputes from the
 * server total. A page 1 response replaces the grid and fills the banner, and later pages append.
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
import com.velrinix.keepcool.adapter.teaching.PopularCoursesAdapter;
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

public class PopularCoursesActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    PopularCoursesAdapter popularCoursesAdapter;
    PopularCoursesBean popularCoursesBean;
    /**
     * Banner image values taken from the first page's slide list; cleared on refresh so a new page
     * 1 does not add them twice.
     */
    List<Object> list = new ArrayList<>();
    /**
     * Course items of the most recently received page; reassigned from each successful response.
     */
    List<PopularCoursesBean.DataBean.CourseListBean> strings = new ArrayList<>();
    /**
     * Pages of 10 items, derived from the server total in requestOk; 0 until the first response
     * arrives.
     */
    int pageTotal;
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popular_courses;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("热门课程");
        popularCoursesAdapter = new PopularCoursesAdapter();
        rv.setLayoutManager(new GridLayoutManager(PopularCoursesActivity.this, 2));
        rv.setAdapter(popularCoursesAdapter);
        // The first request starts from here through autoRefresh, so the adapter must already be
        // attached.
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
                // Refresh restarts paging at page 1, empties both lists and re-enables the footer
                // after an earlier end-of-data mark.
                pageNum = 1;
                strings.clear();
                list.clear();
                requestGoodsList(pageNum);
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is advanced before the check, so it names the page about to load: with
                // pageTotal 3, pageNum 3 loads and marks no more data, and pageNum 4 requests
                // nothing.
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
                refreshLayout.finishLoadMore();
            }
        });
    }



    public void requestGoodsList(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        // pageSize 10 must match the divisor used for pageTotal in requestOk.
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "10");
        params.put("type", "1");
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/teacher/getCourseList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // Inside the callback pageNum is this method's parameter, not the field, so each
                // response is handled as the page it asked for.
                popularCoursesBean = FastJsonUtils.getModel(rsp, PopularCoursesBean.class);
                if (popularCoursesBean.getCode() == 0) {
                    // The pageNum == 1 test in the loop condition limits banner images to the
                    // first page's slides.
                    for (int i = 0; pageNum == 1 && i < popularCoursesBean.getData().getBaseSlideList().size(); i++) {
                        list.add(popularCoursesBean.getData().getBaseSlideList().get(i).getImg());
                    }
                    // The banner adapter is rebuilt on every successful response, later pages
                    // included, from the accumulated image list.
                    banner.setAdapter(new ImageAdapter(list, 8))
                            .addPageTransformer(new ScaleInTransformer())
                            .setIndicator(new CircleIndicator(PopularCoursesActivity.this))
                            .setScrollTime(2000)
                            .setIndicatorNormalColorRes(R.color.white)
                            .setIndicatorSelectedColorRes(R.color.black)
                            .setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                    strings = popularCoursesBean.getData().getCourseList();
                    //计算总页数(总条数/每页个数)
                    pageTotal = popularCoursesBean.getData().getTotal() / Integer.parseInt("10");
                    // Ceiling division: total 25 gives 2 with remainder 5, so 3 pages, while total
                    // 30 stays 3. A total under 10 leaves pageTotal 0, so every load-more falls
                    // into the no-more-data branch.
                    if (pageTotal != 0 && popularCoursesBean.getData().getTotal() % Integer.parseInt("10") > 0) {
                        pageTotal++;
                    }
                    if (pageNum == 1) {
                        popularCoursesAdapter.setList(strings);
                    } else {
                        popularCoursesAdapter.addData(strings);
                    }
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
                // A failed later page rolls the field back so the next load-more asks for the same
                // page again, and the footer is re-enabled; a failed page 1 only shows the toast.
                if (pageNum > 1) {
                    PopularCoursesActivity.this.pageNum = pageNum - 1;
                    refreshLayout.setNoMoreData(false);
                }
            }
        });
    }
}
