/*
 * Shows one shop product and lets the user share it, open its specification popup or move to the
 * cart, home or customer-service screens. initData reads the type and goodsId extras, wires a
 * three-page pager of details, parameters and reviews fragments, sets up the share popup, and only
 * then calls requestGood. requestGood fetches the product asynchronously, stores it in bean, fills
 * the name, price, stock and sales texts, and builds the banner list with the video entry first
 * when there is one. Share and the buy, specification and add-to-cart actions read bean, so they
 * do nothing until the load succeeds. Tapping a tab header and swiping the pager set the same
 * header highlight, and onPause stops banner video playback.
 */
package com.velrinix.keepcool.activity.shopping;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.WebVIewActivity;
import com.velrinix.keepcool.activity.home.kps.SearchActivity;
import com.velrinix.keepcool.adapter.main.VedioImageAdapter;
import com.velrinix.keepcool.adapter.shopping.ShoppingVpAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.BannerBean;
import com.velrinix.keepcool.bean.GoodsDetails;
import com.velrinix.keepcool.dialog.SharePopupView2;
import com.velrinix.keepcool.dialog.SpecificationPopupView;
import com.velrinix.keepcool.fragment.shopping.CommodityDetailsFragment;
import com.velrinix.keepcool.fragment.shopping.CommodityParametersFragment;
import com.velrinix.keepcool.fragment.shopping.ReviewsFragment;
import com.velrinix.keepcool.utils.ClickListener;
import com.velrinix.keepcool.utils.HttpCallBackListener;
import com.velrinix.keepcool.utils.MyViewPager;
import com.velrinix.keepcool.utils.Utils;
import com.velrinix.keepcool.utils.WXShare;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.ScaleInTransformer;
import com.youth.banner.util.BannerUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Product detail screen. It loads one product by the goodsId extra, fills the price and stock
 * fields, and sets up a banner with an optional leading video. It also shows the details,
 * parameters and reviews pages and handles sharing to WeChat, the cart, buying and going home.
 */
public class AfterShoppingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.v_details)
    View vDetails;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.v_param)
    View vParam;
    @BindView(R.id.ll_param)
    LinearLayout llParam;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.v_evaluate)
    View vEvaluate;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.vp)
    MyViewPager vp;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_originalprice)
    TextView tvOriginalprice;
    @BindView(R.id.tv_saleprice)
    TextView tvSaleprice;
    @BindView(R.id.tv_ctp)
    TextView tvCtp;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_salenum)
    TextView tvSalenum;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.rl_specification)
    RelativeLayout rlSpecification;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout llShoppingCart;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Banner entries in display order. requestGood appends to this list and then hands it to
     * setBanner, which is called once from initData.
     */
    List<BannerBean> imgList = new ArrayList<>();
    /**
     * Created only in setBanner, so it stays null until a product loads; onPause checks for null
     * for that reason.
     */
    VedioImageAdapter imgAdapter;
    /**
     * Holds the three page fragments. Its id is set to the product id at start and again on every
     * tab change, whether by tap or swipe.
     */
    ShoppingVpAdapter vpAdapter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Both keep their empty-string defaults when the intent has no extras; when the extras exist
     * but lack a key, Bundle.getString returns null instead.
     */
    String type = "";
    String goodsId = "";
    /**
     * The loaded product. It is null until requestGood's success callback sets it, and stays null
     * if the response has no data or no goods.
     */
    GoodsDetails.DataBean.GoodsGoodsBean bean;
    WXShare share;
    SharePopupView2 sharePopupView2;
    /**
     * Taken from WXShare once in initData and used by both share branches to send their requests.
     */
    private IWXAPI api;
    WXWebpageObject webpageObject;
    WXMediaMessage msg;
    SendMessageToWX.Req req;
    WXImageObject imgObj;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_shopping;
    }

    @Override
    protected void initData() {
        // Extras are read first so that goodsId is already known when the pager adapter is given
        // its id below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            goodsId = bundle.getString("goodsId");
        }
        share = new WXShare(this);
        api = share.getApi();
        sharePopupView2 = new SharePopupView2(this);

        ivBack.setVisibility(View.VISIBLE);
        llShoppingCart.setVisibility(View.VISIBLE);
        tvTitle.setText("商品");
        // The add order fixes the page indexes: 0 details, 1 parameters, 2 reviews. The switches
        // in onPageSelected and onClick both depend on these indexes.
        fragments.add(new CommodityDetailsFragment());
        fragments.add(new CommodityParametersFragment());
        fragments.add(new ReviewsFragment());

        vpAdapter = new ShoppingVpAdapter(getSupportFragmentManager(), fragments);
        vpAdapter.setId(goodsId);
        vp.setAdapter(vpAdapter);
        // With three fragments, a limit of 2 keeps all pages alive while switching, so none is
        // recreated.
        vp.setOffscreenPageLimit(2);
        vp.setCurrentItem(0);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe styles the headers the way a header tap does in onClick. The selected
                // title gets R.color.color and shows its underline, and the other two go back to
                // text_333333. Their underlines are set INVISIBLE rather than GONE, so they keep
                // their space and the header row does not shift.
                switch (position) {
                    case 0:
                        tvDetails.setTextColor(getResources().getColor(R.color.color));
                        vDetails.setVisibility(View.VISIBLE);
                        tvParam.setTextColor(getResources().getColor(R.color.text_333333));
                        vParam.setVisibility(View.INVISIBLE);
                        tvEvaluate.setTextColor(getResources().getColor(R.color.text_333333));
                        vEvaluate.setVisibility(View.INVISIBLE);
                        // The id is read again from the intent extras on each page change, not
                        // from the goodsId field.
                        vpAdapter.setId(getIntent().getExtras().getString("goodsId"));
                        break;
                    case 1:
                        tvDetails.setTextColor(getResources().getColor(R.color.text_333333));
                        vDetails.setVisibility(View.INVISIBLE);
                        tvParam.setTextColor(getResources().getColor(R.color.color));
                        vParam.setVisibility(View.VISIBLE);
                        tvEvaluate.setTextColor(getResources().getColor(R.color.text_333333));
                        vEvaluate.setVisibility(View.INVISIBLE);
                        vpAdapter.setId(getIntent().getExtras().getString("goodsId"));
                        break;
                    case 2:
                        tvDetails.setTextColor(getResources().getColor(R.color.text_333333));
                        vDetails.setVisibility(View.INVISIBLE);
                        tvParam.setTextColor(getResources().getColor(R.color.text_333333));
                        vParam.setVisibility(View.INVISIBLE);
                        tvEvaluate.setTextColor(getResources().getColor(R.color.color));
                        vEvaluate.setVisibility(View.VISIBLE);
                        vpAdapter.setId(getIntent().getExtras().getString("goodsId"));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The popup passes the chosen target as i: 1 sends to a single chat and 2 to the timeline,
        // and any other value does nothing. isUse is not read.
        sharePopupView2.setClickListener(new ClickListener() {
            @Override
            public void setOnClickListener(int i, boolean isUse) {
                switch (i) {
                    case 1:
                        // The thumbnail comes from the share image fximg when set, otherwise from
                        // the first product image. The download is asynchronous, and the bitmap is
                        // handed to the UI thread with runOnUiThread before the request is built.
                        Utils.getImage(bean.getFximg() == null ? bean.getImgs().get(0) : bean.getFximg(), new HttpCallBackListener() {
                            @Override
                            public void onFinish(Bitmap bitmap) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WXWebpageObject webpage = new WXWebpageObject();
                                        // Each share field falls back when its share-specific
                                        // value is null: the link to a fixed default page, and the
                                        // title and description to the product name.
                                        webpage.webpageUrl = bean.getFxpath() == null ? "https://share.example/ky-test/login#" : bean.getFxpath();
                                        WXMediaMessage msg = new WXMediaMessage(webpage);
                                        msg.title = bean.getFxtitle() == null ? bean.getName() : bean.getFxtitle();
                                        msg.description = bean.getFxcontent() == null ? bean.getName() : "" + bean.getFxcontent();
                                        msg.setThumbImage(bitmap);
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        // The transaction string is echoed back in the SDK's
                                        // response, so the reply can be matched to this kind of
                                        // request.
                                        req.transaction = "webpage";
                                        req.message = msg;
                                        // WXSceneSession sends to a single chat. It is the only
                                        // line that differs from case 2, which uses
                                        // WXSceneTimeline.
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                        api.sendReq(req);
                                    }
                                });
                            }

                            @Override
                            public void onError(Exception e) {
                                // A failed image download is logged and reported to the user.
                                // Nothing is shared.
                                e.printStackTrace();
                                ToastUtils.showShort("分享失败");
                            }
                        });

                        break;
                    case 2:
                        Utils.getImage(bean.getFximg() == null ? bean.getImgs().get(0) : bean.getFximg(), new HttpCallBackListener() {
                            @Override
                            public void onFinish(Bitmap bitmap) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WXWebpageObject webpage = new WXWebpageObject();
                                        webpage.webpageUrl = bean.getFxpath() == null ? "https://share.example/ky-test/login#" : bean.getFxpath();
                                        WXMediaMessage msg = new WXMediaMessage(webpage);
                                        msg.title = bean.getFxtitle() == null ? bean.getName() : bean.getFxtitle();
                                        msg.description = bean.getFxcontent() == null ? bean.getName() : "" + bean.getFxcontent();
                                        msg.setThumbImage(bitmap);
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = "webpage";
                                        req.message = msg;
                                        // The timeline scene; apart from this the request is built
                                        // exactly as in case 1.
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                        api.sendReq(req);
                                    }
                                });
                            }

                            @Override
                            public void onError(Exception e) {
                                // Same failure handling as case 1: the stack trace is printed, a
                                // toast is shown and nothing is sent.
                                e.printStackTrace();
                                ToastUtils.showShort("分享失败");
                            }
                        });
                        break;
                }
            }
        });

        requestGood();
    }

    /**
     * Butter Knife routes clicks from every listed view to this method, and the switch picks the
     * action by view id. Each id in the annotation has its own case.
     */
    @OnClick({R.id.iv_share, R.id.ll_details, R.id.ll_param, R.id.ll_evaluate, R.id.rl_specification, R.id.ll_home, R.id.ll_shopping_cart, R.id.tv_add_cart, R.id.tv_buy, R.id.ll_customer_service, R.id.toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Sharing is ignored until the product has loaded, because both share branches
                // read bean's fields.
                if (bean != null) {
                    new XPopup.Builder(this)
                            .asCustom(sharePopupView2)
                            .show();
                }
                break;
            case R.id.ll_customer_service:
                Bundle bundle = new Bundle();
                // The customer-service address is read from SharedPreferences under projectKefu
                // each time the view is tapped. It is passed to the web view screen as the url
                // extra.
                bundle.putString("url", SPUtils.getInstance().getString("projectKefu"));
                ActivityUtils.startActivity(bundle, WebVIewActivity.class);
                break;
            // A header tap first applies the same styling as onPageSelected and then moves the
            // pager. If the page actually changes, setCurrentItem also fires onPageSelected, which
            // sets that same state again.
            case R.id.ll_details:
                tvDetails.setTextColor(getResources().getColor(R.color.color));
                vDetails.setVisibility(View.VISIBLE);
                tvParam.setTextColor(getResources().getColor(R.color.text_333333));
                vParam.setVisibility(View.INVISIBLE);
                tvEvaluate.setTextColor(getResources().getColor(R.color.text_333333));
                vEvaluate.setVisibility(View.INVISIBLE);
                vpAdapter.setId(getIntent().getExtras().getString("goodsId"));
                vp.setCurrentItem(0);
                break;
            case R.id.ll_param:
                tvDetails.setTextColor(getResources().getColor(R.color.text_333333));
                vDetails.setVisibility(View.INVISIBLE);
                tvParam.setTextColor(getResources().getColor(R.color.color));
                vParam.setVisibility(View.VISIBLE);
                tvEvaluate.setTextColor(getResources().getColor(R.color.text_333333));
                vEvaluate.setVisibility(View.INVISIBLE);
                vpAdapter.setId(getIntent().getExtras().getString("goodsId"));
                vp.setCurrentItem(1);
                break;
            case R.id.ll_evaluate:
                tvDetails.setTextColor(getResources().getColor(R.color.text_333333));
                vDetails.setVisibility(View.INVISIBLE);
                tvParam.setTextColor(getResources().getColor(R.color.text_333333));
                vParam.setVisibility(View.INVISIBLE);
                tvEvaluate.setTextColor(getResources().getColor(R.color.color));
                vEvaluate.setVisibility(View.VISIBLE);
                vpAdapter.setId(getIntent().getExtras().getString("goodsId"));
                vp.setCurrentItem(2);
                break;
            case R.id.ll_shopping_cart:
                ActivityUtils.startActivity(CartListActivity.class);
                break;
            case R.id.ll_home:
                // A sticky post reaches subscribers even if they register after it is sent. This
                // screen then finishes, along with any open SearchActivity.
                BusUtils.postSticky("首页", "首页");
                finish();
                ActivityUtils.finishActivity(SearchActivity.class);
                break;
            // Buy and the specification row take the same path: both open the specification popup
            // with 0 as its fourth argument. Add-to-cart below differs only in passing 1. In every
            // case a product whose specss is null gets a toast instead of the popup.
            case R.id.tv_buy:
            case R.id.rl_specification:
                // goods details not loaded yet
                if (bean == null) {
                    break;
                }
                if (bean.getSpecss() != null) {
                    new XPopup.Builder(this)
                            .asCustom(new SpecificationPopupView(this, "酷养商城", bean, 0, ""))
                            .show();
                } else {
                    ToastUtils.showShort("商品没有设置规格");
                }
                break;
            case R.id.tv_add_cart:
                if (bean == null) {
                    break;
                }
                if (bean.getSpecss() != null) {
                    new XPopup.Builder(this)
                            .asCustom(new SpecificationPopupView(this, "酷养商城", bean, 1, ""))
                            .show();
                } else {
                    ToastUtils.showShort("商品没有设置规格");
                }
                break;
            case R.id.toolbar:
                finish();
                break;
        }
    }

    /**
     * Sends a GET with goodsId as its only parameter and parses the reply into GoodsDetails. The
     * stream is passed through OkGoUtils.autoDestroy with this activity's lifecycle before it is
     * subscribed.
     */
    private void requestGood() {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        OkGoUtils.executeRxGet("https://api.example/ky-dev/xrapi/dtGoods/getDtGoods", params, 1, GoodsDetails.class)
                .as(OkGoUtils.autoDestroy(getLifecycle())).subscribe(new Consumer<GoodsDetails>() {
            @Override
            public void accept(GoodsDetails goodsDetails) throws Exception {
                // If data or goods is missing, the callback returns early. The texts keep their
                // layout values, no banner is built, and bean stays null, so share and purchase
                // taps stay inert.
                if (goodsDetails.getData() == null) {
                    return;
                }
                bean = goodsDetails.getData().getGoodsGoods();
                if (bean == null) {
                    return;
                }
                tvName.setText(bean.getName());
                // Prices are joined after the currency sign exactly as returned, with no
                // formatting. For example, a sale price of 19.9 shows as ￥19.9.
                tvSaleprice.setText("￥" + bean.getSaleprice());
                // Strike-through is added to the paint's existing flags, which are kept.
                tvOriginalprice.getPaint().setFlags(tvOriginalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvOriginalprice.setText("￥" + bean.getOriginalprice());
                tvCtp.setText("" + bean.getCtp());
                tvStock.setText("库存:" + bean.getStock() + "件");
                tvSalenum.setText("销量:" + bean.getShowsalenum() + "件");
                // video becomes the string form of sp, or empty when sp is null. Utils.isEmpty on
                // that string decides whether a video entry leads the banner.
                String video = "";
                if (bean.getSp() == null) {
                    video = "";
                } else {
                    video = "" + bean.getSp();
                }
                // Without a video the banner holds only images. With one, a single video entry
                // comes first and every image follows, so sp set with 3 images gives 4 entries and
                // the video at index 0. setBanner's page listener relies on the video being at
                // index 0.
                if (Utils.isEmpty(video)) {
                    for (String s : bean.getImgs()) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.setUrl(s);
                        bannerBean.setVideo(false);
                        imgList.add(bannerBean);
                    }
                } else {
                    BannerBean vedioBean = new BannerBean();
                    vedioBean = new BannerBean();
                    vedioBean.setVideo(true);
                    vedioBean.setUrl("" + bean.getSp());
                    imgList.add(vedioBean);
                    for (String s : bean.getImgs()) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.setUrl(s);
                        bannerBean.setVideo(false);
                        imgList.add(bannerBean);
                    }
                }
                setBanner(imgList);
            }
        }, new Consumer<Throwable>() {
            // A failed request leaves the screen as laid out and bean null, so the actions that
            // need the product do nothing.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * The given list becomes the adapter data. Starting at 0 with auto-loop off shows the first
     * entry first, which is the video when there is one. The false passed to setAdapter turns off
     * infinite looping, so banner positions map directly to list indexes.
     */
    private void setBanner(List<BannerBean> bean) {
        imgAdapter = new VedioImageAdapter(this, bean, 8);
        banner.setStartPosition(0).setAdapter(imgAdapter, false)
                .addBannerLifecycleObserver(this).isAutoLoop(false)
                .setBannerRound(BannerUtils.dp2px(0))
                .addPageTransformer(new ScaleInTransformer())
                .setIndicator(new CircleIndicator(this))
                .setIndicatorNormalColorRes(R.color.white)
                .setIndicatorSelectedColorRes(R.color.black)
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        // Only index 0 can hold the video, so moving to any other page stops playback. Swiping
        // back to 0 does not restart it.
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position != 0) {
                    imgAdapter.setVideoStop();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Stops banner video whenever the screen leaves the foreground. imgAdapter is still null if
     * the product never loaded, so the call is guarded.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (imgAdapter != null) {
            imgAdapter.setVideoStop();
        }
    }
}
