/*
 * Base for screens made of a title bar, a tab strip and a non-swipeable pager. Subclasses
 * implement initPages, which sets the title and calls page once per tab. initData runs initPages
 * before it builds the pager adapter and the indicator, so both are built from what initPages
 * added. The fragments and titles lists are filled together and read by index: the adapter takes
 * the fragments and the navigator takes the titles. ViewPagerHelper.bind keeps the indicator in
 * step with the pager. Tapping a title switches the page, and tapping the toolbar closes the
 * screen.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.shopping.ShoppingVpAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.view.NoScrollViewPager;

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

/**
 * 标题 + 标签页的页面（布局同 KPOrderActivity）：子类在 initPages 中设标题并逐个加入页面与标签
 */
public abstract class TabsActivity extends BaseActivity {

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

    /**
     * Pages and their tab titles, kept in the same order, so index i in one list matches index i
     * in the other.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    ShoppingVpAdapter shoppingVpAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_k_p_order;
    }

    protected abstract void initPages();

    /**
     * Call only from initPages, because initData reads both lists right after initPages returns to
     * create the adapter and the navigator.
     */
    protected void page(Fragment fragment, String title) {
        fragments.add(fragment);
        list.add(title);
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        // Runs before the adapter and navigator are built, so both see every page the subclass
        // added.
        initPages();

        shoppingVpAdapter = new ShoppingVpAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(shoppingVpAdapter);
        vp.setCurrentItem(0);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);

        // Adjust mode is on, so the navigator fits all titles into the strip's width instead of
        // letting the strip scroll.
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
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(TabsActivity.this, R.color.text_333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(TabsActivity.this, R.color.color));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures the index passed to getTitleView, so each title
                        // switches the pager to its own page.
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
                // The line colour is fixed here, while the title colours come from resources.
                indicator.setColors(Color.parseColor("#17BE6B"));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and selection events to the indicator, so the
        // highlighted title follows the page.
        ViewPagerHelper.bind(magicIndicator, vp);
    }

    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }

}
