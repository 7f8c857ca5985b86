/*
 * Shows KYM records in three tabs: the pager holds the all, income and expense fragments in that
 * order, and a MagicIndicator title strip above it is built from a matching list of three titles.
 * initData builds the pages first and initMagicIndicator then connects the strip. Tapping a title
 * sets the pager's page, and ViewPagerHelper feeds page changes back to the strip so both stay in
 * step.
 */
package com.velrinix.keepcool.activity.home.practise;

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
import com.velrinix.keepcool.fragment.mian.practise.AllFragment;
import com.velrinix.keepcool.fragment.mian.practise.ExpendFragment;
import com.velrinix.keepcool.fragment.mian.practise.IncomeFragment;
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

public class SpringWaterActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;
    ShoppingVpAdapter shoppingVpAdapter;

    /**
     * Page order here must match the title order in initMagicIndicator, since one tab index
     * selects both a title and a page.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spring_water;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("KYM流水明细");
        fragments.add(new AllFragment());
        fragments.add(new IncomeFragment());
        fragments.add(new ExpendFragment());
        shoppingVpAdapter = new ShoppingVpAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(shoppingVpAdapter);
        viewPager.setCurrentItem(0);
        // With three pages, a limit of 2 keeps every other page within range from any position, so
        // all three fragments keep their views while tabs switch.
        viewPager.setOffscreenPageLimit(2);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        List<String> str_list = new ArrayList<>();
        str_list.add("全部");
        str_list.add("收入");
        str_list.add("支出");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the three titles share the strip's full width instead of scrolling as
        // a row.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // str_list is never null here, so this always returns 3.
                return str_list == null ? 0 : str_list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(str_list.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(SpringWaterActivity.this, R.color.text_333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(SpringWaterActivity.this, R.color.color));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Changing the page is enough here, because the binding made by
                        // ViewPagerHelper moves the indicator to match.
                        viewPager.setCurrentItem(index);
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
        // Forwards the pager's scroll and selection events to the strip, which is how both swipes
        // and setCurrentItem calls update the highlighted title.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * A tap anywhere on the toolbar closes the screen.
     */
    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }
}
