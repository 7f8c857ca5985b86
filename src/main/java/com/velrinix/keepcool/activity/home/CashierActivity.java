/*
 * Runs a checkout screen where the user pays for an order or a course with WeChat, Alipay or
 * account balance. initData reads the order or course id, the amount and a type from the Intent
 * extras. It then calls an init-pay endpoint chosen by that type, and on reply fills the option
 * list and shows the pay button. The pay click dispatches on the selected label in mPosition. Each
 * path first fetches payment parameters from the server, then hands them to the wallet SDK or, for
 * balance, asks the server to confirm. Alipay results travel through mHandler to getPaySuccess,
 * which queries the order status and opens the course-management, success or failure screen. The
 * fields type, id, orderId and orderno carry state between these steps.
 */
package com.velrinix.keepcool.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.my.CourseManagementActivity;
import com.velrinix.keepcool.adapter.CashierAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.AlipayPayment;
import com.velrinix.keepcool.bean.BalanceBean;
import com.velrinix.keepcool.bean.PayResult;
import com.velrinix.keepcool.bean.PaySuccess;
import com.velrinix.keepcool.bean.PayType;
import com.velrinix.keepcool.bean.WechatPayment;
import com.velrinix.keepcool.dialog.LoadingDialogView;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checkout screen whose layout comes from getLayoutId; its setup runs in initData, which
 * BaseActivity invokes.
 */
public class CashierActivity extends BaseActivity {
    /**
     * Created and registered in initData; wechatPayment later uses it to send the PayReq to the
     * WeChat app.
     */
    IWXAPI msgApi;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_payje)
    TextView tvPayje;
    @BindView(R.id.cv_pay)
    CardView cvPay;
    /**
     * Holds the payment option labels shown by CashierAdapter; filled only when the init-pay
     * request succeeds.
     */
    List<String> list = new ArrayList<>();
    CashierAdapter cashierAdapter;
    /**
     * Label of the chosen option, compared in onClick. It is first set to the WeChat label when
     * the list is filled. cvPay stays invisible until then, so a pay click cannot arrive before
     * this is set.
     */
    String mPosition;
    /**
     * Written only on the non-course balance success path; initData declares a local of the same
     * name that shadows it.
     */
    Bundle bundle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Course flows are recognised by type equal to 课程; id is then the course id, otherwise orderId
     * identifies the order.
     */
    String type = "";
    String id = "";
    String orderId = "";
    /**
     * Set in initData so nested callbacks can finish this screen through a static reference.
     */
    public static CashierActivity cashierActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier;
    }

    @Override
    protected void initData() {
        cashierActivity=CashierActivity.this;
        //微信
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // The registration result is only logged; nothing else depends on it.
        boolean wxRegister = msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        LogUtils.d("registerApp", wxRegister);
        // Hidden until the option list arrives, so the user cannot pay before a method is
        // selected.
        cvPay.setVisibility(View.INVISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            tvPayje.setText(bundle.getString("payje"));
            type = bundle.getString("type");
            // courseId is read only for course payments; other types leave id empty.
            if (!StringUtils.isEmpty(type) && type.equals("课程")) {
                id = bundle.getString("courseId");
            }
        }
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("收银台");
        // The init call sends courseId for courses and orderId for everything else.
        HashMap<String, String> p = new HashMap<>();
        if (type.equals("课程")) {
            p.put("courseId", id);
        } else {
            p.put("orderId", orderId);
        }
        String url = "";
        // Picks the init-pay endpoint from the type extra. 购物车 and 酷养商城 share the dtOrder
        // endpoint. A type matching no case leaves url empty.
        switch (getIntent().getExtras().getString("type")) {
            case "购物车":
                url = "https://api.example/app-dev/xrapi/dtOrder/initPay";
                break;
            case "福利商城":
                url = "https://api.example/app-dev/xrapi/flShop/initPay";
                break;
            case "会员商城":
                url = "https://api.example/app-dev/xrapi/member/initPay";
                break;
            case "课程":
                url = "https://api.example/app-dev/xrapi/teacher/initPay";
                break;
            case "酷养商城":
                url = "https://api.example/app-dev/xrapi/dtOrder/initPay";
                break;
            case "活动商品":
                url = "https://api.example/app-dev/xrapi/project/initPay";
                break;
        }
        // StrCallback delivers the raw response string to requestOk, or the error description to
        // requestError.
        OkGoUtils.excuteGet(url, p, 1, new StrCallback() {
            @Override
            public void requestOk(String data) {
                // The parsed PayType goes to the adapter along with the three fixed labels.
                PayType payment = FastJsonUtils.getModel(data, PayType.class);
                list.add("微信");
                // WeChat is the default, so tapping pay without choosing starts wechatPayment.
                mPosition = "微信";
                list.add("支付宝");
                list.add("余额");
                cashierAdapter = new CashierAdapter(list);
                cashierAdapter.setPayType(payment);
                rv.setLayoutManager(new LinearLayoutManager(CashierActivity.this));
                rv.setAdapter(cashierAdapter);
                cvPay.setVisibility(View.VISIBLE);
                // Keeps mPosition in step with the row the user taps, by reading the label at that
                // adapter position.
                cashierAdapter.setSelectClickListener(new CashierAdapter.SelectClickListener() {
                    @Override
                    public void OnSelectClickListener(int position) {
                        mPosition = cashierAdapter.getItem(position);
                    }
                });
            }

            @Override
            public void requestError(String json, String errdes) {
                // On failure the list stays empty and the pay button stays hidden.
                ToastUtils.showShort(errdes);
            }
        });
    }

    @OnClick({R.id.toolbar, R.id.cv_pay})
    public void onClick(View v) {
        // A toolbar tap closes the screen. On the pay button, any label other than the WeChat or
        // Alipay one falls through to Balance.
        switch (v.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.cv_pay:
                if (StringUtils.equals("微信", mPosition)) {
                    wechatPayment();
                } else if (StringUtils.equals("支付宝", mPosition)) {
                    Alipay();
                } else {
                    Balance();
                }
                break;
        }
    }

    /**
     * Tags the Alipay result message so handleMessage can tell it apart.
     */
    private static final int SDK_PAY_FLAG = 1;
    Runnable payRunnable;
    /**
     * Order number returned by the parameter request; getPaySuccess sends it to the confirmation
     * endpoint.
     */
    String orderno;
    /**
     * 支付宝支付
     */
    private void Alipay() {
        // The parameter request uses the key recordId for courses, unlike the courseId key of the
        // init call.
        HashMap<String, String> parmars = new HashMap<>();
        if (!StringUtils.isEmpty(type) && type.equals("课程")) {
            parmars.put("recordId", id);
        } else {
            parmars.put("orderId", orderId);
        }
        String url = "";
        if (type.equals("课程")) {
            url = "https://api.example/app-dev/xrapi/aliPay/getAppCoursePayParam";
        } else {
            url = "https://api.example/app-dev/xrapi/aliPay/getAppPayParam";
        }
        // The response is parsed into AlipayPayment. A LoadingDialogView is shown while it runs,
        // and the subscription is bound to the activity lifecycle.
        OkGoUtils.executeRxGet(url, parmars, 1, AlipayPayment.class)
                .compose(OkGoUtils.waitLoading(new LoadingDialogView(this)))
                .as(OkGoUtils.autoDestroy(getLifecycle()))
                .subscribe(new Consumer<AlipayPayment>() {
                    @Override
                    public void accept(AlipayPayment alipayPayment) throws Exception {
                        // Saved before the SDK runs so that getPaySuccess can later name this
                        // order.
                        orderno = alipayPayment.getData().getOrderno();
                        // payV2 blocks until the user finishes in the Alipay UI, so it runs on a
                        // new thread, and its result map is posted back through mHandler.
                        payRunnable = () -> {
                            PayTask alipay = new PayTask(CashierActivity.this);
                            // The second argument asks the SDK to show its own loading indicator.
                            Map<String, String> result = alipay.payV2(alipayPayment.getData().getOrderInfo(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // mHandler is built on the main thread, so handleMessage and the
                            // navigation it triggers run on the UI thread.
                            mHandler.sendMessage(msg);
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Receives the Alipay result map posted from the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The message object is the map returned by payV2, wrapped in PayResult to
                    // read the status code.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Both outcomes of the status check call getPaySuccess, so the screen shown
                    // next depends on the server's confirmation response.
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.d("PayResult", GsonUtils.toJson(payResult));
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        getPaySuccess();
                    } else {
                        getPaySuccess();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Asks the server whether order orderno is paid, using the course or the general endpoint
     * according to type.
     */
    private void getPaySuccess() {
        HashMap<String, String> parmars = new HashMap<>();
        parmars.put("orderno", orderno);
        String url = "";
        if (type.equals("课程")) {
            url = "https://api.example/app-dev/xrapi/aliPay/appCoursePaySuccess";
        } else {
            url = "https://api.example/app-dev/xrapi/aliPay/appPaySuccess";
        }
        OkGoUtils.excuteGet(url, parmars, 1, new StrCallback() {
            @Override
            public void requestOk(String data) {
                PaySuccess paySuccess = FastJsonUtils.getModel(data, PaySuccess.class);
                // On a paid status, courses open CourseManagementActivity. Other types open
                // PaySuccessActivity with the original type extra, and in both cases this screen
                // closes.
                if (paySuccess.getData().isPayStatus()) {
                    Bundle bundle = new Bundle();
                    if (type.equals("课程")) {
                        startActivity(new Intent(CashierActivity.this, CourseManagementActivity.class));
                        cashierActivity.finish();
                    } else {
                        bundle.putString("type", getIntent().getExtras().getString("type"));
                        ActivityUtils.startActivity(bundle,PaySuccessActivity.class);
                        finish();
                    }
                } else {
                    // On an unpaid status the failure screen opens on top, and this screen stays
                    // so the user can try again.
                    ActivityUtils.startActivity(PaymentFailedActivity.class);
                }
            }

            @Override
            public void requestError(String json, String errdes) {
                ToastUtils.showShort(errdes);
            }
        });
    }

    /**
     * 微信支付
     */
    private void wechatPayment() {
        // Same key choice as Alipay: recordId for courses, orderId otherwise.
        HashMap<String, String> parmars = new HashMap<>();
        if (!StringUtils.isEmpty(type) && type.equals("课程")) {
            parmars.put("recordId", id);
        } else {
            parmars.put("orderId", orderId);
        }
        String url = "";
        if (type.equals("课程")) {
            url = "https://api.example/app-dev/xrapi/wxPay/getAppCoursePayParam";
        } else {
            url = "https://api.example/app-dev/xrapi/wxPay/getAppPayParam";
        }
        OkGoUtils.executeRxGet(url, parmars, 1, WechatPayment.class)
                .compose(OkGoUtils.waitLoading(new LoadingDialogView(this)))
                .as(OkGoUtils.autoDestroy(getLifecycle()))
                .subscribe(new Consumer<WechatPayment>() {
                    @Override
                    public void accept(WechatPayment wechatPayment) throws Exception {
                        // Stores the type and order number in SPUtils, committing synchronously.
                        // This path does not call getPaySuccess after sendReq.
                        SPUtils.getInstance().put("type",getIntent().getExtras().getString("type"),true);
                        PayReq request = new PayReq();
                        orderno = wechatPayment.getData().getOrderno();
                        SPUtils.getInstance().put("orderno",orderno,true);
                        request.appId = wechatPayment.getData().getOrderInfo().getAppid();
                        request.partnerId = wechatPayment.getData().getOrderInfo().getPartnerid();
                        request.prepayId = wechatPayment.getData().getOrderInfo().getPrepayid();
                        // The WeChat app-pay request uses this fixed package value; the other
                        // fields are copied from the server's orderInfo.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wechatPayment.getData().getOrderInfo().getNoncestr();
                        request.timeStamp = wechatPayment.getData().getOrderInfo().getTimestamp();
                        request.sign = wechatPayment.getData().getOrderInfo().getSign();
                        // Hands the signed request to the WeChat app; the payment result does not
                        // come back through this method.
                        msgApi.sendReq(request);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 余额支付
     */
    public void Balance() {
        HashMap<String, String> params = new HashMap<>();
        if (type.equals("课程")) {
            params.put("recordId", id);
            OkGoUtils.executeRxGet("https://api.example/app-dev/xrapi/yePay/getAppCoursePayParam", params, 1, BalanceBean.class)
                    .compose(OkGoUtils.waitLoading(new LoadingDialogView(this)))
                    .as(OkGoUtils.autoDestroy(getLifecycle()))
                    .subscribe(new Consumer<BalanceBean>() {
                        @Override
                        public void accept(BalanceBean balanceBean) throws Exception {
                            // A code of 0 means the record was created; any other code shows the
                            // server's msg and stops.
                            if (balanceBean.getCode() == 0) {
                                HashMap<String, String> parmars = new HashMap<>();
                                parmars.put("orderno", balanceBean.getData().getOrderno());
                                // Course confirmation goes through the Rx helper with a loading
                                // dialog and, on success, opens course management.
                                OkGoUtils.executeRxGet("https://api.example/app-dev/xrapi/yePay/appCoursePaySuccess", parmars, 1, PaySuccess.class)
                                        .compose(OkGoUtils.waitLoading(new LoadingDialogView(CashierActivity.this)))
                                        .as(OkGoUtils.autoDestroy(getLifecycle()))
                                        .subscribe(new Consumer<PaySuccess>() {
                                            @Override
                                            public void accept(PaySuccess paySuccess) throws Exception {
                                                if (paySuccess.getData().isPayStatus()) {
                                                    startActivity(new Intent(CashierActivity.this, CourseManagementActivity.class));
                                                    cashierActivity.finish();
                                                } else {
                                                    ActivityUtils.startActivity(PaymentFailedActivity.class);
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                            }
                                        });
                            } else {
                                ToastUtils.showLong(balanceBean.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });

        } else {
            // Non-course orders use the orderId and the general balance endpoints.
            params.put("orderId", orderId);
            OkGoUtils.executeRxGet("https://api.example/app-dev/xrapi/yePay/getAppPayParam", params, 1, BalanceBean.class)
                    .compose(OkGoUtils.waitLoading(new LoadingDialogView(this)))
                    .as(OkGoUtils.autoDestroy(getLifecycle()))
                    .subscribe(new Consumer<BalanceBean>() {
                        @Override
                        public void accept(BalanceBean balanceBean) throws Exception {
                            if (balanceBean.getCode() == 0) {
                                // This params map shadows the outer one and carries only the
                                // orderno for confirmation.
                                HashMap<String, String> params = new HashMap<>();
                                params.put("orderno", balanceBean.getData().getOrderno());
                                // Confirmation here uses the callback helper instead of Rx, so no
                                // loading dialog is shown for this second call.
                                OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/yePay/appPaySuccess", params, 1, new StrCallback() {
                                    @Override
                                    public void requestOk(String json) {
                                        PaySuccess paySuccess = FastJsonUtils.getModel(json, PaySuccess.class);
                                        if (paySuccess.getData().isPayStatus()) {
                                            // Passes the type field read in initData, so
                                            // PaySuccessActivity gets the same value as on the
                                            // other success paths.
                                            bundle = new Bundle();
                                            bundle.putString("type", type);
                                            ActivityUtils.startActivity(bundle, PaySuccessActivity.class);
                                            cashierActivity.finish();
                                        } else {
                                            // An unpaid result opens the failure screen and leaves
                                            // this screen open.
                                            ActivityUtils.startActivity(PaymentFailedActivity.class);
                                        }
                                    }

                                    @Override
                                    public void requestError(String json, String errdes) {

                                    }
                                });
                            } else {
                                ToastUtils.showLong(balanceBean.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }
}
