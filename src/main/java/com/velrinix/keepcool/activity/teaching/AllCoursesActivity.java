/*
 * Shows a teacher's courses in a two-column grid, with pull-to-refresh and load-more by pages.
 * initData reads the teacher from the intent extras, sets up the list and wires the refresh
 * layout, whose automatic first refresh loads page 1. Each later load-more asks requestGoodsList
 * for the next page. requestGoodsList fetches ten courses per page for teacherId, recomputes
 * pageTotal from the reported total, and either replaces or appends the adapter data. pageNum and
 * pageTotal are shared between the listeners and the response callback. Tapping an item opens the
 * course details screen and closes both this screen and the current details screen.
 */
package com.velrinix.keepcool.activity.teaching;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.teaching.AllCoursesAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.AllCoursesBean;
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

/**
 * 全部课程列表
 */
public class AllCoursesActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.iv_teacher_sex)
    ImageView ivTeacherSex;
    @BindView(R.id.tv_teacher_type)
    TextView tvTeacherType;
    @BindView(R.id.iv_isLike)
    ImageView ivIsLike;
    @BindView(R.id.tv_Like)
    TextView tvLike;
    @BindView(R.id.ll_isLike)
    LinearLayout llIsLike;

    @BindView(R.id.rv)
    RecyclerView rv;
    AllCoursesAdapter allCoursesAdapter;

    /**
     * Holds the course list from the latest successful response; each response replaces the
     * reference instead of adding to it.
     */
    List<AllCoursesBean.DataBean.CourseListBean> strings = new ArrayList<>();
    AllCoursesBean  allCoursesBean;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page last requested: starts at 1, goes back to 1 on refresh and goes up by one on each
     * load-more.
     */
    int pageNum = 1;
    /**
     * Page count computed from the last response; it stays 0 until a response arrives.
     */
    int pageTotal;
    /**
     * Stays 0 when the intent has no extras, and that 0 is still sent as the teacherId parameter.
     */
    int teacherId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_courses;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            teacherId = bundle.getInt("teacherId");
            tvTeacherName.setText(bundle.getString("teacherName",""));
            tvTeacherType.setText(bundle.getString("rank",""));
        }


        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("查看全部课程");

        allCoursesAdapter = new AllCoursesAdapter();
        rv.setLayoutManager(new GridLayoutManager(AllCoursesActivity.this,2));
        rv.setAdapter(allCoursesAdapter);

        setRefreshLayout();

        allCoursesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AllCoursesActivity.this, MostPopularCoursesDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Reads courseId from the adapter's own data at the tapped position, so it matches
                // the course shown in that cell.
                bundle.putInt("courseId", ((AllCoursesBean.DataBean.CourseListBean) adapter.getData().get(position)).getCourseId());
                intent.putExtras(bundle);
                startActivity(intent);
                // Closes this list and then the details screen held in the static field of
                // MostPopularCoursesDetailsActivity, so the newly started details screen takes the
                // place of both.
                finish();
                MostPopularCoursesDetailsActivity.activity.finish();
            }
        });
    }

    private void setRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setDisableContentWhenRefresh(true); //是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true); //是否在加载的时候禁止列表的操作
        // autoRefresh fires onRefresh once, so page 1 loads without the user pulling.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts again from page 1 and turns load-more back on, which an earlier
                // finishLoadMoreWithNoMoreData may have turned off.
                pageNum = 1;
                strings.clear();
                requestGoodsList(pageNum);
                refreshLayout.setNoMoreData(false);
                // Ends the refresh animation right after the request is sent; the list changes
                // later, when the response arrives.
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With pageTotal 3, the first load-more fetches page 2, the next fetches page 3
                // and marks no more data, and later ones only mark no more data. If pageTotal is
                // still 0, the first load-more (page 2) only marks no more data.
                pageNum++;
                LogUtils.d("onLoadMore", pageTotal, pageTotal);
                //请求逻辑写在此处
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
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("teacherId", teacherId+"");
        OkGoUtils.excuteGet("https://server.example/app-dev/xrapi/teacher/getTeacherCourse", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                Log.e("resp====",rsp);
                allCoursesBean = FastJsonUtils.getModel(rsp, AllCoursesBean.class);
                if (allCoursesBean.getCode() == 0) {
                    strings = allCoursesBean.getData().getCourseList();

                    // Rounds the page count up, except below one full page: total 25 gives 2 and
                    // then 3, total 20 gives 2, and total 7 gives 0 and stays 0 because the
                    // round-up is skipped.
                    pageTotal = (allCoursesBean.getData().getTotal() / Integer.parseInt("10"));
                    if (pageTotal != 0 && allCoursesBean.getData().getTotal() % Integer.parseInt("10") > 0) {
                        pageTotal++;
                    }
                    // Uses the pageNum parameter of this request: page 1 replaces the adapter
                    // contents, and later pages are appended.
                    if (pageNum == 1) {
                        allCoursesAdapter.setList(strings);
                    } else {
                        allCoursesAdapter.addData(strings);
                    }
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and connects the @OnClick method to this
        // activity's views.
        ButterKnife.bind(this);
    }
}
