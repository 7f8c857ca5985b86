/*
 * Shows a product list for one store type, passed in the launching intent's extras, as four
 * swipeable fragment pages under a tab bar. initData builds the fragments and the pager adapter,
 * then calls initMagicIndicator. Its tab titles map to pager pages by index, and ViewPagerHelper
 * keeps tabs and pages in step. Tapping the layout toggle posts a plain string on the default
 * EventBus. Tapping the search area forwards the same store type to SearchActivity in a bundle.
 */
package com.velrinix.keepcool.activity.home.kps.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.home.kps.SearchActivity;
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

public class KeepCoolShoppinglistActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_vertical)
    ImageView ivVertical;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    MyViewPager viewPager;
    @BindView(R.id.rl_kf)
    RelativeLayout rlKf;
    ShoppingVpAdapter shoppingVpAdapter;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tracks which layout the toggle last requested. It is false until the first tap, which posts
     * "horizontal" and sets it to true. The next tap posts "vertical" and sets it back.
     */
    boolean Vertical = false;
    public static final int LIST_COLUMN_SINGLE = 1;
    public static final int LIST_COLUMN_DOUBLE = 2;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_cool_shoppinglist;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("商品列表");
        // Page order here is the tab order: indexes 0 to 3 must line up with the four titles built
        // in initMagicIndicator.
        fragments.add(new SyntheSizeFragment());
        fragments.add(new NewProductFragment());
        fragments.add(new SellFragment());
        fragments.add(new PriceFragment());
        shoppingVpAdapter = new ShoppingVpAdapter(getSupportFragmentManager(), fragments);
        // The launching intent must carry extras holding this store-type key. onClick reads the
        // same value again to build the search bundle.
        shoppingVpAdapter.setId(getIntent().getExtras().getString("KP商城商品类型"));
        viewPager.setAdapter(shoppingVpAdapter);
        viewPager.setCurrentItem(0);
        // With four pages the limit is 3, so every fragment stays alive off screen and switching
        // tabs does not recreate any of them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        initMagicIndicator();
    }


    private void initMagicIndicator() {
        List<String> list = new ArrayList<>();
        list.add("综合");
        list.add("新品");
        list.add("销量");
        list.add("价格");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the four titles across the full width of the indicator.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context,  int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(KeepCoolShoppinglistActivity.this, R.color.text_333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(KeepCoolShoppinglistActivity.this, R.color.color));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is both the tab position and the fragment's position in the pager,
                        // so tapping a title jumps straight to its page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title text rather than the whole
                // tab. The 2dp offset is converted to pixels for the screen density.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#17BE6B"));
                indicator.setRoundRadius(5F);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the highlighted tab in step when the user swipes pages instead of tapping titles.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.toolbar, R.id.iv_vertical, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_vertical:
                // The icon always matches the layout just posted. For example, the first tap posts
                // "horizontal", shows the horizontal drawable and sets Vertical to true.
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
            case R.id.toolbar:
                finish();
                break;
            case R.id.ll_search:
                Bundle bundle = new Bundle();
                // The store-type extra must be non-null here, because switching on a null String
                // throws. The forwarded bundle repeats the current type plus a matching hot-search
                // key. "商品分类" reuses the 酷养商城 hot-search value but keeps its own type. Any other
                // type leaves the bundle empty, and SearchActivity still starts.
                switch (getIntent().getExtras().getString("KP商城商品类型")) {
                    case "会员商城":
                        bundle.putString("热搜商品", "热搜商品-会员商城");
                        bundle.putString("KP商城商品类型", "会员商城");
                        break;
                    case "福利商城":
                        bundle.putString("热搜商品", "热搜商品-福利商城");
                        bundle.putString("KP商城商品类型", "福利商城");
                        break;
                    case "酷养商城":
                        bundle.putString("热搜商品", "热搜商品-酷养商城");
                        bundle.putString("KP商城商品类型", "酷养商城");
                        break;
                    case "商品分类":
                        bundle.putString("热搜商品", "热搜商品-酷养商城");
                        bundle.putString("KP商城商品类型", "商品分类");
                        break;
                }
                ActivityUtils.startActivity(bundle,SearchActivity.class);
                break;

        }
    }

}
