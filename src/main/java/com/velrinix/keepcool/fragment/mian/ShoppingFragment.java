/*
 * A shop home screen: a title bar with search, cart and customer-service buttons, four sorting
 * tabs over a ViewPager, a banner, and a five-column icon grid. Tapping a tab title pages the
 * ViewPager, and swiping the pager moves the tab line. Each onResume, and each "商城" value passed
 * to 首页, fetches the home data again, rebuilds the banner and refills the grid. Banner and icon
 * taps go through handleJumpUrl, which maps a short code to a screen or to a sticky BusUtils
 * event. Before opening a goods list, the code clears the other mall-type sticky keys and posts
 * the one wanted.
 */
package com.velrinix.keepcool.fragment.mian;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.BannerActivity;
import com.velrinix.keepcool.activity.WebVIewActivity;
import com.velrinix.keepcool.activity.home.KPShopActivityActivity;
import com.velrinix.keepcool.activity.home.kps.MemberGoodsListActivity;
import com.velrinix.keepcool.activity.home.kps.search.KeepCoolShoppinglistActivity;
import com.velrinix.keepcool.activity.home.practise.PractiseActivity;
import com.velrinix.keepcool.activity.shopping.CartListActivity;
import com.velrinix.keepcool.adapter.main.ImageAdapter;
import com.velrinix.keepcool.adapter.main.home.ShoppingBottomAdapter;
import com.velrinix.keepcool.adapter.shopping.ShoppingVpAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.KeepCoolHome;
import com.velrinix.keepcool.fragment.shopping.NewProductFragment;
import com.velrinix.keepcool.fragment.shopping.PriceFragment;
import com.velrinix.keepcool.fragment.shopping.SellFragment;
import com.velrinix.keepcool.fragment.shopping.SyntheSizeFragment;
import com.velrinix.keepcool.utils.Utils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.ScaleInTransformer;
import com.youth.banner.util.BannerUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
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

public class ShoppingFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_cart)
    RelativeLayout rlCart;
    @BindView(R.id.rl_kf)
    RelativeLayout rlKf;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Child pages for the ViewPager. Their order must match the four titles in initMagicIndicator,
     * because a tab's index is used as the pager position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    ShoppingVpAdapter shoppingVpAdapter;
    ShoppingBottomAdapter mAdapter;
    KeepCoolHome keepCoolHome;
    /**
     * Image entries for the banner, one per slide. They are cleared and refilled on each response,
     * so repeated onResume calls do not pile up slides; bannerPathlist holds the link for the
     * slide at the same index.
     */
    List<Object> bannerIconlist = new ArrayList<>();
    List<String> bannerPathlist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The grid adapter is built in onCreate, so it already exists when initView attaches it to
        // the RecyclerView and when a response calls setList on it.
        mAdapter = new ShoppingBottomAdapter();
    }

    @Override
    protected void initView() {
        tvTitle.setText("酷养商城");
        // Order here is comprehensive, new, sales volume, price, the same as the tab titles.
        fragments.add(new SyntheSizeFragment());
        fragments.add(new NewProductFragment());
        fragments.add(new SellFragment());
        fragments.add(new PriceFragment());
        // The child fragment manager is used because these pages are nested inside this fragment.
        shoppingVpAdapter = new ShoppingVpAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(shoppingVpAdapter);
        viewPager.setCurrentItem(0);
        // 设置RecyclerView 布局 显示为5列网格
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(mAdapter);
        initMagicIndicator();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab bar is bound to viewPager once in initView; the home data is fetched again each
        // time the page is shown.
        requestKeepCoolHome();
    }

    /**
     * Builds the tab bar from a local title list. getCount gives the number of tabs, getTitleView
     * makes a bold 14sp title per index, and getIndicator makes the green rounded underline.
     */
    private void initMagicIndicator(){
        List<String> list = new ArrayList<>();
        list.add("综合");
        list.add("新品");
        list.add("销量");
        list.add("价格");
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the four titles across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.text_333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.color));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                // index is captured per title, so tapping the third title (index 2) selects the
                // sales page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is as wide as the title text. It is drawn 2dp above the bottom edge.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#17BE6B"));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes pager swipes and scrolling move the indicator; the title click above
        // handles the other direction.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.ll_search, R.id.rl_cart, R.id.rl_kf})
    public void onClick(View view) {
        switch (view.getId()) {
            // Removes the other three mall-type sticky keys and posts "酷养商城", so of these four
            // keys only this one stays sticky for the list screen.
            case R.id.ll_search:// 搜索
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("商品分类");
                BusUtils.postSticky("酷养商城","");
                // typeId is reset to empty so that no category saved by an earlier tap filters
                // this search; true makes SPUtils commit rather than apply.
                SPUtils.getInstance().put("typeId","",true);

                Bundle searchBundle = new Bundle();
                searchBundle.putString("KP商城商品类型","酷养商城");
                ActivityUtils.startActivity(searchBundle, KeepCoolShoppinglistActivity.class);
                break;
            case R.id.rl_cart:// 购物车

                startActivity(new Intent(getContext(), CartListActivity.class));
                break;
            case R.id.rl_kf:// 客服
                // The customer-service page URL is read from the "kyKefu" preference and loaded in
                // the WebView screen.
                Bundle bundle = new Bundle();
                bundle.putString("url", SPUtils.getInstance().getString("kyKefu"));
                ActivityUtils.startActivity(bundle, WebVIewActivity.class);
                break;
        }
    }

    /**
     * Removes the sticky "首页" value first so the same value is not delivered again. Only "商城"
     * triggers a refetch; other values are ignored.
     */
    public void 首页(String value) {
        BusUtils.removeSticky("首页");
        switch (value) {
            case "商城":
                requestKeepCoolHome();
                break;
        }
    }

    /**
     * Sends two GETs to the same endpoint, one through an Rx chain and one through a StrCallback.
     * Both write keepCoolHome, the two banner lists and the grid, so the screen shows whichever
     * response is handled last.
     */
    private void requestKeepCoolHome() {
        // autoDestroy ties the subscription to this fragment's lifecycle, so results that arrive
        // after destruction are not delivered.
        OkGoUtils.executeRxGet("https://api.shop.example/ky-dev/xrapi/dtGoods/initKeepCoolHome", null, 1, KeepCoolHome.class)
                .as(OkGoUtils.autoDestroy(getLifecycle()))
                .subscribe(new Consumer<KeepCoolHome>() {

                    @Override
                    public void accept(KeepCoolHome keepCoolHomeRsp) throws Exception {
                        keepCoolHome = keepCoolHomeRsp;
                        // The lists are cleared even when data is null, but setBanner is only
                        // called inside the check, so the banner keeps its previous adapter in
                        // that case.
                        bannerIconlist.clear();
                        bannerPathlist.clear();
                        if (keepCoolHomeRsp.getData() != null) {
                            for (KeepCoolHome.DataBean.BaseSlideListBean slideListBean : keepCoolHome.getData().getBaseSlideList()) {
                                // Concatenating with "" turns a null img or url into the text
                                // "null". The banner click listener checks for that text.
                                bannerIconlist.add("" + slideListBean.getImg());
                                bannerPathlist.add("" + slideListBean.getUrl());
                            }
                            setBanner(bannerIconlist, bannerPathlist);
                            mAdapter.setList(keepCoolHome.getData().getBaseIconList());
                            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                    // An icon with no url opens the goods list as a category list
                                    // with the "商品分类" sticky posted; any other url is routed
                                    // through handleJumpUrl.
                                    if (mAdapter.getItem(position).getUrl() == null) {
                                        Bundle bundle = new Bundle();
                                        BusUtils.removeSticky("会员商城");
                                        BusUtils.removeSticky("福利商城");
                                        BusUtils.removeSticky("酷养商城");
                                        BusUtils.postSticky("商品分类", "");
                                        SPUtils.getInstance().put("typeId", mAdapter.getItem(position).getUrl(), true);
                                        bundle.putString("KP商城商品类型", "商品分类");
                                        ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                                    } else {
                                        handleJumpUrl(mAdapter.getItem(position).getUrl());
                                    }
                                }
                            });

                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors on the Rx path are ignored; the callback request below shows the
                    // toast.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        OkGoUtils.excuteGet("https://api.shop.example/ky-dev/xrapi/dtGoods/initKeepCoolHome", null, 1, new StrCallback() {
            @Override
            public void requestOk(String jsonStr) {
                // getContext() is null once the fragment is detached, so the response is dropped
                // rather than touching views.
                if (getContext() == null) {
                    return;
                }
                keepCoolHome = FastJsonUtils.getModel(jsonStr, KeepCoolHome.class);
                // A response that fails to parse, or has no data, leaves the current banner and
                // grid as they are, but keepCoolHome has already been overwritten.
                if (keepCoolHome == null || keepCoolHome.getData() == null) {
                    return;
                }
                bannerIconlist.clear();
                bannerPathlist.clear();
                for (KeepCoolHome.DataBean.BaseSlideListBean slideListBean : keepCoolHome.getData().getBaseSlideList()) {
                    bannerIconlist.add("" + slideListBean.getImg());
                    bannerPathlist.add("" + slideListBean.getUrl());
                }
                setBanner(bannerIconlist, bannerPathlist);
                mAdapter.setList(keepCoolHome.getData().getBaseIconList());
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (mAdapter.getItem(position).getUrl() == null) {
                            Bundle bundle = new Bundle();
                            BusUtils.removeSticky("会员商城");
                            BusUtils.removeSticky("福利商城");
                            BusUtils.removeSticky("酷养商城");
                            BusUtils.postSticky("商品分类", "");
                            SPUtils.getInstance().put("typeId", mAdapter.getItem(position).getUrl(), true);
                            bundle.putString("KP商城商品类型", "商品分类");
                            ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                        } else {
                            handleJumpUrl(mAdapter.getItem(position).getUrl());
                        }
                    }
                });
            }

            @Override
            public void requestError(String errno, String errmsg) {
                // Errors on this path are shown to the user as a short toast with the server
                // message.
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * Creates a new ImageAdapter and a new click listener on each call, so a slide tap always uses
     * the latest urlList. The banner has 8dp rounded corners, a scale-in page effect and a centred
     * circle indicator, and setScrollTime is set to 2000.
     */
    private void setBanner(List<Object> list, List<String> urlList) {
        ImageAdapter imgAdapter = new ImageAdapter(list, 8);
        banner.setAdapter(imgAdapter)
                .setBannerRound(BannerUtils.dp2px(8))
                .addPageTransformer(new ScaleInTransformer())
                .setIndicator(new CircleIndicator(getActivity()))
                .setScrollTime(2000)
                .setIndicatorNormalColorRes(R.color.white)
                .setIndicatorSelectedColorRes(R.color.black)
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Slides with no url are stored as "null" (see the concatenation when the lists
                // are filled), so both that text and any value Utils.isEmpty rejects are skipped,
                // and the tap does nothing.
                if (!"null".equals(urlList.get(position))) {
                    if (!Utils.isEmpty(urlList.get(position))) {
                        handleJumpUrl(urlList.get(position));
                    }
                }
            }
        });
    }

    /**
     * 根据banner或图标的跳转参数打开对应页面；
     * 形如 typeId=X 的参数按 X 跳转到商品分类，未知参数交给 BannerActivity
     */
    public  void handleJumpUrl(String urlValue) {
        // split stays empty unless the value carries typeId=, and only the "typeId" case reads
        // split[1].
        String[] split ={};
        // For example, "typeId=42" splits into {"typeId", "42"}. urlValue becomes "typeId" and the
        // switch stores "42" as typeId. "pageId=123" has no typeId=, so it is matched whole.
        if(urlValue.contains("typeId=")){
            split = urlValue.split("=");
            urlValue = split[0];
        }
        Bundle bundle = new Bundle();
        switch (urlValue) {
            case "kpsc"://KP商城
                ActivityUtils.startActivity(KPShopActivityActivity.class);
                break;
            case "kysc"://当前页即酷养商城
                ToastUtils.showShort("当前页是酷养商城");
                break;
            case "hdsy"://活动专区
                // Activity-zone and teaching codes open no screen here; they only post a sticky
                // "首页" event carrying the section name.
                BusUtils.postSticky("首页", "活动专区");
                break;
            case "lgmj"://练功秘籍
                ActivityUtils.startActivity(PractiseActivity.class);
                break;
            case "hysc"://会员商品
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("商品分类");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("会员商城", "");
                bundle.putString("KP商城商品类型", "会员商城");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            case "flsc"://福利商品
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("商品分类");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("福利商城", "");
                bundle.putString("KP商城商品类型", "福利商城");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            case "kyjx"://酷养教学
                BusUtils.postSticky("首页", "酷养教学");
                break;
            // Opens the full category list. typeId is set to empty so no single category is
            // preselected.
            case "pageId=123": //商品分类
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("商品分类", "");
                SPUtils.getInstance().put("typeId", "", true);
                bundle.putString("KP商城商品类型", "商品分类");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            // Same steps as the case above, except that the typeId value taken from the link is
            // stored for the list screen.
            case "typeId":// 根据typeId跳转到商品分类
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("商品分类", "");
                SPUtils.getInstance().put("typeId", split[1], true);
                bundle.putString("KP商城商品类型", "商品分类");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            // Any unrecognised code is passed unchanged as "type" to BannerActivity, for example
            // "abc" or "a&typeId=5", whose first part "a&typeId" matches no case.
            default:
                bundle.putString("type", urlValue);
                ActivityUtils.startActivity(bundle, BannerActivity.class);
                break;
        }
    }
}
