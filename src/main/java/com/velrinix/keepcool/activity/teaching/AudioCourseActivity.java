/*
 * Shows a screen with an image banner and a two-column course grid, filled page by page from a
 * course-list GET request. Pull-to-refresh resets to page 1, and it also fires automatically once
 * its listener is set. Load-more advances the shared page counter and checks it against a page
 * total that each successful reply recomputes. requestGoodsList parses the reply, rebuilds the
 * banner from its slide images, and replaces or appends grid items depending on the page it asked
 * for. initData uses the bound views, so it relies on the ButterKnife binding being in place.
 */
package com.velrinix.keepcool.activity.teaching;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

public class AudioCourseActivity extends BaseActivity {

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


    /**
     * Banner image values from the latest successful reply; cleared on refresh and again before
     * each refill.
     */
    List<Object> list = new ArrayList<>();
    PopularCoursesBean popularCoursesBean;
    /**
     * Holds only the course page from the latest reply; the adapter keeps the accumulated list.
     */
    List<PopularCoursesBean.DataBean.CourseListBean> courseList = new ArrayList<>();
    PopularCoursesAdapter popularCoursesAdapter;
    /**
     * Page count derived from the server total at 10 per page; stays 0 until the first reply
     * arrives.
     */
    int pageTotal;
    /**
     * Next page to request, shared by the refresh and load-more listeners; pages start at 1.
     */
    int pageNum =1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_course;
    }

    @Override
    protected void initData() {

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("秒杀课程");

        popularCoursesAdapter = new PopularCoursesAdapter();
        // Two course cards per row.
        rv.setLayoutManager(new GridLayoutManager(this,2));
        rv.setAdapter(popularCoursesAdapter);

        setRefreshLayout();

    }


    private void setRefreshLayout() {
        // 设置头部
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        //刷新数据
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum =1;
                list.clear();
                requestGoodsList(pageNum);
                // Clears any no-more-data state left by earlier load-more calls, so paging works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                // Runs right after the request is sent, not when the reply arrives, so the header
                // closes before the grid updates.
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();//第一次进入触发自动刷新

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advance first, then compare. With pageTotal 3, moving from page 2 to 3 takes the
                // equal branch, which fetches the last page and marks no more data. A further pull
                // gives 4 and only marks no more data.
                pageNum++;
                LogUtils.d("onLoadMore",pageTotal,pageTotal);
                if (pageNum<pageTotal){
                    requestGoodsList(pageNum);
                }else if (pageNum == pageTotal){
                    requestGoodsList(pageNum);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Fetches one page of ten type-0 courses. The parameter shadows the field, so the reply
     * handler chooses replace or append by the page actually requested, whatever the field holds
     * by then.
     */
    public void requestGoodsList(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", 10 + "");
        params.put("type", 0 + "");
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/teacher/getCourseList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                popularCoursesBean = FastJsonUtils.getModel(rsp, PopularCoursesBean.class);
                // Only a code of 0 is handled; any other code leaves the banner and grid
                // unchanged.
                if (popularCoursesBean.getCode() == 0) {
                    list.clear();
                    for (int i = 0; i < popularCoursesBean.getData().getBaseSlideList().size(); i++) {
                        list.add(popularCoursesBean.getData().getBaseSlideList().get(i).getImg());
                    }
                    // The banner is rebuilt on every successful page, so load-more also resets it
                    // to that reply's slides.
                    banner.setAdapter(new ImageAdapter(list, 8))
                            .addPageTransformer(new ScaleInTransformer())
                            .setIndicator(new CircleIndicator(AudioCourseActivity.this))
                            .setScrollTime(2000)
                            .setIndicatorNormalColorRes(R.color.white)//指示器未选中颜色
                            .setIndicatorSelectedColorRes(R.color.black)//指示器选中颜色
                            .setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                    courseList = popularCoursesBean.getData().getCourseList();
                    // Ceiling division by the page size of 10: a total of 25 gives 25/10 = 2, and
                    // the remainder of 5 raises it to 3.
                    pageTotal = popularCoursesBean.getData().getTotal()/Integer.parseInt("10");
                    if (pageTotal !=0 && popularCoursesBean.getData().getTotal()%Integer.parseInt("10") >0){
                        pageTotal = pageTotal+1;
                    }
                    // Page 1 replaces the grid contents; later pages append to them.
                    if (pageNum ==1){
                        popularCoursesAdapter.setList(courseList);
                    }else {
                        popularCoursesAdapter.addData(courseList);
                    }

                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // Shows the error text as a short toast.
                ToastUtils.showShort(errmsg);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // The back arrow closes the screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the back-arrow click handler for this activity.
        ButterKnife.bind(this);
    }
}
