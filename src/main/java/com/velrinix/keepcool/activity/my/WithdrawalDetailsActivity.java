/*
 * Shows the user's withdrawal records split across four tabs: all, under review, success and fail.
 * initData puts the four fragments in that order into a ShoppingVpAdapter on a NoScrollViewPager.
 * initMagicIndicator then builds a tab strip whose titles use the same order, because each tab
 * index selects the page with that index. ViewPagerHelper.bind links the strip to the pager, so
 * the indicator follows the selected page.
 */
package com.velrinix.keepcool.activity.my;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.shopping.ShoppingVpAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.fragment.my.WithdrawalAllFragment;
import com.velrinix.keepcool.fragment.my.WithdrawalFailFragment;
import com.velrinix.keepcool.fragment.my.WithdrawalSuccessFragment;
import com.velrinix.keepcool.fragment.my.WithdrawalUnderReviewFragment;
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
 * @Describe 提现明细
 */
public class WithdrawalDetailsActivity extends BaseActivity {

    @BindView(R.id.vp)
    NoScrollViewPager vp;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * The order here must match the title list in initMagicIndicator, since both are addressed by
     * the same index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    ShoppingVpAdapter shoppingVpAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_details;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("提现明细");
        fragments.add(new WithdrawalAllFragment());
        fragments.add(new WithdrawalUnderReviewFragment());
        fragments.add(new WithdrawalSuccessFragment());
        fragments.add(new WithdrawalFailFragment());
        shoppingVpAdapter = new ShoppingVpAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(shoppingVpAdapter);
        // Opens on the "all" tab, index 0.
        vp.setCurrentItem(0);
        initMagicIndicator();
    }

    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }

    /**
     * MagicIndicator
     */
    private void initMagicIndicator() {
        // The titles map one-to-one by index to the fragments added in initData.
        final List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("审核中");
        list.add("成功");
        list.add("失败");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Sets the scroll pivot to a quarter of the strip width, used when the strip scrolls to
        // the selected title.
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the four titles evenly across the strip width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With the list fixed at four entries, this returns 4, which matches the fragment
                // count.
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(WithdrawalDetailsActivity.this, R.color.text_333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(WithdrawalDetailsActivity.this, R.color.color));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                // Tapping a title selects the pager page with the same index, which also moves the
                // indicator through the binding.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline takes the width of the title text rather than the whole tab cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // Lifts the underline 2dp, converted to pixels for the current screen density.
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#17BE6B"));
                indicator.setRoundRadius(5.0f);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Links the strip's selection and scroll state to the pager's page changes.
        ViewPagerHelper.bind(magicIndicator, vp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler in this activity to their views.
        ButterKnife.bind(this);
    }
}
