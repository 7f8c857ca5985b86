/*
 * Hosts the app's five main pages in a pager driven by the bottom navigation bar, and on start
 * asks the server whether a newer version exists. initData fills the fragment list and the
 * item-id-to-position map with matching indexes, gives them to the pager, then links bar and pager
 * both ways. Reselecting a bar item posts a sticky event under the tag "首页" carrying that tab's
 * name, and the 首页 method takes a page name, clears that sticky event and jumps to the matching
 * page.
 */
package com.velrinix.keepcool;

import android.util.SparseIntArray;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.BusUtils;
import com.velrinix.keepcool.adapter.main.VpAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.UpdateBean;
import com.velrinix.keepcool.dialog.UpdatePopupView;
import com.velrinix.keepcool.fragment.mian.ActivityFragment;
import com.velrinix.keepcool.fragment.mian.HomeFragment;
import com.velrinix.keepcool.fragment.mian.MyFragment;
import com.velrinix.keepcool.fragment.mian.ShoppingFragment;
import com.velrinix.keepcool.fragment.mian.TeachingFragment;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.view.NoScrollViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {


    @BindView(R.id.vp)
    NoScrollViewPager vp;
    @BindView(R.id.bnve)
    BottomNavigationViewEx bnve;
    /**
     * Set in initData and cleared in onDestroy only while it still points at this instance, so
     * other classes can reach the current activity.
     */
    public static MainActivity mainActivity;

    private VpAdapter adapter;
    /**
     * 用来存放Fragment
     */
    private List<Fragment> fragments;
    /**
     * 用来存储ItemId所对应的position
     */
    private SparseIntArray items;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Runs asynchronously before the pager is set up; the failure handler is empty, so a
        // network error just means no prompt.
        OkGoUtils.executeRxGet("https://api.server.example/app-dev/xrapi/login/checkUpdate", null, 0, UpdateBean.class)//请求方式和请求url
                .as(OkGoUtils.autoDestroy(getLifecycle()))//绑定生命周期
                .subscribe(new Consumer<UpdateBean>() {
                    @Override
                    public void accept(UpdateBean data) throws Exception {//成功回调
                        if (data.getCode() == 0) {

                            // Any difference triggers the prompt because the names are compared
                            // for equality, not order; a server "1.1.0" against a local "1.1.1"
                            // still shows it.
                            if (!data.getData().getVersion().equals(BuildConfig.VERSION_NAME)) {
                                new XPopup.Builder(MainActivity.this)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(new UpdatePopupView(MainActivity.this, data.getData().getContent(), data.getData().getDownloadURL()))
                                        .show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {//失败回调

                    }
                });


        mainActivity = this;
        //初始化
        fragments = new ArrayList<>(5);
        items = new SparseIntArray(5);
        //关闭动画、移动效果
        bnve.enableAnimation(false);
        bnve.enableShiftingMode(false);
        bnve.enableItemShiftingMode(false);
        //将每一个Item的ItemId和Position加入到集合中
        fragments.add(new HomeFragment());
        fragments.add(new ShoppingFragment());
        fragments.add(new ActivityFragment());
        fragments.add(new TeachingFragment());
        fragments.add(new MyFragment());
        // Item ids map to the same indexes as the fragment list above, so i_activity maps to 2 and
        // position 2 is ActivityFragment; change both together.
        items.put(R.id.i_home, 0);
        items.put(R.id.i_shopping, 1);
        items.put(R.id.i_activity, 2);
        items.put(R.id.i_teaching, 3);
        items.put(R.id.i_my, 4);
        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        //底部导航栏监听
        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Starts at -1 so the very first selection always moves the pager.
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // An id missing from the map yields 0, the SparseIntArray default, which selects
                // the first page.
                int position = items.get(item.getItemId());
                // Only a change of position moves the pager; choosing position 1 twice in a row
                // calls setCurrentItem once.
                if (previousPosition != position) {
                    previousPosition = position;
                    vp.setCurrentItem(position);
                }

                return true;
            }
        });
        bnve.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(MenuItem menuItem) {
                int position = items.get(menuItem.getItemId());
                // Every position posts under the same tag, so receivers tell tabs apart only by
                // the payload; an unmapped position posts nothing.
                switch (position) {
                    case 0:
                        BusUtils.postSticky("首页", "首页");
                        break;
                    case 1:
                        BusUtils.postSticky("首页", "商城");
                        break;
                    case 2:
                        BusUtils.postSticky("首页", "活动");
                        break;
                    case 3:
                        BusUtils.postSticky("首页", "教学");
                        break;
                    case 4:
                        BusUtils.postSticky("首页", "我的");
                        break;
                    default:
                        break;
                }
            }
        });
        //设置ViewPager滑动监听
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar highlight in step when the page changes from a swipe or from code
                // such as 首页.
                bnve.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already hold the reference; clearing only our own keeps it intact.
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }

    /**
     * A name with no case leaves the current page as it is. The sticky event is removed first so
     * it is not handed to this activity again later.
     */
    public void 首页(String string) {
        BusUtils.removeSticky("首页");
        switch (string) {
            case "首页":
                vp.setCurrentItem(0);
                break;
            case "酷养商城":
                vp.setCurrentItem(1);
                break;
            case "活动专区":
                vp.setCurrentItem(2);
                break;
            case "酷养教学":
                vp.setCurrentItem(3);
                break;
        }
    }
}
