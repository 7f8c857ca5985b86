/*
 * Sells VIP cards. initData fetches the payment setup once and builds the channel picker, while
 * every resume fetches the card list, the card description HTML and the user's expiry date.
 * Tapping a card sets cardId and choosing a channel sets mPosition. The pay button first creates a
 * card record on the server, then passes its recordId to the WeChat flow when "微信" is selected, or
 * to the Alipay flow otherwise. Alipay's blocking pay call runs on a worker thread and posts its
 * result to mHandler, which on success confirms the order with the server and reloads the card
 * info.
 */
package com.velrinix.keepcool.activity.vip;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.CashierAdapter;
import com.velrinix.keepcool.adapter.vip.VipAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.AlipayPayment;
import com.velrinix.keepcool.bean.PayResult;
import com.velrinix.keepcool.bean.PaySuccess;
import com.velrinix.keepcool.bean.PayType;
import com.velrinix.keepcool.bean.VipBean;
import com.velrinix.keepcool.bean.WechatPayment;
import com.velrinix.keepcool.utils.ClickListener;
import com.velrinix.keepcool.utils.TagUtils;
import com.velrinix.keepcool.utils.Utils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * VIP卡
 */
public class VipActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Grid of purchasable cards. Its click listener records the chosen cardId.
     */
    VipAdapter vipAdapter;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_daoqi)
    TextView tvDaoqi;
    @BindView(R.id.cv_pay)
    CardView cvPay;
    VipBean vipBean;
    /**
     * Card to buy. Each load resets it to the first card, and a tap in the grid replaces it.
     */
    String cardId;

    /**
     * Captured once in initData, so "today" for the expiry check stays fixed for the life of the
     * screen.
     */
    long timecurrentTimeMillis;
    /**
     * Formats to a plain date so the current time and the card time are compared by day only.
     */
    SimpleDateFormat sdf;

    /**
     * Channel labels shown by cashierAdapter, filled from the initPay response.
     */
    List<String> list = new ArrayList<>();
    /**
     * Holds the selected channel's label, not its index. It defaults to "微信" once the channels
     * load.
     */
    String mPosition;
    @BindView(R.id.rv_vip)
    RecyclerView rvVip;
    CashierAdapter cashierAdapter;
    IWXAPI msgApi;//微信api
    /**
     * Marks the Alipay result message that mHandler handles.
     */
    private static final int SDK_PAY_FLAG = 1;
    String recordId;
    /**
     * Stored in a field so mHandler can still read the order number after the worker thread
     * finishes.
     */
    AlipayPayment payment;
    Runnable payRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData() {
        timecurrentTimeMillis = System.currentTimeMillis();//获取系统时间
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        //微信api
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // The registration result is only logged; payment proceeds either way.
        boolean registerApp = msgApi.registerApp("YOUR_WECHAT_APP_ID");
        LogUtils.d("registerApp", registerApp);


        HashMap<String, String> p = new HashMap<>();
        p.put("platform", "app");
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/teacher/initPay", p, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // The parsed payment setup goes to the adapter together with the fixed labels
                // below.
                PayType payType = FastJsonUtils.getModel(rsp, PayType.class);
                list.add("微信");
                mPosition = "微信";
                list.add("支付宝");
                list.add("余额");
                //支付列表
                cashierAdapter = new CashierAdapter(list);
                cashierAdapter.setPayType(payType);
                rvVip.setLayoutManager(new LinearLayoutManager(VipActivity.this));
                rvVip.setAdapter(cashierAdapter);

                // The pay button becomes visible only after the channels load, so mPosition is
                // already set when it can be tapped.
                cvPay.setVisibility(View.VISIBLE);

                cashierAdapter.setSelectClickListener(new CashierAdapter.SelectClickListener() {
                    @Override
                    public void OnSelectClickListener(int position) {
                        // Stores the label at the tapped row, which the pay step compares against
                        // "微信".
                        mPosition = cashierAdapter.getItem(position);
                    }
                });
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });


        vipAdapter = new VipAdapter();
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(vipAdapter);

        vipAdapter.setClickListener(new ClickListener() {
            @Override
            public void setOnClickListener(int position, boolean check) {
                // Reads the id from the latest vipBean by the tapped grid index.
                cardId = vipBean.getData().getCardList().get(position).getCardId() + "";
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, for example after returning from the WeChat app, so the
        // expiry text reflects the new purchase.
        init();
    }

    public void init() {
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/vipcard/getVipCard", null, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                vipBean = FastJsonUtils.getModel(rsp, VipBean.class);
                // A code of 0 means success; any other response leaves the screen as it was.
                if (vipBean.getCode() == 0) {
                    vipAdapter.setList(vipBean.getData().getCardList());
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // Resetting the params to WRAP_CONTENT after load makes the WebView
                            // size itself to the loaded content.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 重新测量
                                    webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT));
                                }
                            });
                        }
                    });
                    // Loads the card description as inline HTML with no base URL.
                    webView.loadDataWithBaseURL(null, TagUtils.getHtmlData(vipBean.getData().getCardState()),
                            "text/html", "UTF-8", null);

                    cardId = vipBean.getData().getCardList().get(0).getCardId() + "";
                    // Today's date string is turned into a number by Utils.getTime, and the card
                    // date goes through the same conversion, so the two compare directly.
                    long time = Long.parseLong(Utils.getTime(sdf.format(timecurrentTimeMillis)));

                    // A null card time means the user has never bought a card.
                    if (vipBean.getData().getCardTime() == null) {
                        tvDaoqi.setText("未开通");
                    } else {
                        // The card time is split on its first space and only the date part is
                        // kept, matching the format of today's value.
                        long CardTime = Long.parseLong(Utils.getTime(((String) vipBean.getData().getCardTime()).split(" ")[0]));
                        // A card that expires on today's date still counts as valid and shows its
                        // date; only strictly earlier dates show as expired.
                        if (CardTime < time) {
                            tvDaoqi.setText("已过期");
                        } else {
                            String s = ((String) vipBean.getData().getCardTime()).split(" ")[0];
                            tvDaoqi.setText(s + "到期");
                        }
                    }
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {

            }
        });
    }

    @OnClick({R.id.toolbar, R.id.cv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.cv_pay:
                HashMap<String, String> p = new HashMap<>();
                p.put("cardId", cardId);
                OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/vipcard/saveCardRecord", p, 1, new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        // The data field is itself parsed again as JSON. recordId is read as an
                        // Integer and turned into text for the next request.
                        String data = JSON.parseObject(rsp).getString("data");
                        JSONObject jsonObject = JSON.parseObject(data);
                        recordId = jsonObject.getInteger("recordId") + "";

                        // Any selection other than "微信" goes to the Alipay flow.
                        if (StringUtils.equals("微信", mPosition)) {
                            wechatPayment(recordId);
                        } else {
                            Alipay(recordId);
                        }
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {

                    }
                });
                break;
        }
    }

    /**
     * 微信支付
     */
    private void wechatPayment(String recordId) {
        HashMap<String, String> p = new HashMap<>();
        p.put("recordId", recordId);
        // Fetches the signed order parameters for this record, then opens the WeChat app with
        // them.
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/wxPay/getAppCardPayParam", p, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // Writes type=vip with a synchronous commit before the WeChat app is opened.
                SPUtils.getInstance().put("type", "vip", true);
                WechatPayment payment = FastJsonUtils.getModel(rsp, WechatPayment.class);

                PayReq req = new PayReq();
                req.appId = payment.getData().getOrderInfo().getAppid();// 应用APPID
                req.partnerId = payment.getData().getOrderInfo().getPartnerid();// 微信支付分配的商户号
                req.prepayId = payment.getData().getOrderInfo().getPrepayid();// 微信返回的支付交易会话ID
                req.packageValue = "Sign=WXPay";// 固定值Sign=WXPay
                req.nonceStr = payment.getData().getOrderInfo().getNoncestr();// 随机字符串
                req.timeStamp = payment.getData().getOrderInfo().getTimestamp(); // 时间戳
                req.sign = payment.getData().getOrderInfo().getSign();// 签名

                // Hands the request to the WeChat app. The payment result does not come back
                // through this method.
                msgApi.sendReq(req);
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param recordId
     */
    private void Alipay(String recordId) {
        HashMap<String, String> p = new HashMap<>();
        p.put("recordId", recordId);
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/aliPay/getAppCardPayParam", p, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // Stored in the field rather than a local variable because mHandler needs its
                // order number later.
                payment = FastJsonUtils.getModel(rsp, AlipayPayment.class);

                /**
                 * 支付宝支付
                 */
                payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(VipActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(payment.getData().getOrderInfo(), true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 在子线程中调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * Created during activity construction on the main thread, so it handles messages there and
     * can show toasts and start requests.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw Alipay result map so its status code can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();


                    LogUtils.d("PayResult", GsonUtils.toJson(payResult));

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        ToastUtils.showShort("支付成功");

                        HashMap<String, String> p = new HashMap<>();
                        // Confirms the Alipay order with the server using the order number kept in
                        // payment.
                        p.put("orderno", payment.getData().getOrderno());
                        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/aliPay/appCardPaySuccess", p, 1, new StrCallback() {
                            @Override
                            public void requestOk(String rsp) {
                                PaySuccess paySuccess = FastJsonUtils.getModel(rsp, PaySuccess.class);
                                // Reloads the card info only when the server reports the order as
                                // paid, which updates the expiry text.
                                if (paySuccess.getData().isPayStatus()) {
                                    init();
                                }
                            }

                            @Override
                            public void requestError(String rsp, String errmsg) {

                            }
                        });

                    } else {
                        // Every status other than "9000" is reported as a failure.
                        ToastUtils.showShort("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
