/*
 * Shows one product's details from the mall named by the mall-type intent extra. initData picks
 * the detail endpoint and the customer-service URL for that mall. requestGoods then loads the
 * product given by the "goodsId" extra and fills the text fields, the image banner, the parameter
 * list and an HTML detail view. The loaded bean is shared state: sharing, the specification popup
 * and buying all read it and stay inert until it is set. Sharing downloads a thumbnail, then sends
 * a webpage message through the WeChat SDK to a chat or to the timeline, depending on the popup
 * option picked.
 */
package com.velrinix.keepcool.activity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.home.kps.SearchActivity;
import com.velrinix.keepcool.adapter.ParamAdapter;
import com.velrinix.keepcool.adapter.main.ImageAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.GoodsDetails;
import com.velrinix.keepcool.dialog.SharePopupView2;
import com.velrinix.keepcool.dialog.SpecificationPopupView;
import com.velrinix.keepcool.utils.ClickListener;
import com.velrinix.keepcool.utils.HttpCallBackListener;
import com.velrinix.keepcool.utils.TagUtils;
import com.velrinix.keepcool.utils.Utils;
import com.velrinix.keepcool.utils.WXShare;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.ScaleInTransformer;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommodityDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_saleprice)
    TextView tvSaleprice;
    @BindView(R.id.tv_originalprice)
    TextView tvOriginalprice;
    @BindView(R.id.tv_salenum)
    TextView tvSalenum;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_ctp)
    TextView tvCtp;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.rl_specification)
    RelativeLayout rlSpecification;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;
    @BindView(R.id.rv)
    RecyclerView rv;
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
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_ctp)
    LinearLayout llCtp;

    /**
     * Share helper; initData copies its SDK API handle into api, which sends both share requests.
     */
    WXShare share;
    private IWXAPI api;
    /*商品详情*/
    GoodsDetails goodsDetails;
    /**
     * Product loaded by requestGoods; it is null until that request succeeds, and the share and
     * buy actions check for it before using it.
     */
    GoodsDetails.DataBean.GoodsGoodsBean bean;

    /**
     * Banner image URLs; each successful response appends to this list before setBanner builds the
     * adapter from it.
     */
    List<Object> imgList = new ArrayList<>();
    BasePopupView mPopupView;

    /**
     * Adapter for the parameter tab's list, filled by requestGoods.
     */
    ParamAdapter paramAdapter;

    /**
     * Customer-service page URL read from preferences under a key chosen by mall type; it stays
     * null for any other mall type.
     */
    String kefuUrl;

    /**
     * Created once in initData and reused each time the share icon is tapped.
     */
    SharePopupView2 sharePopupView2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_details;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("商品");

        share = new WXShare(this);
        api = share.getApi();

        sharePopupView2 = new SharePopupView2(this);

        paramAdapter = new ParamAdapter();

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(paramAdapter);

        String kPMall = getIntent().getExtras().getString("KP商城商品类型");

        // Only the two mall types handled below trigger a request; any other value leaves bean
        // null, so the share and buy actions stay inactive.
        switch (kPMall) {
            case "会员商城":
                kefuUrl = SPUtils.getInstance().getString("kpKefu");
                requestGoods("https://api.backend.example/ky-dev/xrapi/member/getDtGoods");
                break;
            case "福利商城":
                kefuUrl = SPUtils.getInstance().getString("flKefu");
                // The second mall type also hides the ctp row.
                llCtp.setVisibility(View.GONE);
                requestGoods("https://api.backend.example/ky-dev/xrapi/flShop/getDtGoods");
                break;
        }

        // Option 1 shares to a chat session and option 2 to the timeline; otherwise the two
        // branches are identical.
        sharePopupView2.setClickListener(new ClickListener() {
            @Override
            public void setOnClickListener(int pos, boolean admin) {
                switch (pos) {
                    case 1:
                        // The thumbnail comes from the share image, or from the first product
                        // image when no share image is set.
                        Utils.getImage(bean.getFximg() == null ? bean.getImgs().get(0) : bean.getFximg(), new HttpCallBackListener() {
                            @Override
                            public void onFinish(Bitmap bmp) {
                                // The message is built and sent inside runOnUiThread, so it runs
                                // on the UI thread whichever thread delivers the bitmap.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WXWebpageObject webpage = new WXWebpageObject();
                                        // Each null share field has a fallback: a fixed default
                                        // URL for the link, and the product name for the title and
                                        // description.
                                        webpage.webpageUrl = bean.getFxpath() == null ? "https://share.backend.example/ky-test/login#" : bean.getFxpath();
                                        WXMediaMessage msg = new WXMediaMessage(webpage);
                                        msg.title = bean.getFxtitle() == null ? bean.getName() : bean.getFxtitle();
                                        // Concatenating with "" turns the description value into a
                                        // String.
                                        msg.description = bean.getFxcontent() == null ? bean.getName() : "" + bean.getFxcontent();
                                        msg.setThumbImage(bmp);

                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = "webpage";
                                        req.message = msg;
                                        req.scene = SendMessageToWX.Req.WXSceneSession;

                                        api.sendReq(req);
                                    }
                                });
                            }

                            @Override
                            public void onError(Exception e) {
                                // A download failure only shows a toast, and nothing is sent.
                                e.printStackTrace();
                                ToastUtils.showShort("分享失败");
                            }
                        });
                        break;
                    case 2:
                        Utils.getImage(bean.getFximg() == null ? bean.getImgs().get(0) : bean.getFximg(), new HttpCallBackListener() {
                            @Override
                            public void onFinish(Bitmap bmp) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WXWebpageObject webpage = new WXWebpageObject();
                                        webpage.webpageUrl = bean.getFxpath() == null ? "https://share.backend.example/ky-test/login#" : bean.getFxpath();
                                        WXMediaMessage msg = new WXMediaMessage(webpage);
                                        msg.title = bean.getFxtitle() == null ? bean.getName() : bean.getFxtitle();
                                        msg.description = bean.getFxcontent() == null ? bean.getName() : "" + bean.getFxcontent();
                                        msg.setThumbImage(bmp);

                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = "webpage";
                                        req.message = msg;
                                        // Same message as option 1, but aimed at the timeline
                                        // scene.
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
    }

    @OnClick({R.id.toolbar, R.id.iv_share, R.id.ll_customer_service, R.id.ll_details, R.id.ll_param, R.id.rl_specification, R.id.tv_buy, R.id.ll_home})
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap anywhere on the toolbar closes the screen.
            case R.id.toolbar:
                finish();
                break;
            case R.id.iv_share:
                // The share popup opens only after the product has loaded, so bean is already set
                // whenever its options can be picked here.
                if (bean != null) {
                    new XPopup.Builder(this).asCustom(sharePopupView2).show();
                }
                break;
            case R.id.ll_customer_service:
                Bundle bundle = new Bundle();
                // kefuUrl may be null here when the mall type matched neither case.
                bundle.putString("url", kefuUrl);
                ActivityUtils.startActivity(bundle, WebVIewActivity.class);
                break;
            // The two tabs mirror each other: the active one gets the accent color and a visible
            // underline, and the details tab shows ll2 while the parameter tab shows scrollView.
            case R.id.ll_details:
                tvDetails.setTextColor(getResources().getColor(R.color.color));
                vDetails.setVisibility(View.VISIBLE);
                tvParam.setTextColor(getResources().getColor(R.color.text_333333));
                vParam.setVisibility(View.INVISIBLE);
                ll2.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                break;
            case R.id.ll_param:
                tvDetails.setTextColor(getResources().getColor(R.color.text_333333));
                vDetails.setVisibility(View.INVISIBLE);
                tvParam.setTextColor(getResources().getColor(R.color.color));
                vParam.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                break;
            // The specification row and the buy button open the same specification popup, passing
            // the mall type read again from the intent.
            case R.id.rl_specification:
            case R.id.tv_buy:
                if (bean == null) {
                    break;
                }
                // A product without specifications gets a toast instead of the popup.
                if (bean.getSpecss() != null) {
                    String kPMall = getIntent().getExtras().getString("KP商城商品类型");
                    new XPopup.Builder(this).asCustom(new SpecificationPopupView(this, kPMall, bean, 0, "")).show();
                } else {
                    ToastUtils.showShort("商品没有设置规格");
                }
                break;
            case R.id.ll_home:
                // A sticky event is kept for subscribers that register later, so it is still
                // delivered after this activity and any open SearchActivity have finished.
                BusUtils.postSticky("首页", "首页");
                finish();
                ActivityUtils.finishActivity(SearchActivity.class);
                break;
        }
    }

    /**
     * Requests the product from the given mall endpoint and, on success, fills every detail view
     * from the response; an error only shows the server's message.
     */
    private void requestGoods(String string) {
        HashMap<String, String> params = new HashMap<>();
        // A missing goodsId becomes the text "null" through the string concatenation.
        params.put("goodsId", getIntent().getExtras().getString("goodsId") + "");

        OkGoUtils.excuteGet(string, params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                goodsDetails = FastJsonUtils.getModel(rsp, GoodsDetails.class);
                // Assigning bean here is what enables sharing and the specification popup.
                bean = goodsDetails.getData().getGoodsGoods();
                tvName.setText(bean.getName());
                tvSaleprice.setText("￥" + bean.getSaleprice());
                // OR-ing in the strike-through flag keeps the paint's existing flags while
                // crossing out the original price.
                tvOriginalprice.getPaint().setFlags(tvOriginalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvOriginalprice.setText("￥" + bean.getOriginalprice());
                tvCtp.setText(bean.getCtp() + "");
                tvStock.setText("库存:" + bean.getStock() + "件");
                tvSalenum.setText("销量:" + bean.getShowsalenum() + "件");
                // Images are appended, not replaced, so imgList grows with each response received.
                for (String string : bean.getImgs()) {
                    imgList.add(string);
                }
                setBanner();
                // setNewInstance swaps in the new list instead of appending to the old one.
                paramAdapter.setNewInstance(bean.getZdysxs());

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After the detail HTML loads, the WebView is reset to full width
                                // and wrap-content height so it sizes to its content.
                                webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                        });
                    }
                });
                // The product details are wrapped by TagUtils and loaded as inline HTML with no
                // base URL.
                webView.loadDataWithBaseURL(null, TagUtils.getHtmlData(bean.getDetails()), "text/html", "UTF-8", null);
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * Builds the product image carousel from imgList each time it is called, with a 0 dp corner
     * radius, a scale-in page transition, a 2000 ms scroll time and a centered circle indicator
     * that is white for normal pages and black for the selected one.
     */
    private void setBanner() {
        ImageAdapter imgAdapter = new ImageAdapter(imgList, 8);
        banner.setAdapter(imgAdapter)
                .setBannerRound(BannerUtils.dp2px(0f))
                .addPageTransformer(new ScaleInTransformer())
                .setIndicator(new CircleIndicator(this))
                .setScrollTime(2000)
                .setIndicatorNormalColorRes(R.color.white)
                .setIndicatorSelectedColorRes(R.color.black)
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler for the listed view ids.
        ButterKnife.bind(this);
    }
}
