/*
 * Shows one product of a project and lets the user share, buy or add it to the cart. initData
 * reads goodsId, projectId and type from the launch extras, builds the three tab fragments and the
 * share popup, then calls requestGood. Its callback fills the price fields and builds the banner
 * list from an optional video plus the image URLs. The bean field stays null until that response
 * is parsed, so the share, add-to-cart, buy and specification taps do nothing before then. Header
 * taps and swipes keep the tab styling and the ViewPager page in step, and onPause stops banner
 * video.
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
import com.velrinix.keepcool.adapter.shopping.ShoppingAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.BannerBean;
import com.velrinix.keepcool.bean.GoodsDetails;
import com.velrinix.keepcool.dialog.SharePopupView2;
import com.velrinix.keepcool.dialog.SpecificationPopupView;
import com.velrinix.keepcool.fragment.shopping.CommodityDetailsFragment2;
import com.velrinix.keepcool.fragment.shopping.CommodityParametersFragment2;
import com.velrinix.keepcool.fragment.shopping.ReviewsFragment2;
import com.velrinix.keepcool.utils.ClickListener;
import com.velrinix.keepcool.utils.HttpCallBackListener;
import com.velrinix.keepcool.utils.MyViewPager;
import com.velrinix.keepcool.utils.Utils;
import com.velrinix.keepcool.utils.WXShare;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.ScaleInTransformer;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product detail screen for one goods item within a project. The item is fetched by goodsId and
 * projectId from the launch extras, then shown in a media banner and three tab pages, and can be
 * shared to WeChat.
 */
public class UnderWayShoppingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_saleprice)
    TextView tvSaleprice;
    @BindView(R.id.tv_originalprice)
    TextView tvOriginalprice;
    @BindView(R.id.tv_ctp)
    TextView tvCtp;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_salenum)
    TextView tvSalenum;
    @BindView(R.id.rl_specification)
    RelativeLayout rlSpecification;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.v_details)
    View vDetails;
    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.v_param)
    View vParam;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.v_evaluate)
    View vEvaluate;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    @BindView(R.id.ll_param)
    LinearLayout llParam;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.vp)
    MyViewPager vp;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout llShoppingCart;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    VedioImageAdapter imgAdapter;
    /**
     * Banner entries, filled by requestGood's callback: an optional video entry first, then one
     * entry per image URL. Entries are only ever appended.
     */
    List<BannerBean> imgList = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    ShoppingAdapter vpAdapter;

    /**
     * These three start empty and take the launch extras' values in initData. goodsId and
     * projectId are sent with the goods request and handed to the pager adapter.
     */
    String type="";
    String projectId="";
    String goodsId="";

    /**
     * Null until the goods response has been parsed; the click handlers check this before using
     * it.
     */
    GoodsDetails.DataBean.GoodsGoodsBean bean;
    /**
     * Taken from the WXShare instance and used to send every share request built in the popup
     * listener.
     */
    private IWXAPI api;
    WXShare share;
    SharePopupView2 sharePopupView2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_shopping;
    }

    /**
     * The extras are read first, so goodsId and projectId are already set when they are passed to
     * the pager adapter below.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            projectId = bundle.getString("projectId");
            goodsId = bundle.getString("goodsId");
            // When the type extra equals the literal "活动商品", the add-to-cart button is removed
            // from layout, leaving only buy and specification.
            if(type.equals("活动商品")){
                tvAddCart.setVisibility(View.GONE);
            }

        }

        share =new WXShare(this);
        api = share.getApi();
        sharePopupView2 = new SharePopupView2(UnderWayShoppingActivity.this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("商品");
        fragments.add(new CommodityDetailsFragment2());
        fragments.add(new CommodityParametersFragment2());
        fragments.add(new ReviewsFragment2());
        // The adapter is given the ids before it is attached to the pager, so the fragments it
        // serves can see them from the start.
        vpAdapter = new ShoppingAdapter(getSupportFragmentManager(), fragments);
            vpAdapter.setId(goodsId);
            vpAdapter.setProjectId(projectId);
        vp.setAdapter(vpAdapter);
        // Keeps all three pages alive, so switching tabs does not rebuild them.
        vp.setOffscreenPageLimit(2);
        // Page 0 is the details tab, which matches the header styling the layout starts with.
        vp.setCurrentItem(0);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the header taps in onClick. The selected header gets R.color.color and a
                // visible underline view; the other two get text_333333 and INVISIBLE, so they
                // keep their layout space. Each case also re-applies the same ids to the adapter.
                switch (position) {
                    case 0:
                        tvDetails.setTextColor(getResources().getColor(R.color.color));
                        vDetails.setVisibility(View.VISIBLE);
                        tvParam.setTextColor(getResources().getColor(R.color.text_333333));
                        vParam.setVisibility(View.INVISIBLE);
                        tvEvaluate.setTextColor(getResources().getColor(R.color.text_333333));
                        vEvaluate.setVisibility(View.INVISIBLE);
                        vpAdapter.setId(goodsId);
                        vpAdapter.setProjectId(projectId);
                        break;
                    case 1:
                        tvDetails.setTextColor(getResources().getColor(R.color.text_333333));
                        vDetails.setVisibility(View.INVISIBLE);
                        tvParam.setTextColor(getResources().getColor(R.color.color));
                        vParam.setVisibility(View.VISIBLE);
                        tvEvaluate.setTextColor(getResources().getColor(R.color.text_333333));
                        vEvaluate.setVisibility(View.INVISIBLE);
                        vpAdapter.setId(goodsId);
                        vpAdapter.setProjectId(projectId);
                        break;
                    case 2:
                        tvDetails.setTextColor(getResources().getColor(R.color.text_333333));
                        vDetails.setVisibility(View.INVISIBLE);
                        tvParam.setTextColor(getResources().getColor(R.color.text_333333));
                        vParam.setVisibility(View.INVISIBLE);
                        tvEvaluate.setTextColor(getResources().getColor(R.color.color));
                        vEvaluate.setVisibility(View.VISIBLE);
                       vpAdapter.setId(goodsId);
                       vpAdapter.setProjectId(projectId);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The popup reports the chosen target as an int. 1 sends to a WeChat chat (WXSceneSession)
        // and 2 to the timeline (WXSceneTimeline); any other value does nothing. bean is read
        // without a check because the popup is only shown after the share tap confirms bean is
        // non-null.
        sharePopupView2.setClickListener(new ClickListener() {
            @Override
            public void setOnClickListener(int visiblity, boolean visiblback) {
                switch (visiblity) {
                    case 1:
                        // The thumbnail comes from fximg when that is non-null; otherwise the
                        // first product image URL is used.
                        Utils.getImage(bean.getFximg() == null ? bean.getImgs().get(0) : bean.getFximg(), new HttpCallBackListener() {
                            @Override
                            public void onFinish(final Bitmap response) {

                                // runOnUiThread runs the block on the main thread, at once if the
                                // callback is already there, so message building and sendReq
                                // happen on that thread.
                                UnderWayShoppingActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WXWebpageObject webpage = new WXWebpageObject();
                                       // A fixed fallback page address is used whenever fxpath is
                                       // null.
                                       webpage.webpageUrl = bean.getFxpath() == null ? "https://share.example/test/login#" : bean.getFxpath();
                                        WXMediaMessage msg = new WXMediaMessage(webpage);
                                        // Title and description fall back to the product name when
                                        // their share-specific fields are null. For example, with
                                        // fxtitle "Summer deal" and fxcontent null, the title is
                                        // "Summer deal" and the description is the name. The
                                        // empty-string prefix turns fxcontent into text.
                                        msg.title = bean.getFxtitle() == null ? bean.getName() : bean.getFxtitle();
                                        msg.description = bean.getFxcontent() == null ? bean.getName() : "" + bean.getFxcontent();
                                        msg.setThumbImage(response);

                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        // The transaction string is carried through the request so
                                        // a response can be matched to it.
                                        req.transaction = "webpage";
                                        req.message = msg;
                                        req.scene = SendMessageToWX.Req.WXSceneSession;

                                        api.sendReq(req);
                                    }
                                });
                            }

                            @Override
                            public void onError(Exception e) {
                                // On a failed image download nothing is sent and the user is told.
                                e.printStackTrace();
                                ToastUtils.showShort("分享失败");
                            }
                        });
                        break;
                    case 2:
                        // Same flow as case 1; only the scene set below differs.
                        Utils.getImage(bean.getFximg() == null ? bean.getImgs().get(0) : bean.getFximg(), new HttpCallBackListener() {
                            @Override
                            public void onFinish(final Bitmap response) {

                                UnderWayShoppingActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WXWebpageObject webpage = new WXWebpageObject();
                                       webpage.webpageUrl = bean.getFxpath() == null ? "https://share.example/test/login#" : bean.getFxpath();
                                        WXMediaMessage msg = new WXMediaMessage(webpage);
                                        msg.title = bean.getFxtitle() == null ? bean.getName() : bean.getFxtitle();
                                        msg.description = bean.getFxcontent() == null ? bean.getName() : "" + bean.getFxcontent();
                                        msg.setThumbImage(response);

                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = "webpage";
                                        req.message = msg;
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;

                                        api.sendReq(req);
                                    }
                                });

                            }

                            @Override
                            public void onError(Exception e) {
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
     * One handler serves every bound view and dispatches on the view id.
     */
    @OnClick({R.id.iv_share, R.id.ll_customer_service, R.id.ll_details, R.id.ll_param, R.id.ll_evaluate,
            R.id.ll_home, R.id.ll_shopping_cart, R.id.tv_add_cart, R.id.rl_specification, R.id.tv_buy, R.id.toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                if (bean != null) {
                    new XPopup.Builder(UnderWayShoppingActivity.this)
                            .asCustom(sharePopupView2)
                            .show();
                }

                break;
            case R.id.ll_customer_service:
                Bundle bundle1 = new Bundle();
                // The customer-service page address is read from shared preferences under
                // "projectKefu" and passed to the web view screen as "url".
                bundle1.putString("url", SPUtils.getInstance().getString("projectKefu"));
                ActivityUtils.startActivity(bundle1, WebVIewActivity.class);
                break;
            // Sets the same header styling as onPageSelected, then moves the pager. When the page
            // actually changes, onPageSelected fires too and re-applies identical state.
            case R.id.ll_details:
                tvDetails.setTextColor(getResources().getColor(R.color.color));
                vDetails.setVisibility(View.VISIBLE);
                tvParam.setTextColor(getResources().getColor(R.color.text_333333));
                vParam.setVisibility(View.INVISIBLE);
                tvEvaluate.setTextColor(getResources().getColor(R.color.text_333333));
                vEvaluate.setVisibility(View.INVISIBLE);
                vpAdapter.setId(goodsId);
                vpAdapter.setProjectId(projectId);
                vp.setCurrentItem(0);
                break;
            case R.id.ll_param:
                tvDetails.setTextColor(getResources().getColor(R.color.text_333333));
                vDetails.setVisibility(View.INVISIBLE);
                tvParam.setTextColor(getResources().getColor(R.color.color));
                vParam.setVisibility(View.VISIBLE);
                tvEvaluate.setTextColor(getResources().getColor(R.color.text_333333));
                vEvaluate.setVisibility(View.INVISIBLE);
                vpAdapter.setId(goodsId);
                vpAdapter.setProjectId(projectId);
                vp.setCurrentItem(1);
                break;
            case R.id.ll_evaluate:
                tvDetails.setTextColor(getResources().getColor(R.color.text_333333));
                vDetails.setVisibility(View.INVISIBLE);
                tvParam.setTextColor(getResources().getColor(R.color.text_333333));
                vParam.setVisibility(View.INVISIBLE);
                tvEvaluate.setTextColor(getResources().getColor(R.color.color));
                vEvaluate.setVisibility(View.VISIBLE);
                vpAdapter.setId(goodsId);
                vpAdapter.setProjectId(projectId);
                vp.setCurrentItem(2);
                break;
            case R.id.ll_home:
                // The sticky post lets a subscriber for this tag receive it even if it registers
                // after the post. This screen and any open SearchActivity are then closed.
                BusUtils.postSticky("首页","首页");
                finish();
                ActivityUtils.finishActivity(SearchActivity.class);
                break;
            case R.id.ll_shopping_cart:
                ActivityUtils.startActivity(CartListActivity.class);
                break;
            // Add-to-cart opens the specification popup with mode 1. Buy and the specification row
            // open it with mode 0. All three pass the literal "活动商品" label and projectId.
            case R.id.tv_add_cart:
                if (bean == null) {
                    break;
                }
                // A product with no specification list gets a toast instead of the popup.
                if(bean.getSpecss()!=null){
                    new XPopup.Builder(UnderWayShoppingActivity.this)
                            .asCustom(new SpecificationPopupView(this,"活动商品",bean,1,projectId))
                            .show();
                }else{
                    ToastUtils.showShort("商品没有设置规格");
                }

                break;
            // The specification row and the buy button share one case through fall-through.
            case R.id.rl_specification:
            case R.id.tv_buy:

                if (bean == null) {
                    break;
                }
                if(bean.getSpecss()!=null){
                    new XPopup.Builder(UnderWayShoppingActivity.this)
                            .asCustom(new SpecificationPopupView(this,"活动商品",bean,0,projectId))
                            .show();
                }else{
                    ToastUtils.showShort("商品没有设置规格");
                }

                break;

            // Tapping anywhere on the toolbar closes the screen.
            case R.id.toolbar:
                finish();
                break;
        }
    }

    /**
     * Fetches the product by goodsId and projectId, then fills bean, the text fields and the
     * banner in one callback. On error only the server message is toasted, so bean stays null and
     * the guarded actions stay inert.
     */
    private void requestGood() {
        HashMap<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("goodsId", goodsId);
        stringStringMap.put("projectId", projectId);

        OkGoUtils.excuteGet("https://shop.example/api-dev/xrapi/project/getDtGoods", stringStringMap, 1, new StrCallback() {
            @Override
            public void requestOk(String response) {
                GoodsDetails goodsDetails = FastJsonUtils.getModel(response, GoodsDetails.class);
                // bean is assigned before any view is touched, so the guarded click paths see the
                // product from this point on.
                bean = goodsDetails.getData().getGoodsGoods();
                tvName.setText(bean.getName());
                tvSaleprice.setText("￥" + bean.getSaleprice());
                // OR-ing in STRIKE_THRU_TEXT_FLAG strikes through the original price while keeping
                // the paint's other flags.
                tvOriginalprice.getPaint().setFlags(tvOriginalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvOriginalprice.setText("￥" + bean.getOriginalprice());
                tvCtp.setText("" + bean.getCtp());
                tvStock.setText("库存:" + bean.getStock() + "件");
                tvSalenum.setText("销量:" + bean.getShowsalenum() + "件");

                BannerBean mbean = new BannerBean();
                // sp is normalised to text, with null becoming "". With sp null, three images give
                // three image entries. With a video path and three images, the video goes first at
                // index 0, then the images, four entries in all.
                String sp = bean.getSp() == null ? "" : "" + bean.getSp();

                if (sp.equals("")) {
                    for (String url : bean.getImgs()) {
                        mbean = new BannerBean();
                        mbean.setUrl(url);
                        mbean.setVideo(false);
                        imgList.add(mbean);
                    }
                } else {
                    mbean = new BannerBean();
                    mbean.setVideo(true);
                    mbean.setUrl("" + bean.getSp());
                    imgList.add(mbean);

                    for (String url : bean.getImgs()) {
                        mbean = new BannerBean();
                        mbean.setUrl(url);
                        mbean.setVideo(false);
                        imgList.add(mbean);
                    }
                }

                // The list is only handed to the banner after every entry has been added.
                setBanner(imgList);
            }

            @Override
            public void requestError(String response, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * The parameter shadows the field named bean; here it is the banner entry list, not the
     * product.
     */
    private void setBanner(List<BannerBean> bean) {
        imgAdapter = new VedioImageAdapter(this, bean, 8);

        //设置轮播相关属性
        banner.setStartPosition(0)
                .setAdapter(imgAdapter, false)
                .isAutoLoop(false)
                .setBannerRound(BannerUtils.dp2px(0))//设置圆角
                .addPageTransformer(new ScaleInTransformer())
                .setIndicator(new CircleIndicator(this))
                .setIndicatorNormalColorRes(R.color.white)
                .setIndicatorSelectedColorRes(R.color.black)
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER);//设置指示器位置（指示器在中下位置）

        // Only selection changes are acted on; scroll progress and scroll-state callbacks are left
        // empty.
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A video entry, when present, sits at index 0, so moving to any other position
                // asks the adapter to stop playback. The call is made whether or not a video
                // exists.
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
     * Stops banner playback when the screen leaves the foreground. The null check covers a pause
     * before the goods response has created the adapter.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (imgAdapter != null) {
            imgAdapter.setVideoStop();
        }
    }

}
