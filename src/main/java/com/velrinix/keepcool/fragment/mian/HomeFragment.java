/*
 * Builds the home tab. initView sets up two two-column grids. Each onResume, and a "首页" bus value,
 * runs requestData, which fetches one Home response, stores it in bean and fills the ad images,
 * slide banner, project grid, goods grid and notice marquee from it. Clicks on ad cards, banner
 * slides and notice items read from that stored bean or from lists built during the last response,
 * and go either through handleJumpUrl or straight to detail activities. handleJumpUrl maps a jump
 * code to a sticky bus post, a direct activity start, or BannerActivity for unknown codes. Views
 * are filled only in the success callback, so ad clicks before the first response do nothing.
 */
package com.velrinix.keepcool.fragment.mian;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.BannerActivity;
import com.velrinix.keepcool.activity.home.KPShopActivityActivity;
import com.velrinix.keepcool.activity.home.NoticeDetailsActivity;
import com.velrinix.keepcool.activity.home.NoticeListActivity;
import com.velrinix.keepcool.activity.home.kps.MemberGoodsListActivity;
import com.velrinix.keepcool.activity.home.practise.PractiseActivity;
import com.velrinix.keepcool.activity.shopping.AfterShoppingActivity;
import com.velrinix.keepcool.activity.shopping.GoodsCategoryActivity;
import com.velrinix.keepcool.adapter.main.HomeMerchandiseAdapter;
import com.velrinix.keepcool.adapter.main.ImageAdapter;
import com.velrinix.keepcool.adapter.main.TopAdapter;
import com.velrinix.keepcool.app.MyApplication;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.Home;
import com.velrinix.keepcool.dialog.LoadingDialogView;
import com.velrinix.keepcool.utils.GlideUtils;
import com.velrinix.keepcool.utils.GridDividerItemDecoration;
import com.velrinix.keepcool.utils.Utils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.ScaleInTransformer;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv2)
    RecyclerView rv2;

    /**
     * Holds the merchant project items from each response; it is created in initView, so
     * requestData relies on initView having run first.
     */
    TopAdapter topAdapter;
    HomeMerchandiseAdapter merchandiseAdapter;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.simpleMarqueeView)
    SimpleMarqueeView simpleMarqueeView;
    /**
     * Latest successful response; it stays null until the first one arrives, which is why every ad
     * click checks it before reading.
     */
    Home bean;
    @BindView(R.id.iv_kpAd)
    ImageView ivKpAd;
    @BindView(R.id.cv_kpAd)
    CardView cvKpAd;
    @BindView(R.id.iv_keepCoolAd)
    ImageView ivKeepCoolAd;
    @BindView(R.id.cv_keepCoolAd)
    CardView cvKeepCoolAd;
    @BindView(R.id.iv_practiseAd)
    ImageView ivPractiseAd;
    @BindView(R.id.cv_practise)
    CardView cvPractise;
    @BindView(R.id.iv_teachingAd)
    ImageView ivTeachingAd;
    @BindView(R.id.cv_teachingAd)
    CardView cvTeachingAd;
    @BindView(R.id.iv_activityAd)
    ImageView ivActivityAd;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    Bundle bundle;
    @BindView(R.id.ll_notice_more)
    LinearLayout llNoticeMore;
    /**
     * Pixel spacing from recycle_view_space, used only for the divider decoration on rv.
     */
    int space;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        tvTitle.setText("酷养");
        // getDimension returns pixels as a float, and the cast drops the fraction.
        space = (int) getResources().getDimension(R.dimen.recycle_view_space);
        merchandiseAdapter = new HomeMerchandiseAdapter();
        rv2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv2.setAdapter(merchandiseAdapter);


        // The goods id is made a string by concatenation, so it travels as the string extra
        // "goodsId".
        merchandiseAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", "" + merchandiseAdapter.getItem(position).getGoodsId());
            ActivityUtils.startActivity(bundle, AfterShoppingActivity.class);
        });
        topAdapter = new TopAdapter();
        // Only rv gets this spacing; the goods grid in rv2 has no decoration.
        rv.addItemDecoration(new GridDividerItemDecoration(space, space, true));
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(topAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen refreshes all home data and
        // shows the loading dialog again.
        requestData();
    }

    @OnClick({R.id.cv_kpAd, R.id.cv_keepCoolAd, R.id.cv_practise, R.id.cv_teachingAd, R.id.iv_activityAd, R.id.ll_more, R.id.ll_notice_more})
    public void onClick(View view) {
        // Each of the five ad cases needs bean, its data and that ad to be non-null, so a click on
        // an absent ad is ignored. The last two cases open their screens without needing any data.
        switch (view.getId()) {
            case R.id.cv_kpAd:
                if (bean != null && bean.getData() != null && bean.getData().getKpAd() != null) {
                    handleJumpUrl(bean.getData().getKpAd().getUrl());
                }
                break;
            case R.id.cv_keepCoolAd:
                if (bean != null && bean.getData() != null && bean.getData().getKeepCoolAd() != null) {
                    handleJumpUrl(bean.getData().getKeepCoolAd().getUrl());
                }
                break;
            case R.id.cv_practise:
                if (bean != null && bean.getData() != null && bean.getData().getPractiseAd() != null) {
                    handleJumpUrl(bean.getData().getPractiseAd().getUrl());
                }
                break;
            case R.id.cv_teachingAd:
                if (bean != null && bean.getData() != null && bean.getData().getTeachingAd() != null) {
                    handleJumpUrl(bean.getData().getTeachingAd().getUrl());
                }
                break;
            case R.id.iv_activityAd:
                if (bean != null && bean.getData() != null && bean.getData().getActivityAd() != null) {
                    handleJumpUrl(bean.getData().getActivityAd().getUrl());
                }
                break;
            case R.id.ll_more:
                startActivity(new Intent(getContext(), GoodsCategoryActivity.class));
                break;
            case R.id.ll_notice_more:
                startActivity(new Intent(getContext(), NoticeListActivity.class));
                break;
        }
    }

    /**
     * Removes the sticky "首页" event first, so the same sticky value is not handled again. It then
     * reloads only when the value is "首页". Values posted by handleJumpUrl under this key, such as
     * "活动专区", fall through here with no effect.
     */
    public void 首页(String position) {
        BusUtils.removeSticky("首页");
        switch (position) {
            case "首页":
                // The notice list is emptied here before a reload.
                noiceList.clear();
                requestData();
                break;
        }
    }


    private void requestData() {
        // The body is parsed into Home. waitLoading shows a LoadingDialogView while the request
        // runs, and autoDestroy ties the subscription to this fragment's lifecycle.
        OkGoUtils.executeRxGet("https://api.example/ky-dev/xrapi/home/initHome", null, 1, Home.class)
                .compose(OkGoUtils.waitLoading(new LoadingDialogView(requireContext())))
                .as(OkGoUtils.autoDestroy(getLifecycle()))
                .subscribe(home -> {
                    bean = home;
                    Home.DataBean dataBean = bean.getData();
                    if (dataBean != null) {
                        // A missing ad gives GlideUtils an empty string as its image address
                        // instead of dereferencing null.
                        GlideUtils.loadImageView(MyApplication.getContext(), ivKpAd, dataBean.getKpAd() == null ? "" : dataBean.getKpAd().getImg());
                        GlideUtils.loadImageView(MyApplication.getContext(), ivKeepCoolAd, dataBean.getKeepCoolAd() == null ? "" : dataBean.getKeepCoolAd().getImg());
                        GlideUtils.loadImageView(MyApplication.getContext(), ivPractiseAd, dataBean.getPractiseAd() == null ? "" : dataBean.getPractiseAd().getImg());
                        GlideUtils.loadImageView(MyApplication.getContext(), ivTeachingAd, dataBean.getTeachingAd() == null ? "" : dataBean.getTeachingAd().getImg());
                        // Unlike the four calls above, this one also guards against a null img
                        // inside a present ad.
                        GlideUtils.loadImageView(MyApplication.getContext(), ivActivityAd, dataBean.getActivityAd() != null && dataBean.getActivityAd().getImg() != null ? dataBean.getActivityAd().getImg() : "");
                        // setBanner reads the bean field, so it must run after bean is assigned at
                        // the top of this callback.
                        setBanner();
                        topAdapter.setList(dataBean.getMerchantProjectList());
                        merchandiseAdapter.setNewInstance(dataBean.getGoodsList());
                        // When the notice list is null or empty, the marquee keeps whatever it
                        // showed after the previous response.
                        if (Utils.safeListSize(dataBean.getBaseNoiceList()) > 0) {
                            // Clearing first stops repeated loads from appending the same titles
                            // again.
                            noiceList.clear();
                            for (Home.DataBean.BaseNoiceListBean baseNoiceListBean : dataBean.getBaseNoiceList()) {
                                noiceList.add(baseNoiceListBean.getTitle());
                            }
                            SimpleMF<String> marqueeFactory = new SimpleMF<String>(getContext());
                            marqueeFactory.setData(noiceList);
                            simpleMarqueeView.setMarqueeFactory(marqueeFactory);
                            simpleMarqueeView.startFlipping();

                            simpleMarqueeView.setOnItemClickListener(new com.gongwen.marqueen.util.OnItemClickListener() {
                                @Override
                                public void onItemClickListener(View mView, Object mData, int mPosition) {
                                    Bundle bundle = new Bundle();
                                    // The position is wrapped by the list size: with 3 notices,
                                    // position 4 maps to index 1. The listener captures dataBean
                                    // from this response, so the ids match the titles set just
                                    // above.
                                    bundle.putInt("noiceId", dataBean.getBaseNoiceList().get(mPosition % dataBean.getBaseNoiceList().size()).getNoiceId());
                                    ActivityUtils.startActivity(bundle, NoticeDetailsActivity.class);
                                }
                            });
                        }
                    }
                }, (throwable) -> {
                    // 请求失败时不做处理
                });
    }

    /**
     * These two lists run in parallel: index i of the image list and of the URL list describe the
     * same slide. Both are rebuilt on every setBanner call.
     */
    List<Object> bannerImglist = new ArrayList<>();
    List<String> bannerUrlList = new ArrayList<>();
    /**
     * Final and reused as the marquee's data source, so it is cleared rather than replaced before
     * each refill.
     */
    final List<String> noiceList = new ArrayList<>();


    private void setBanner() {
        bannerUrlList.clear();
        bannerImglist.clear();
        // Appending "" turns a null img or url into the text "null". The click handler below
        // relies on that.
        for (Home.DataBean.BaseSlideListBean slide_list : bean.getData().getBaseSlideList()) {
            bannerImglist.add(slide_list.getImg() + "");
            bannerUrlList.add(slide_list.getUrl() + "");
        }
        banner.setAdapter(new ImageAdapter(bannerImglist, 8))
                .setBannerRound(BannerUtils.dp2px(8))
                .addPageTransformer(new ScaleInTransformer())
                .setIndicator(new CircleIndicator(getActivity()))
                .setScrollTime(2000)
                //设置指示器(未选中的指示器颜色)
                .setIndicatorNormalColorRes(R.color.white)
                //设置指示器(选中的指示器颜色)
                .setIndicatorSelectedColorRes(R.color.black)
                //添加生命周期观察者
                .addBannerLifecycleObserver(this)
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // A slide whose url was null was stored as the text "null", so its click is
                // dropped.
                if (bannerUrlList.get(position).equals("null")) {
                    return;
                }
                handleJumpUrl(bannerUrlList.get(position));
            }
        });
    }

    /**
     * Takes a jump code from an ad or slide and returns early on an empty code. A code containing
     * "typeId=" is cut down to its key before the switch. Some codes post a sticky BusUtils value
     * for other receivers, some start an activity directly, and any unmatched code opens
     * BannerActivity.
     */
    public void handleJumpUrl(String urlType) {
        Log.e("hui", String.valueOf(urlType));
        if (Utils.isEmpty(urlType)) {
            return;
        }

        String str[] = new String[0];
        // Example: "typeId=42" splits into ["typeId","42"], so urlType becomes "typeId" and "42"
        // is saved in that case below. "pageId=123" has no "typeId=" and is matched whole.
        if (urlType.contains("typeId=")) {
            str = urlType.split("=");
            urlType = str[0];
        }

        Bundle bundle = new Bundle();
        switch (urlType) {
            case "hdsy":
                // 跳转的活动专区
                BusUtils.postSticky("首页", "活动专区");
                break;
            case "kysc":
                // 跳转的酷养商城
                BusUtils.postSticky("首页", "酷养商城");
                break;
            case "lgmj":
                ActivityUtils.startActivity(PractiseActivity.class);
                break;
            case "kyjx":
                BusUtils.postSticky("首页", "酷养教学");
                break;
            case "kpsc":
                ActivityUtils.startActivity(KPShopActivityActivity.class);
                break;
            case "flsc":
                // Clears the other three list keys before posting its own, so of these four sticky
                // keys only "福利商城" remains set.
                BusUtils.removeSticky("商品分类");
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("福利商城", "");
                bundle.putString("KP商城商品类型", "福利商城");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            case "hysc":
                // Same pattern as the case above, leaving only "会员商城" sticky among the four keys.
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("商品分类");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("会员商城", "");
                bundle.putString("KP商城商品类型", "会员商城");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            case "pageId=123":
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("商品分类", "");
                // Stores an empty typeId with a synchronous commit, replacing any id left by an
                // earlier "typeId=" jump.
                SPUtils.getInstance().put("typeId", "", true);
                bundle.putString("KP商城商品类型", "商品分类");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            case "typeId":
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("商品分类", "");
                // Stores the part after "=" as the typeId, overwriting any earlier value. The
                // extra then tells MemberGoodsListActivity which list type was chosen.
                SPUtils.getInstance().put("typeId", str[1], true);
                bundle.putString("KP商城商品类型", "商品分类");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            default:
                // 其他类型交给 BannerActivity 打开
                bundle.putString("type", urlType);
                ActivityUtils.startActivity(bundle, BannerActivity.class);
                break;
        }
    }

}
