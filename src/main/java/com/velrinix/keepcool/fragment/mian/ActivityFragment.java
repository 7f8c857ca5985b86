/*
 * Shows the activities tab: a banner carousel, a four-tab status strip and a two-column grid of
 * activities filtered by city, search text and status. Every reload goes through init, which sends
 * the city label, the trimmed search text and the status code to the server, then refills the
 * banner lists and the grid adapter from the reply. Taps on the tabs, the keyboard search action,
 * the city picker, onResume and the 首页 callback all start a reload with the current status and
 * type fields. The isClick flag lets only one tab-driven request run at a time. Banner taps go
 * through handleJumpUrl, which turns each slide's URL string into a sticky bus event, a stored
 * typeId or an activity launch.
 */
package com.velrinix.keepcool.fragment.mian;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.ApplyForActivity;
import com.velrinix.keepcool.activity.ApprovedActivity;
import com.velrinix.keepcool.activity.BannerActivity;
import com.velrinix.keepcool.activity.WebVIewActivity;
import com.velrinix.keepcool.activity.home.KPShopActivityActivity;
import com.velrinix.keepcool.activity.home.kps.MemberGoodsListActivity;
import com.velrinix.keepcool.activity.home.practise.PractiseActivity;
import com.velrinix.keepcool.adapter.activity.UnderWayAdapter;
import com.velrinix.keepcool.adapter.main.ImageAdapter;
import com.velrinix.keepcool.adapter.shopping.ShoppingVpAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.ActivityHome_Bean;
import com.velrinix.keepcool.bean.TeacherStatusBean;
import com.velrinix.keepcool.utils.GridDividerItemDecoration;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.ScaleInTransformer;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * The ButterKnife fields are bound from R.layout.fragment_activity, so they are only usable once
 * the base class has inflated that layout.
 */
public class ActivityFragment extends BaseFragment {


    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Shared by the apply-for branches of onClick, which assign a fresh instance before each
     * launch.
     */
    Intent intent;
    /**
     * Reassigned on every banner tap, before handleJumpUrl runs; handleJumpUrl puts extras into
     * it, so it must not be null there.
     */
    Bundle bundle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.rl_apply_for)
    RelativeLayout rlApplyFor;
    /**
     * Kept parallel to bannerPathlist: index i in both lists belongs to the same slide, which is
     * how a banner click position maps to its URL.
     */
    List<Object> bannerIconlist = new ArrayList<>();
    List<String> bannerPathlist = new ArrayList<>();
    TeacherStatusBean teacherStatusBean;
    ActivityHome_Bean activityHome_bean;
    @BindView(R.id.banner)
    Banner banner;
    ShoppingVpAdapter shoppingVpAdapter;
    //高德定位
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    UnderWayAdapter underWayAdapter;
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView)
    ImageView imageView;
    /**
     * status and type always change together, as a pair taken from the same tab: "2" goes with
     * 进行中, "1" with 报名中, "0" with 预告 and "3" with 历史活动; the defaults match tab 0.
     */
    String status = "2";
    String type = "进行中";
    String Province, City, CityCode;
    /**
     * Starts true; a tab tap sets it to false and init's callbacks set it back, so taps are
     * ignored while a tab request is running.
     */
    boolean isClick = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity;
    }

    /**
     * Sets up the views once the layout is bound. The grid uses spacing from a dimension resource
     * and shows R.layout.nodata when the adapter has no items.
     */
    @Override
    protected void initView() {
        tvTitle.setText("活动");

        int space = (int) getResources().getDimension(R.dimen.recycle_view_space);
        rv.addItemDecoration(new GridDividerItemDecoration(space, space, true));

        // A city saved under the "city" key replaces the layout's default label; an empty or
        // missing value keeps that default.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("city"))) {
            tvSite.setText(SPUtils.getInstance().getString("city"));
        }


        underWayAdapter = new UnderWayAdapter();
        underWayAdapter.setEmptyView(R.layout.nodata);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(underWayAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a reload, and it returns true to
                // consume the event. Any other action returns false so the default handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(getActivity());
                    init(tvSite.getText().toString(), etSearch.getText().toString().trim(), status, type);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Rebuilds the navigator and reloads on every resume, so returning to this page shows fresh
     * data for the last chosen tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        initMagicIndicator();
        // indexOf maps the current type back to its tab position. For example, type 预告 gives 2, so
        // the strip highlights the third tab.
        magicIndicator.onPageSelected(Arrays.asList("进行中", "报名中", "预告", "历史活动").indexOf(type));
        init(tvSite.getText().toString(), etSearch.getText().toString().trim(), status, type);
    }

    /**
     * On the name 活动 it reloads with the current filters. Any other name only clears the sticky 首页
     * event.
     */
    public void 首页(String name) {
        // Removing the sticky event first stops it from being delivered again to later
        // subscribers.
        BusUtils.removeSticky("首页");
        switch (name) {
            case "活动":
                init(tvSite.getText().toString(), etSearch.getText().toString().trim(), status, type);
                break;
        }
    }

    private void initMagicIndicator() {
        final List<String> list = new ArrayList<>();
        list.add("进行中");
        list.add("报名中");
        list.add("预告");
        list.add("历史活动");

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // The pivot of 0.25 and adjust mode make the four titles share the strip's width instead
        // of scrolling.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            //只设置指示器的title和点击事件,选中状态的颜色之类
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is bold 14sp text, drawn in the normal colour and switching to
                // R.color.color when it is selected.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.text_333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.color));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The helper moves the highlight before the isClick check runs.
                        mFragmentContainerHelper.handlePageSelected(index);
                        if (isClick) {
                            switch (index) {
                                case 0:
                                    // Each case clears isClick before sending its request, then
                                    // stores the tab's status/type pair in the fields so later
                                    // reloads from search, city or resume keep this tab.
                                    isClick = false;
                                    status = "2";
                                    type = "进行中";
                                    init(tvSite.getText().toString(), etSearch.getText().toString().trim(), status, type);
                                    break;
                                case 1:
                                    isClick = false;
                                    status = "1";
                                    type = "报名中";
                                    init(tvSite.getText().toString(), etSearch.getText().toString().trim(), status, type);
                                    break;
                                case 2:
                                    isClick = false;
                                    status = "0";
                                    type = "预告";
                                    init(tvSite.getText().toString(), etSearch.getText().toString().trim(), status, type);
                                    break;
                                case 3:
                                    isClick = false;
                                    status = "3";
                                    type = "历史活动";
                                    init(tvSite.getText().toString(), etSearch.getText().toString().trim(), status, type);
                                    break;
                            }
                        }

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line under the title is as wide as the title text and sits 2dp above the
                // bottom.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#17BE6B"));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * The type parameter is not sent to the server. It is only passed to the adapter when the
     * reply comes back, and this parameter, not the field, is what the callback reads.
     */
    public void init(String city, String name, String status, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("city", city);
        // name is the search box text, already trimmed by every caller; an empty string goes into
        // the query as it is.
        map.put("name", name);
        map.put("status", status);
        String url = "https://api.example/dev/xrapi/project/initActivityHome";
        OkGoUtils.excuteGet(url, map, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // The reply can arrive after the fragment has been detached. With no context, the
                // views and adapter are left untouched.
                if (getContext() == null) {
                    return;
                }
                activityHome_bean = FastJsonUtils.getModel(rsp, ActivityHome_Bean.class);
                // Both lists are cleared and refilled in the same loop, so they stay the same
                // length and order, one entry per slide.
                bannerIconlist.clear();
                bannerPathlist.clear();
                for (ActivityHome_Bean.DataBean.BaseSlideListBean baseSlideListBean : activityHome_bean.getData().getBaseSlideList()) {
                    bannerIconlist.addAll(Collections.singleton(baseSlideListBean.getImg()));
                    bannerPathlist.addAll(Collections.singleton(baseSlideListBean.getUrl()));
                }
                // The banner is rebuilt on every reply, with a new ImageAdapter over the refilled
                // icon list.
                setBanner();
                // The placeholder image is shown only when the project list is empty, and hidden
                // otherwise.
                if (activityHome_bean.getData().getMerchantProjectList().size() == 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                // The type is set before the new list is handed over, so the rows are bound with
                // the tab that made this request.
                underWayAdapter.setType(type);
                underWayAdapter.setNewInstance(activityHome_bean.getData().getMerchantProjectList());
                // Re-enables tab taps only after the grid has been filled.
                isClick = true;
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // A failed request also re-enables tab taps, so the strip does not stay locked;
                // the error text is shown as a short toast.
                isClick = true;
                ToastUtils.showShort(errmsg);
            }
        });

    }

    /**
     * Sets the carousel's adapter, scale-in page transition, centred circle indicator and 2000 ms
     * scroll time. It then adds a click listener that reads bannerPathlist at the tapped position.
     */
    private void setBanner() {
        banner.setAdapter(new ImageAdapter(bannerIconlist, 8)).addPageTransformer(new ScaleInTransformer()).setIndicator(new CircleIndicator(getActivity()))
                .setScrollTime(2000).setIndicatorNormalColorRes(R.color.white).setIndicatorSelectedColorRes(R.color.black).setIndicatorGravity(IndicatorConfig.Direction.CENTER);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // A fresh Bundle is made on each tap because handleJumpUrl adds extras to this
                // field and passes it to the launched activity.
                bundle = new Bundle();
                // A slide whose URL is the literal string "null" does nothing when tapped.
                if (bannerPathlist.get(position).equals("null")) {
                } else {
                    handleJumpUrl(bannerPathlist.get(position));
                }
            }
        });
    }

    /**
     * Handles three views: the city label, the apply-for entry and the customer-service entry.
     */
    @OnClick({R.id.ll_site, R.id.rl_apply_for, R.id.rl_kf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_site:
                // Fixed hot cities shown at the top of the picker. Each one gets a name, a
                // province and a code.
                List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("北京", "北京", "101010100"));
                hotCities.add(new HotCity("上海", "上海", "101020100"));
                hotCities.add(new HotCity("广州", "广东", "101280101"));
                hotCities.add(new HotCity("深圳", "广东", "101280601"));
                hotCities.add(new HotCity("杭州", "浙江", "101210101"));
                // No located city is passed in, so the picker's location row relies on onLocate to
                // fill it.
                CityPicker.from(this) //activity或Fragment
                        .setLocatedCity(null)
                        .setHotCities(hotCities)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                // Picking a city updates the label first, because init reads the
                                // city from that label.
                                tvSite.setText(data.getName());
                                init(tvSite.getText().toString(), etSearch.getText().toString().trim(), status, type);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onLocate() {
                                // Waits 3000 ms, then reports the City, Province and CityCode
                                // fields to the picker, as a failed location while City is unset.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CityPicker.from(ActivityFragment.this)
                                                .locateComplete(new LocatedCity(City, Province, CityCode), City == null ? LocateState.FAILURE : LocateState.SUCCESS);
                                    }
                                }, 3000);
                            }
                        })
                        .show();
                break;

            case R.id.rl_apply_for:
                // Asks for the user's project-applicant status and opens a screen that depends on
                // it. Nothing happens if the reply code is not 0 or the status matches no case.
                OkGoUtils.excuteGet("https://api.example/dev/xrapi/project/getProjectStatus", null, 1, new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        if (getContext() == null) {
                            return;
                        }
                        teacherStatusBean = FastJsonUtils.getModel(rsp, TeacherStatusBean.class);
                        if (teacherStatusBean.getCode() == 0) {
                            // Statuses "0", "1" and "2" all open ApprovedActivity, with the same
                            // title and the status passed on as "type"; status "3" opens the
                            // application form instead.
                            switch (teacherStatusBean.getData().getStatus()) {
                                case "0":
                                    intent = new Intent(getContext(), ApprovedActivity.class);
                                    bundle = new Bundle();
                                    bundle.putString("title", "申请项目方");
                                    bundle.putString("type", "0");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    break;
                                case "1":
                                    intent = new Intent(getContext(), ApprovedActivity.class);
                                    bundle = new Bundle();
                                    bundle.putString("title", "申请项目方");
                                    bundle.putString("type", "1");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    break;
                                case "2":
                                    intent = new Intent(getContext(), ApprovedActivity.class);
                                    bundle = new Bundle();
                                    bundle.putString("title", "申请项目方");
                                    bundle.putString("type", "2");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    break;
                                case "3":
                                    startActivity(new Intent(getContext(), ApplyForActivity.class));
                                    break;
                            }
                        }
                    }

                    // Failures here are ignored and show no message.
                    @Override
                    public void requestError(String rsp, String errmsg) {
                    }
                });
                break;
            case R.id.rl_kf:
                Bundle kfBundle = new Bundle();
                // The service page URL is read from preferences under "projectKefu" and handed to
                // the web view screen as "url".
                kfBundle.putString("url", SPUtils.getInstance().getString("projectKefu"));
                ActivityUtils.startActivity(kfBundle, WebVIewActivity.class);
                break;
        }
    }

    /**
     * Expects the bundle field to have been set by the banner click listener. Strings that contain
     * "typeId=" are cut at each '=' and only the first piece is used as the switch key.
     */
    public void handleJumpUrl(String typeId) {
        String[] typelId = new String[0];
        // Example: "typeId=15" splits into ["typeId", "15"], so the key becomes "typeId" and the
        // "typeId" case stores "15". A string such as "pageId=123" has no "typeId=" and is matched
        // whole.
        if (typeId.contains("typeId=")) {
            typelId = typeId.split("=");
            typeId = typelId[0];
        }
        // Most keys either post a sticky 首页 event or open a screen. Each mall-type key first
        // removes the other mall-type sticky events, so only one category event is left pending.
        switch (typeId) {
            case "kysc":
                BusUtils.postSticky("首页", "酷养商城");
                break;
            case "kyjx":
                BusUtils.postSticky("首页", "酷养教学");
                break;
            case "kpsc":
                ActivityUtils.startActivity(KPShopActivityActivity.class);
                break;
            // Opens the goods list in category mode and stores an empty typeId, so no single
            // category is preselected.
            case "pageId=123"://商品分类
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("商品分类", "");
                SPUtils.getInstance().put("typeId", "", true);
                bundle.putString("KP商城商品类型", "商品分类");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            // Reached only through the split above, so typelId[1] holds the text after the first
            // '='.
            case "typeId":
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("商品分类", "");
                // The true flag asks SPUtils to commit at once, so the stored typeId is saved
                // before the goods list opens.
                SPUtils.getInstance().put("typeId", typelId[1], true);
                bundle.putString("KP商城商品类型", "商品分类");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            // Like the category cases, but posts the 会员商城 event and tells the goods list to use
            // that mode.
            case "hysc":///会员商城
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("商品分类");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("会员商城", "");
                bundle.putString("KP商城商品类型", "会员商城");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            case "flsc":///福利商城
                BusUtils.removeSticky("商品分类");
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("福利商城", "");
                bundle.putString("KP商城商品类型", "福利商城");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            case "lgmj":
                ActivityUtils.startActivity(PractiseActivity.class);
                break;
            // The slide points at this same page, so only a toast is shown.
            case "hdsy":
                ToastUtils.showShort("当前页是活动专区");
                break;
            // Any other key, including a first piece that is not "typeId", opens BannerActivity
            // with the key passed as "type".
            default:
                bundle.putString("type", typeId);
                ActivityUtils.startActivity(bundle, BannerActivity.class);
        }
    }

}
