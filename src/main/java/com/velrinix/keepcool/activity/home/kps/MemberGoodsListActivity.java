/*
 * Shows a product list for one shop in four tabbed pages (综合, 新品, 销量, 价格), held in a MyViewPager
 * with a MagicIndicator title strip bound to it. The Intent extra "KP商城商品类型" selects the shop. It
 * is handed to the pager adapter, and the click handler reads it again to build the search extras
 * and to pick the customer-service URL. The layout button flips the Vertical flag and posts the
 * new layout name as a string on the default EventBus.
 */
package com.velrinix.keepcool.activity.home.kps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.WebVIewActivity;
import com.velrinix.keepcool.adapter.shopping.ShoppingVpAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.fragment.kpshopping.NewProductFragment;
import com.velrinix.keepcool.fragment.kpshopping.PriceFragment;
import com.velrinix.keepcool.fragment.kpshopping.SellFragment;
import com.velrinix.keepcool.fragment.kpshopping.SyntheSizeFragment;
import com.velrinix.keepcool.utils.MyViewPager;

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

import org.greenrobot.eventbus.EventBus;

public class MemberGoodsListActivity extends BaseActivity {
    /**
     * Public column counts: 2 for the double-column list and 1 for the single-column list.
     */
    public static final int LIST_COLUMN_DOUBLE = 2;
    public static final int LIST_COLUMN_SINGLE = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    MyViewPager viewPager;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.iv_vertical)
    ImageView ivVertical;


    boolean Vertical = false;// true once the list has been switched to the horizontal layout
    ShoppingVpAdapter shoppingVpAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_goods_list;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("商品列表");

        // The fragment order has to match the title order in initMagicIndicator. A title click
        // selects the page with the same index, so tab 0 shows SyntheSizeFragment.
        fragments.add(new SyntheSizeFragment());
        fragments.add(new NewProductFragment());
        fragments.add(new SellFragment());
        fragments.add(new PriceFragment());

        shoppingVpAdapter = new ShoppingVpAdapter(getSupportFragmentManager(), fragments);
        // The extras must be present and hold the shop-type key. Its value goes to the adapter
        // through setId before the adapter is attached to the pager.
        shoppingVpAdapter.setId(getIntent().getExtras().getString("KP商城商品类型"));
        viewPager.setAdapter(shoppingVpAdapter);
        viewPager.setCurrentItem(0);
        // There are four pages and no page is more than 3 positions from another (0 to 3). A limit
        // of 3 therefore keeps every fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);

        initMagicIndicator();

    }

    private void initMagicIndicator() {
        List<String> list = new ArrayList<>();
        list.add("综合");
        list.add("新品");
        list.add("销量");
        list.add("价格");
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);

        commonNavigator.setAdjustMode(true);  //设置是否等分
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is a local that is never null, so this always returns 4.
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(MemberGoodsListActivity.this, R.color.text_333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(MemberGoodsListActivity.this, R.color.color));
                simplePagerTitleView.setTextSize(14f);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each title captures its own final index, so tapping the third title
                        // (index 2) shows the sales page.
                        viewPager.setCurrentItem(index);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The underline sits 2 dp from the bottom, converted to pixels for the current
                // screen density.
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#17BE6B"));
                indicator.setRoundRadius(5.0f);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection callbacks to the indicator, so the
        // highlighted title and the underline follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);


    }


    @OnClick({R.id.toolbar, R.id.ll_search, R.id.rl_kf, R.id.iv_vertical})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.iv_vertical:
                // The icon and the posted string both name the layout being switched to. First
                // tap: Vertical is false, so the code posts "horizontal", shows the horizontal
                // icon and sets the flag to true. The second tap reverses all three.
                if (Vertical) {
                    ivVertical.setImageResource(R.drawable.vertical);
                    Vertical = false;
                    EventBus.getDefault().post("vertical");
                } else {
                    EventBus.getDefault().post("horizontal");
                    ivVertical.setImageResource(R.drawable.horizontal);
                    Vertical = true;
                }
                break;
            case R.id.ll_search:
                Bundle bundle = new Bundle();
                // Each known shop type passes its own hot-search key and repeats its type to
                // SearchActivity. "商品分类" reuses the 酷养商城 hot-search key but keeps its own type.
                // Any other type starts the search with an empty bundle.
                switch (getIntent().getExtras().getString("KP商城商品类型")) {
                    case "福利商城":
                        bundle.putString("热搜商品", "热搜商品-福利商城");
                        bundle.putString("KP商城商品类型", "福利商城");
                        break;
                    case "酷养商城":
                        bundle.putString("热搜商品", "热搜商品-酷养商城");
                        bundle.putString("KP商城商品类型", "酷养商城");
                        break;
                    case "会员商城":
                        bundle.putString("热搜商品", "热搜商品-会员商城");
                        bundle.putString("KP商城商品类型", "会员商城");
                        break;
                    case "商品分类":
                        bundle.putString("热搜商品", "热搜商品-酷养商城");
                        bundle.putString("KP商城商品类型", "商品分类");
                        break;
                }
                ActivityUtils.startActivity(bundle, SearchActivity.class);
                break;
            case R.id.rl_kf:
                Bundle bundle1 = new Bundle();
                // The customer-service page URL is read from SPUtils preferences: "flKefu" for
                // 福利商城 and "kpKefu" for 会员商城. For other types the WebView is started without a url
                // extra.
                switch (getIntent().getExtras().getString("KP商城商品类型")) {
                    case "福利商城":
                        bundle1.putString("url", SPUtils.getInstance().getString("flKefu"));
                        break;
                    case "会员商城":
                        bundle1.putString("url", SPUtils.getInstance().getString("kpKefu"));
                        break;
                }
                ActivityUtils.startActivity(bundle1, WebVIewActivity.class);
                break;
        }
    }
}
