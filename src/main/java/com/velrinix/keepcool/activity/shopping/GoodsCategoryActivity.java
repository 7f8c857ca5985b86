/*
 * Lists the shop's goods categories as vertical tabs, each paired with a page in a ViewPager2.
 * requestGood fetches the categories into parallel name and id lists. setType then builds one
 * ClassifyItmeFragment per category and links tabs and pages both ways. When a page is selected,
 * its category id is posted as a sticky BusUtils event under the 商品分类 tag. A toolbar icon posts
 * layout-mode strings on EventBus, the search row opens SearchActivity, and sticky events are
 * removed in onDestroy.
 */
package com.velrinix.keepcool.activity.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.home.kps.SearchActivity;
import com.velrinix.keepcool.adapter.shopping.ClassfiyMenuTabAdapter;
import com.velrinix.keepcool.adapter.shopping.MyPagerAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.GoodTypeList;
import com.velrinix.keepcool.fragment.shopping.ClassifyItmeFragment;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

public class GoodsCategoryActivity extends BaseActivity {
    public static final int LIST_COLUMN_DOUBLE = 2;
    public static final int LIST_COLUMN_SINGLE = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vt)
    VerticalTabLayout vt;
    @BindView(R.id.vp2)
    ViewPager2 vp2;
    private List<Fragment> fragmentList = new ArrayList<>();

    @BindView(R.id.iv_vertical)
    ImageView ivVertical;
    /**
     * Current layout mode behind the toggle icon; it is false at start, so the first tap posts
     * "vertical".
     */
    boolean Vertical = false;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Category names and ids, index-aligned with each other and with the fragment pages.
     */
    List<String> typeNameList = new ArrayList<>();
    List<String> typeIdList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_category;
    }


    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("商品分类");
        requestGood();
    }

    /**
     * Must run after both lists are filled, since the fragment count, the tab labels and the page
     * ids all come from them.
     */
    private void setType() {
        for (int i = 0; i < typeNameList.size(); i++) {
            fragmentList.add(new ClassifyItmeFragment());
        }
        vt.setTabAdapter(new ClassfiyMenuTabAdapter(typeNameList, this));

        // Swiping is off, so the pager moves only when a tab is selected.
        vp2.setUserInputEnabled(false);
        vp2.setAdapter(new MyPagerAdapter(this, fragmentList, typeNameList));
        vt.setIndicatorColor(getResources().getColor(R.color.color));
        // Keeps one page on each side of the current one alive.
        vp2.setOffscreenPageLimit(1);
        vt.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Skips the page change when the pager view is null.
                if (vp2 != null && vp2.getAdapter().getItemCount() >= position) {
                    vp2.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
            }
        });
        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tab highlight in step with the page.
                vt.setTabSelected(position, true);

                // Sticky, so a subscriber that registers after this post still receives the latest
                // category id. The id comes from typeIdList at the same index as the page.
                BusUtils.postSticky("商品分类", typeIdList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    private void requestGood() {
        OkGoUtils.excuteGet("https://shop.example/api-dev/xrapi/dtGoods/getDtTypeList", null, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                GoodTypeList goodTypeList = FastJsonUtils.getModel(rsp, GoodTypeList.class);
                // Cleared before refilling so a repeated load does not duplicate categories.
                typeNameList.clear();
                typeIdList.clear();
                for (GoodTypeList.DataBean.DtTypeListBean dtTypeListBean : goodTypeList.getData().getDtTypeList()) {
                    typeNameList.add(dtTypeListBean.getName());
                    typeIdList.add(dtTypeListBean.getTypeId() + "");
                }
                setType();
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    @OnClick({R.id.toolbar, R.id.iv_vertical, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.iv_vertical:
                if (Vertical) {
                    // Each tap posts the opposite mode string and swaps the icon, so the flag, the
                    // icon and the last posted mode stay in step.
                    EventBus.getDefault().post("horizontal");
                    ivVertical.setImageResource(R.drawable.horizontal);
                    Vertical = false;
                } else {

                    ivVertical.setImageResource(R.drawable.vertical);
                    Vertical = true;
                    EventBus.getDefault().post("vertical");
                }
                break;
            case R.id.ll_search:
                Bundle bundle = new Bundle();
                // Passes two labels to SearchActivity through the launching bundle.
                bundle.putString("热搜商品","热搜商品-酷养商城");
                bundle.putString("KP商城商品类型","酷养商城");
                ActivityUtils.startActivity(bundle, SearchActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the sticky events under both tags so they are not replayed to subscribers after
        // this screen is gone.
        BusUtils.removeSticky("商品分类");
        BusUtils.removeSticky("酷养商城");
    }
}
