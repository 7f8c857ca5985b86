/*
 * Shows the member mall home screen: a banner carousel, two ad images and two goods grids, all
 * filled from one initKpHome request. Banner taps, ad cards and section headers pass a short link
 * code to handleJumpUrl, which maps it to sticky bus events, a new screen or closing this one. Ad
 * clicks read kpHome, which stays null until the request succeeds, so taps before then do nothing.
 */
package com.velrinix.keepcool.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.BannerActivity;
import com.velrinix.keepcool.activity.WebVIewActivity;
import com.velrinix.keepcool.activity.home.kps.MemberGoodsListActivity;
import com.velrinix.keepcool.activity.home.practise.PractiseActivity;
import com.velrinix.keepcool.adapter.main.ImageAdapter;
import com.velrinix.keepcool.adapter.main.home.MemberGoodsAdapter;
import com.velrinix.keepcool.adapter.main.home.WelfareGoodsAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.KpHome;
import com.velrinix.keepcool.utils.GlideUtils;
import com.velrinix.keepcool.utils.GridDividerItemDecoration;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.ScaleInTransformer;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class KPShopActivityActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.rl_MemberGoods)
    RelativeLayout rlMemberGoods;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.rl_WelfareGoods)
    RelativeLayout rlWelfareGoods;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.cv_member_mall)
    CardView cvMemberMall;
    @BindView(R.id.cv_WelfareMall)
    CardView cvWelfareMall;

    MemberGoodsAdapter memberGoodsAdapter;
    WelfareGoodsAdapter welfareGoodsAdapter;
    /**
     * Item spacing in pixels; getDimension returns a float and the cast drops the fraction.
     */
    int space;

    /**
     * Null until initKpHome succeeds; onClick checks for this before reading ad links.
     */
    KpHome kpHome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_k_p_shop_activity;
    }
    /**
     * Banner images and their links are kept as parallel lists, so index i of one belongs with
     * index i of the other.
     */
    List<Object> bannerIconlist = new ArrayList<>();
    List<String> bannerPathlist = new ArrayList<>();

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("会员商城");
        space = (int) getResources().getDimension(R.dimen.recycle_view_space);
        memberGoodsAdapter = new MemberGoodsAdapter();
        rv.addItemDecoration(new GridDividerItemDecoration(space, space, true));
        // Both goods grids use two columns.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(memberGoodsAdapter);

        welfareGoodsAdapter = new WelfareGoodsAdapter();
        rv2.addItemDecoration(new GridDividerItemDecoration(space, space, true));
        rv2.setLayoutManager(new GridLayoutManager(this, 2));
        rv2.setAdapter(welfareGoodsAdapter);

        OkGoUtils.excuteGet("https://api.example/dev/xrapi/kp/initKpHome",null, 1, new StrCallback() {
            @Override
            public void requestOk(String resp) {
                kpHome = FastJsonUtils.getModel(resp, KpHome.class);
                GlideUtils.loadImageView(KPShopActivityActivity.this,ivImage,kpHome.getData().getMemberAd().getImg());
                GlideUtils.loadImageView(KPShopActivityActivity.this,ivImage2,kpHome.getData().getWelfareAd().getImg());
                // Filling both lists in one loop keeps the image at each position matched to its
                // link.
                for (KpHome.DataBean.BaseSlideListBean baseSlideListBean : kpHome.getData().getBaseSlideList()) {
                    bannerIconlist.add(baseSlideListBean.getImg());
                    bannerPathlist.add(baseSlideListBean.getUrl());
                }
                setBanner(bannerIconlist, bannerPathlist);

                // setNewInstance replaces whatever each adapter held with the lists from the
                // response.
                memberGoodsAdapter.setNewInstance(kpHome.getData().getHyGoodsList());
                welfareGoodsAdapter.setNewInstance(kpHome.getData().getFlGoodsList());
            }

            @Override
            public void requestError(String resp, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Configures the carousel with rounded 8 dp corners, a scale page transformer, a centred
     * circle indicator and a 2000 ms scroll time, and maps each tap to the link at the same
     * position.
     */
    private void setBanner(List<Object> listImg, List<String> pathlist) {
        banner.setAdapter(new ImageAdapter(listImg, 8))
                .setBannerRound(BannerUtils.dp2px(8))
                .addPageTransformer(new ScaleInTransformer())
                .setIndicator(new CircleIndicator(this))
                .setScrollTime(2000)
                .setIndicatorNormalColorRes(R.color.white)
                .setIndicatorSelectedColorRes(R.color.black)
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                Bundle bundle = new Bundle();
                // A slide without a link does nothing on tap.
                if (pathlist.get(position)==null){
                    return;
                }
                // Surrounding whitespace is trimmed so the code can match the cases in
                // handleJumpUrl.
                String openLink = pathlist.get(position).trim();
                handleJumpUrl(openLink);
            }
        });
    }

    /**
     * The member card, member header and search bar all open the member ad link; the welfare card
     * and header open the welfare ad link.
     */
    @OnClick({R.id.toolbar, R.id.cv_member_mall, R.id.rl_MemberGoods, R.id.rl_WelfareGoods, R.id.ll_search,
            R.id.cv_WelfareMall,R.id.rl_kf})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.cv_member_mall:
            case R.id.rl_MemberGoods:
            case R.id.ll_search:
                // Skips the tap while kpHome has not loaded or the ad has no link, since
                // handleJumpUrl cannot take a null link.
                if (kpHome == null || kpHome.getData().getMemberAd().getUrl() == null) {
                    return;
                }
                handleJumpUrl(kpHome.getData().getMemberAd().getUrl());
                break;
            case R.id.cv_WelfareMall:
            case R.id.rl_WelfareGoods:
                if (kpHome == null || kpHome.getData().getWelfareAd().getUrl() == null) {
                    return;
                }
                handleJumpUrl(kpHome.getData().getWelfareAd().getUrl());
                break;
            case R.id.rl_kf://客服
                bundle = new Bundle();
                // The customer service page URL is read from SharedPreferences key "kpKefu" and
                // shown in WebVIewActivity.
                bundle.putString("url", SPUtils.getInstance().getString("kpKefu"));
                ActivityUtils.startActivity(bundle, WebVIewActivity.class);
                break;
        }
    }

    /**
     * Maps a link code to navigation: some post a sticky "首页" event and close this screen, some
     * open another screen, and anything unmatched goes to BannerActivity. The link must be
     * non-null, since both contains() and the string switch would throw on null.
     */
    public void handleJumpUrl(String link) {
        String[] typeIds = new String[0];
        // "typeId=<id>" links carry the category id after "="
        if (link.contains("typeId=")) {
            // For example "typeId=42" splits into ["typeId", "42"], so link becomes "typeId" and
            // typeIds[1] is "42".
            typeIds = link.split("=");
            link = typeIds[0];
        }
        Bundle bundle = new Bundle();
        switch (link) {
            case "kysc":
                // The "首页" sticky event carries the section name, and this screen finishes.
                BusUtils.postSticky("首页", "酷养商城");
                finish();
                break;
            case "kpsc":
                // Starts a new instance of this same screen.
                ActivityUtils.startActivity(KPShopActivityActivity.class);
                break;
            case "hysc":
                // The other three category keys are cleared first so only the one posted below
                // stays sticky.
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("商品分类");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("会员商城", "");
                bundle.putString("KP商城商品类型", "会员商城");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            case "kyjx":
                BusUtils.postSticky("首页", "酷养教学");
                finish();
                break;
            case "hdsy":
                BusUtils.postSticky("首页", "活动专区");
                finish();
                break;
            case "flsc":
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
            // Reached only through the "typeId=" split above; the category id is committed to
            // SharedPreferences before the goods list opens.
            case "typeId"://兼容商品分类功能
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("商品分类", "");
                SPUtils.getInstance().put("typeId",typeIds[1],true);
                bundle.putString("KP商城商品类型", "商品分类");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            // This link contains no "typeId=", so it is matched whole and stores an empty typeId.
            case "pageId=123"://兼容商品分类功能
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("商品分类", "");
                SPUtils.getInstance().put("typeId","",true);
                bundle.putString("KP商城商品类型", "商品分类");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            default:
                // Unknown codes, such as a full web link, are passed unchanged as "type" to
                // BannerActivity.
                bundle.putString("type", link);
                ActivityUtils.startActivity(bundle, BannerActivity.class);
                break;
        }
    }

}
