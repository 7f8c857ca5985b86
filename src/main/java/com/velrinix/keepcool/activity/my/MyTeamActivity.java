/*
 * Shows a team screen: a header with a phone number and head count from one request, and three
 * tabbed lists (direct, indirect, other), each paged ten rows at a time from the same list
 * endpoint with a type parameter. Each tab owns its own SmartRefreshLayout, adapter, row list,
 * current page and page total. Pull-down resets a tab to page 1, and pull-up advances it until it
 * passes the computed total. The field type records the visible tab, so the keyboard search action
 * reloads only that tab; every list request takes its phone filter from etTel.
 */
package com.velrinix.keepcool.activity.my;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.my.DirectPushAdapter;
import com.velrinix.keepcool.adapter.my.InterpositionAdapter;
import com.velrinix.keepcool.adapter.my.TeamOthersAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.DirectPushBean;
import com.velrinix.keepcool.bean.MyTeamBean;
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
 * @Description: 我的团队
 */
public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_headcount)
    TextView tvHeadcount;
    @BindView(R.id.tv_Direct_push)
    TextView tvDirectPush;
    @BindView(R.id.cv_Direct_push)
    CardView cvDirectPush;
    @BindView(R.id.tv_Interposition)
    TextView tvInterposition;
    @BindView(R.id.cv_Interposition)
    CardView cvInterposition;
    @BindView(R.id.tv_Team_others)
    TextView tvTeamOthers;
    @BindView(R.id.cv_Team_others)
    CardView cvTeamOthers;
    @BindView(R.id.ll_Direct_push)
    LinearLayout llDirectPush;
    @BindView(R.id.ll_Interposition)
    LinearLayout llInterposition;
    @BindView(R.id.ll_Team_others)
    LinearLayout llTeamOthers;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshLayout2)
    SmartRefreshLayout refreshLayout2;
    @BindView(R.id.refreshLayout3)
    SmartRefreshLayout refreshLayout3;
    /**
     * One adapter per tab; each is attached to its RecyclerView in initData and receives rows from
     * the matching load method.
     */
    DirectPushAdapter directPushAdapter;
    InterpositionAdapter interpositionAdapter;
    TeamOthersAdapter teamOthersAdapter;
    /**
     * Last parsed list response. All three tab callbacks write to this one field, so it holds
     * whichever reply arrived last.
     */
    DirectPushBean directPushBean;
    /**
     * Rows of the most recent direct-tab page. Each response replaces this reference with its own
     * page, while accumulation across pages happens in the adapter through addData.
     */
    List<DirectPushBean.DataBean.HyMuserListBean> list = new ArrayList<>();
    List<DirectPushBean.DataBean.HyMuserListBean> list2 = new ArrayList<>();
    List<DirectPushBean.DataBean.HyMuserListBean> list3 = new ArrayList<>();
    /**
     * Current 1-based page per tab. Fields without a suffix belong to the direct tab, and the 2
     * and 3 suffixes belong to the indirect and other tabs.
     */
    int pageNum = 1;
    int pageNum2 = 1;
    int pageNum3 = 1;
    /**
     * Page counts are derived from the server total in each response. They stay zero until a
     * response arrives, so an early pull-up goes to page 2, exceeds 0 and only marks no more data.
     */
    int pageTotal;
    int pageTotal2;
    int pageTotal3;
    /**
     * Visible tab: 1 is direct, 2 is indirect and 3 is other. It starts at 1 and is changed only
     * in onClick.
     */
    int type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的团队");
        // The header avatar is the bundled logo cropped to a circle, not an image from the server.
        Glide.with(this).load(R.drawable.logo)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        directPushAdapter = new DirectPushAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(directPushAdapter);
        interpositionAdapter = new InterpositionAdapter();
        rv2.setLayoutManager(new LinearLayoutManager(this));
        rv2.setAdapter(interpositionAdapter);
        teamOthersAdapter = new TeamOthersAdapter();
        rv3.setLayoutManager(new LinearLayoutManager(this));
        rv3.setAdapter(teamOthersAdapter);
        // Fetches the header data once. On code 0 it fills the phone and head count, and any other
        // code shows the server message as a toast.
        OkGoUtils.excuteGet("https://service.example/app-dev/xrapi/team/initTeam", null, 1,  new StrCallback() {
            @Override
            public void requestOk(String data) {
                MyTeamBean bean = FastJsonUtils.getModel(data, MyTeamBean.class);
                if (bean.getCode() == 0) {
                    tvPhone.setText(bean.getData().getHyMuser().getTel());
                    tvHeadcount.setText(bean.getData().getUsercount() + "");
                } else {
                    Toast.makeText(MyTeamActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestError(String call, String msg) {

            }
        });
        // Only the direct and other tabs are set up here. Each setup call auto-refreshes, so both
        // lists request page 1 immediately, while the indirect tab first loads when its header is
        // clicked.
        setRefreshLayout();
        setRefreshLayout3();
        etTel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key reloads the visible tab's list with the current phone filter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    switch (type) {
                        case 1:
                            setRefreshLayout();
                            break;
                        case 2:
                            setRefreshLayout2();
                            break;
                        case 3:
                            setRefreshLayout3();
                            break;
                    }
                    // Returning true consumes the search action. Any other action returns false
                    // and gets the default editor handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 直推列表刷新与加载
     *
     */
    private void setRefreshLayout() {
        // Each call re-installs the header, footer and both listeners before auto-refreshing.
        // Calling it again from a search or a tab click therefore restarts the list from page 1.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Content is locked while a refresh or load-more is shown, so the list cannot be touched
        // mid-gesture.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh resets to page 1 with the trimmed phone filter. Direct_push then sees
                // page 1 and calls setList, replacing the adapter's rows.
                pageNum = 1;
                list.clear();
                Direct_push(pageNum, etTel.getText().toString().trim());
                refreshLayout.setNoMoreData(false);//恢复上拉状态
                // finishRefresh runs as soon as the request is queued, so the header closes before
                // the response returns.
                refreshLayout.finishRefresh();
            }
        }).autoRefresh();//触发自动刷新，导入数据

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the comparison. With pageTotal 3, a pull from page 2
                // makes pageNum 3, which equals the total, so page 3 is fetched and the footer
                // switches to no-more-data. A later pull makes it 4 and sends no request.
                pageNum++;
                LogUtils.d("onLoadMore", pageTotal, pageTotal);
                if (pageNum < pageTotal) {
                    Direct_push(pageNum, etTel.getText().toString().trim());
                } else if (pageNum == pageTotal) {
                    Direct_push(pageNum, etTel.getText().toString().trim());
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // finishLoadMore runs on every branch, again without waiting for the response.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 间推列表刷新与加载
     *
     */
    private void setRefreshLayout2() {
        // Mirrors setRefreshLayout for the indirect tab, using pageNum2, list2, pageTotal2 and
        // Interposition.
        refreshLayout2.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout2.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout2.setDisableContentWhenRefresh(true);
        refreshLayout2.setDisableContentWhenLoading(true);
        refreshLayout2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum2 = 1;
                list2.clear();
                Interposition(pageNum2, etTel.getText().toString().trim());
                refreshLayout2.setNoMoreData(false);//恢复上拉状态
                refreshLayout2.finishRefresh();
            }
        }).autoRefresh();//触发自动刷新，导入数据

        //加载更多
        refreshLayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Same page-advance rule as the direct tab, compared against pageTotal2.
                pageNum2++;
                if (pageNum2 < pageTotal2) {
                    Interposition(pageNum2, etTel.getText().toString().trim());
                } else if (pageNum2 == pageTotal2) {
                    Interposition(pageNum2, etTel.getText().toString().trim());
                    refreshLayout2.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout2.finishLoadMoreWithNoMoreData();
                }
                refreshLayout2.finishLoadMore();
            }
        });
    }

    /**
     * 团队其他列表刷新与加载
     *
     */
    private void setRefreshLayout3() {
        // Mirrors setRefreshLayout for the other-team tab, using pageNum3, list3, pageTotal3 and
        // Team_others.
        refreshLayout3.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout3.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout3.setDisableContentWhenRefresh(true);
        refreshLayout3.setDisableContentWhenLoading(true);
        refreshLayout3.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum3 = 1;
                list3.clear();
                Team_others(pageNum3, etTel.getText().toString().trim());
                refreshLayout3.setNoMoreData(false);//恢复上拉状态
                refreshLayout3.finishRefresh();
            }
        }).autoRefresh();//触发自动刷新，导入数据
        //加载更多
        refreshLayout3.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Same page-advance rule as the direct tab, compared against pageTotal3.
                pageNum3++;
                if (pageNum3 < pageTotal3) {
                    Team_others(pageNum3, etTel.getText().toString().trim());
                } else if (pageNum3 == pageTotal3) {
                    Team_others(pageNum3, etTel.getText().toString().trim());
                    refreshLayout3.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout3.finishLoadMoreWithNoMoreData();
                }
                refreshLayout3.finishLoadMore();
            }
        });
    }

    @OnClick({R.id.toolbar, R.id.ll_Direct_push, R.id.ll_Interposition, R.id.ll_Team_others,
            2131231234})
    public void onClick(View view) {
        // Clearing etTel first means every tab switch reloads without a phone filter. The toolbar
        // click also clears it just before closing.
        etTel.setText("");
        switch (view.getId()) {
            case R.id.toolbar:
                // A tap on the toolbar closes the screen.
                finish();
                break;
            // Each tab case highlights its title, shows its indicator card and dims the other two.
            // It then shows only its own refresh layout, re-runs that tab's setup to reload page
            // 1, and records type.
            case R.id.ll_Direct_push:
                tvDirectPush.setTextColor(getResources().getColor(R.color.color));
                cvDirectPush.setVisibility(View.VISIBLE);
                tvInterposition.setTextColor(getResources().getColor(R.color.text_333333));
                cvInterposition.setVisibility(View.INVISIBLE);
                tvTeamOthers.setTextColor(getResources().getColor(R.color.text_333333));
                cvTeamOthers.setVisibility(View.INVISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout2.setVisibility(View.GONE);
                refreshLayout3.setVisibility(View.GONE);
                setRefreshLayout();
                type = 1;
                break;
            case R.id.ll_Interposition:
                tvDirectPush.setTextColor(getResources().getColor(R.color.text_333333));
                cvDirectPush.setVisibility(View.INVISIBLE);
                tvInterposition.setTextColor(getResources().getColor(R.color.color));
                cvInterposition.setVisibility(View.VISIBLE);
                tvTeamOthers.setTextColor(getResources().getColor(R.color.text_333333));
                cvTeamOthers.setVisibility(View.INVISIBLE);
                refreshLayout.setVisibility(View.GONE);
                refreshLayout2.setVisibility(View.VISIBLE);
                refreshLayout3.setVisibility(View.GONE);
                setRefreshLayout2();
                type = 2;
                break;
            case R.id.ll_Team_others:
                tvDirectPush.setTextColor(getResources().getColor(R.color.text_333333));
                cvDirectPush.setVisibility(View.INVISIBLE);
                tvInterposition.setTextColor(getResources().getColor(R.color.text_333333));
                cvInterposition.setVisibility(View.INVISIBLE);
                tvTeamOthers.setTextColor(getResources().getColor(R.color.color));
                cvTeamOthers.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                refreshLayout2.setVisibility(View.GONE);
                refreshLayout3.setVisibility(View.VISIBLE);
                setRefreshLayout3();
                type = 3;
                break;
        }

    }
    /**
     * 直推加载
     *
     */
    public void Direct_push(int pageNum, String tel) {
        // The query carries the page number, a fixed page size of 10, list type 0 and the trimmed
        // phone filter.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        map.put("type", "0");
        map.put("tel", tel);
        OkGoUtils.excuteGet("https://service.example/app-dev/xrapi/team/getHyMuserList", map, 1, new StrCallback() {
            @Override
            public void requestOk(String data) {
                directPushBean = FastJsonUtils.getModel(data, DirectPushBean.class);
                if (directPushBean.getCode() == 0) {
                    // The tab title shows the server total; for example, a total of 25 produces
                    // 直推(25人).
                    tvDirectPush.setText("直推(" +directPushBean.getData().getTotal()+"人)");
                    list = directPushBean.getData().getHyMuserList();
                    // The page count is the total divided by the page size of 10, rounded up when
                    // there is a remainder. A total of 25 gives 2, and the remainder of 5 adds
                    // one, for 3 pages.
                    pageTotal = directPushBean.getData().getTotal() / Integer.parseInt("10");
                    if (pageTotal != 0 && directPushBean.getData().getTotal() % Integer.parseInt("10") > 0) {
                        pageTotal += 1;
                    }
                    // pageNum here is this method's parameter, not the field. Page 1 replaces the
                    // adapter rows, and later pages are appended.
                    if (pageNum == 1) {
                        directPushAdapter.setList(list);
                    } else {
                        directPushAdapter.addData(list);
                    }
                }
            }

            @Override
            public void requestError(String call, String msg) {
                // A failed request shows its message as a short toast, and the list is left as it
                // was.
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 间推加载
     *
     */
    public void Interposition(int pageNum, String tel) {
        // Same as Direct_push but with list type 1. Results go to the indirect tab's title, list2,
        // pageTotal2 and interpositionAdapter.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        map.put("type", "1");
        map.put("tel", tel);
        OkGoUtils.excuteGet("https://service.example/app-dev/xrapi/team/getHyMuserList", map, 1, new StrCallback() {
            @Override
            public void requestOk(String data) {
                directPushBean = FastJsonUtils.getModel(data, DirectPushBean.class);
                if (directPushBean.getCode() == 0) {
                    tvInterposition.setText("间推(" +directPushBean.getData().getTotal()+"人)");
                    list2 = directPushBean.getData().getHyMuserList();
                    // Same rounding-up page count as the direct tab; a total of 25 gives 3 pages.
                    pageTotal2 = directPushBean.getData().getTotal() / Integer.parseInt("10");
                    if (pageTotal2 != 0 && directPushBean.getData().getTotal() % Integer.parseInt("10") > 0) {
                        pageTotal2 += 1;
                    }
                    if (pageNum == 1) {
                        interpositionAdapter.setList(list2);
                    } else {
                        interpositionAdapter.addData(list2);
                    }
                }
            }

            @Override
            public void requestError(String call, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }


    /**
     * 团队其他加载
     *
     */
    public void Team_others(int pageNum, String tel) {
        // Same request shape as Interposition, including list type 1. Results go to the other-team
        // tab's title, list3, pageTotal3 and teamOthersAdapter.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        map.put("type", "1");
        map.put("tel", tel);
        OkGoUtils.excuteGet("https://service.example/app-dev/xrapi/team/getHyMuserList", map, 1, new StrCallback() {
            @Override
            public void requestOk(String data) {
                directPushBean = FastJsonUtils.getModel(data, DirectPushBean.class);
                if (directPushBean.getCode() == 0) {
                    tvTeamOthers.setText("团队其他("+directPushBean.getData().getTotal()+"人)");
                    list3 = directPushBean.getData().getHyMuserList();
                    // Same rounding-up page count as the direct tab; a total of 25 gives 3 pages.
                    pageTotal3 = directPushBean.getData().getTotal() / Integer.parseInt("10");
                    if (pageTotal3 != 0 && directPushBean.getData().getTotal() % Integer.parseInt("10") > 0) {
                        pageTotal3 += 1;
                    }
                    if (pageNum == 1) {
                        teamOthersAdapter.setList(list3);
                    } else {
                        teamOthersAdapter.addData(list3);
                    }
                }
            }

            @Override
            public void requestError(String call, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the @BindView fields and the @OnClick handler to this activity's
        // views. This happens after super.onCreate returns, and until then those view fields are
        // null.
        ButterKnife.bind(this);
    }

}
