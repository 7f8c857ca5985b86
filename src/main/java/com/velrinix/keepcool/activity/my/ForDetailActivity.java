/*
 * Shows a paged list of records fetched from the server in a RecyclerView through ForAllAdapter,
 * loaded by SmartRefreshLayout's pull-to-refresh and pull-up load-more gestures. initData sets up
 * the list and then calls setRefreshLayout, whose autoRefresh call fires the first request for
 * page 1. Both refresh listeners call requestGoodsList, and its callback works out pageTotal from
 * the server's total count. pageNum and pageTotal are fields shared between the listeners and that
 * callback, so paging depends on the first response arriving before the user pulls up.
 * initMagicIndicator builds a four-tab header bound to vp.
 */
package com.velrinix.keepcool.activity.my;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.my.ForAllAdapter;
import com.velrinix.keepcool.adapter.shopping.ShoppingVpAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.ForAllBean;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.velrinix.keepcool.view.NoScrollViewPager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ForDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    private List<Fragment> fragments = new ArrayList<>();
    ShoppingVpAdapter shoppingVpAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the items of the most recently received page; the response callback replaces it, and a
     * refresh clears it.
     */
    List<ForAllBean.DataBean.CwCtptxmxListBean> strings = new ArrayList<>();
    ForAllAdapter forAllAdapter;
    ForAllBean forAllBean;
    /**
     * Next page to request, starting at 1; onRefresh resets it and onLoadMore increments it before
     * deciding whether to fetch.
     */
    int pageNum = 1;
    /**
     * Number of server pages, computed in requestGoodsList from the response total; it stays 0
     * until the first successful response.
     */
    int pageTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_detail;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("CTP兑换明细");

        forAllAdapter = new ForAllAdapter();
        rv.setLayoutManager(new LinearLayoutManager(ForDetailActivity.this));
        rv.setAdapter(forAllAdapter);
        // Must run after the adapter is attached, because autoRefresh inside setRefreshLayout
        // triggers a request whose callback writes into forAllAdapter.
        setRefreshLayout();
    }

    private void initMagicIndicator() {
        List<String> list = new ArrayList<>();

        list.add("全部");
        list.add("审核中");
        list.add("成功");
        list.add("失败");
        CommonNavigator commonNavigator = new CommonNavigator(this);

        // Adjust mode spreads the titles evenly across the width instead of scrolling; the pivot
        // only matters when titles scroll.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ForDetailActivity.this, R.color.text_333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ForDetailActivity.this, R.color.color));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);

                // A title tap switches vp to the page at the same index, so the title order must
                // match the page order of whatever adapter vp holds.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#17BE6B"));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with page changes on vp, including changes not caused by a
        // title tap.
        ViewPagerHelper.bind(magicIndicator, vp);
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
                // A refresh starts over at page 1 and clears the no-more-data flag, so load-more
                // works again after the end was reached. finishRefresh runs right away, without
                // waiting for the network response.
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
                // Example with pageTotal 3: the first pull-up makes pageNum 2, which is below 3,
                // so it just requests. The next makes 3, which requests and also marks no more
                // data. Any later pull-up only marks no more data.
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
                // Ends the load-more animation at once; the appended items arrive later, in the
                // request callback.
                refreshLayout.finishLoadMore();
            }
        });
    }

    public void requestGoodsList(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        // The page size sent here must match the divisor 10 used to compute pageTotal in the
        // callback.
        params.put("pageSize", "10" + "");
        params.put("status", "1");
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/ctp/getCwCtptxmxList", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                forAllBean = FastJsonUtils.getModel(rsp, ForAllBean.class);
                if (forAllBean.getCode() == 0) {
                    // pageNum inside this callback is the method parameter captured at call time,
                    // not the field. Page 1 therefore replaces the adapter contents, and any later
                    // page appends.
                    strings = forAllBean.getData().getCwCtptxmxList();
                    // Ceiling division by the page size. For example, a total of 25 gives 25/10 =
                    // 2, and the remainder 5 raises it to 3. A quotient of 0 skips the remainder
                    // check.
                    pageTotal = forAllBean.getData().getTotal() / Integer.parseInt("10");
                    if (!(pageTotal == 0)) {
                        if (forAllBean.getData().getTotal() % Integer.parseInt("10") > 0) {
                            ++pageTotal;
                        }
                    }
                    if (pageNum == 1) {
                        forAllAdapter.setList(strings);
                    } else {
                        forAllAdapter.addData(strings);
                    }

                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // On failure only a toast is shown; pageNum has already advanced and stays
                // advanced.
                ToastUtils.showShort(errmsg);
            }
        });
    }

    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }
}
