/*
 * Runs a checkout screen: it shows the amount passed in by the caller, waits for an initPay
 * request before offering pay methods, and then starts either a WeChat or an Alipay payment for an
 * application fee. The intent extras "type" and "id" pick the server endpoints and the title later
 * handed to ApprovedActivity. Alipay runs on a worker thread and reports back through mHandler,
 * which asks the server for the order status in getPaySuccess using the orderno stored when the
 * order was created. WeChat payment only hands a signed request to the WeChat app after saving
 * type and orderno to SharedPreferences.
 */
package com.velrinix.keepcool.activity.home;

import android.annotation.SuppressLint;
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
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.ApprovedActivity;
import com.velrinix.keepcool.adapter.CashierAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.AlipayPayment;
import com.velrinix.keepcool.bean.PayResult;
import com.velrinix.keepcool.bean.PaySuccess;
import com.velrinix.keepcool.bean.PayType;
import com.velrinix.keepcool.bean.WechatPayment;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashierActivity2 extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_payje)
    TextView tvPayje;
    @BindView(R.id.cv_pay)
    CardView cvPay;
    CashierAdapter cashierAdapter;
    /**
     * Row labels for the pay-method list; filled only inside the initPay success callback, so the
     * list stays empty if that request fails.
     */
    List<String> list = new ArrayList<>();

    IWXAPI msgApi;
    /**
     * Holds the label text of the chosen row, not its index; stays null until the adapter reports
     * a selection.
     */
    String mPosition;
    /**
     * Starts as "" so the type.equals checks below still work when the intent carries no extras.
     */
    String type = "";
    /**
     * Stays "" unless type is "申请项目方", yet both pay methods send it as applyId for either type.
     */
    String id = "";
    /**
     * Written when a pay order is created and read by getPaySuccess, so it must be set before the
     * Alipay result arrives.
     */
    String orderno;
    Runnable payRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier;
    }

    @Override
    protected void initData() {
        msgApi = WXAPIFactory.createWXAPI(CashierActivity2.this,null);
        // The app has to be registered with the WeChat SDK before msgApi.sendReq can reach the
        // WeChat app.
        boolean registerApp = msgApi.registerApp("YOUR_WECHAT_APP_ID");
        LogUtils.d("registerApp", registerApp);
        // Kept invisible until the pay-method rows exist, so the pay card cannot be pressed before
        // a method list is shown.
        cvPay.setVisibility(View.INVISIBLE);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tvPayje.setText("￥"+extras.getString("payje"));
            type = extras.getString("type");
            if (!StringUtils.isEmpty(type)) {

                // Only this type reads an id from the extras.
                if (type.equals("申请项目方")) {
                    id =extras.getString("id");
                }
            }
        }

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("收银台");

        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "app");
        // The response decides only whether the list appears; on error a toast is shown and the
        // pay card stays hidden.
        OkGoUtils.excuteGet("https://api.example/dev/xrapi/teacher/initPay", map, 1, new StrCallback() {
            @Override
            public void requestOk(String resp) {
                PayType payType = FastJsonUtils.getModel(resp, PayType.class);

                // These labels are what mPosition later holds and what onClick compares against.
                list.add("微信");
                list.add("支付宝");
                list.add("余额");
                cashierAdapter = new CashierAdapter(list);
                rv.setLayoutManager(new LinearLayoutManager(CashierActivity2.this));
                rv.setAdapter(cashierAdapter);
                cvPay.setVisibility(View.VISIBLE);
                cashierAdapter.setSelectClickListener(new CashierAdapter.SelectClickListener() {
                    @Override
                    public void OnSelectClickListener(int position) {
                        mPosition = cashierAdapter.getItem(position);
                    }
                });
            }

            @Override
            public void requestError(String resp, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    @OnClick({R.id.toolbar, R.id.cv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_pay:
                // Only an exact "微信" selection goes to WeChat; "支付宝", "余额" and a null mPosition
                // (no row tapped) all take the Alipay path.
                if (StringUtils.equals("微信",mPosition)) {
                    wechatPayment();
                } else {
                    Alipay();
                }
                break;
            case R.id.toolbar:
                finish();
                break;
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 in Alipay().
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.d("PayResult", GsonUtils.toJson(payResult));
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent;
                        Bundle bundle;
                        // The title passed to ApprovedActivity follows the type extra: "申请项目方" for
                        // that type, "申请" for every other type.
                        if (type.equals("申请项目方")) {
                            intent = new Intent(CashierActivity2.this, ApprovedActivity.class);
                            //把数据包装起来
                            bundle = new Bundle();
                            bundle.putString("title", "申请项目方");
                            bundle.putString("type", "0");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            //界面跳转--传值
                            intent = new Intent(CashierActivity2.this, ApprovedActivity.class);
                            //把数据包装起来
                            bundle = new Bundle();
                            bundle.putString("title", "申请");
                            bundle.putString("type", "0");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                        // The server status check runs in both branches, so the order state is
                        // confirmed by the server whatever status the SDK reported.
                        getPaySuccess();
                    } else {
                        // Any other resultStatus, for example a cancelled or failed payment, is
                        // left to the server check.
                        getPaySuccess();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Asks the server for a signed Alipay order string, choosing the leader or teacher endpoint by
     * type, then launches the Alipay cashier off the main thread.
     */
    private void Alipay() {
        HashMap<String, String> map = new HashMap<>();
        if (type.equals("申请项目方")){
            map.put("applyId",id);
        } else {
            map.put("applyId", id);
        }
        OkGoUtils.excuteGet(type.equals("申请项目方") ? "https://api.example/dev/xrapi/aliPay/getAppLeaderPayParam" : "https://api.example/dev/xrapi/aliPay/getAppTeacherPayParam"
                , map, 1, new StrCallback() {
                    @Override
                    public void requestOk(String resp) {
                        AlipayPayment payment = FastJsonUtils.getModel(resp, AlipayPayment.class);
                        // Saved before the payment starts because getPaySuccess reads it once
                        // mHandler receives the result.
                        orderno = payment.getData().getOrderno();
                        payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(CashierActivity2.this);
                                // payV2 blocks until the user leaves the Alipay cashier and
                                // returns a map holding resultStatus and result.
                                Map<String, String> result = alipay.payV2(payment.getData().getOrderInfo(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 在子线程中发起支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void requestError(String resp, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Asks the server whether orderno was paid, using the endpoint that matches type, and opens
     * ApprovedActivity with type "0" when payStatus is true or "2" when it is false, then closes
     * this screen.
     */
    private void getPaySuccess() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        if (type.equals("申请项目方")){
            OkGoUtils.excuteGet("https://api.example/dev/xrapi/aliPay/appLeaderPaySuccess", map, 1, new StrCallback() {
                @Override
                public void requestOk(String resp) {
                    PaySuccess success = FastJsonUtils.getModel(resp, PaySuccess.class);
                    if (success.getData().isPayStatus()) {
                        //界面跳转--传值
                        Intent intent = new Intent(CashierActivity2.this, ApprovedActivity.class);
                        //把数据包装起来
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "申请项目方");
                        bundle.putString("type", "0");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } else {
                        //界面跳转--传值
                        Intent intent = new Intent(CashierActivity2.this, ApprovedActivity.class);
                        //把数据包装起来
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "申请项目方");
                        bundle.putString("type", "2");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void requestError(String resp, String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        } else {
            OkGoUtils.excuteGet("https://api.example/dev/xrapi/aliPay/appTeacherPaySuccess", map, 1, new StrCallback() {
                @Override
                public void requestOk(String resp) {
                    PaySuccess success = FastJsonUtils.getModel(resp, PaySuccess.class);
                    if (success.getData().isPayStatus()) {
                        //界面跳转--传值
                        Intent intent = new Intent(CashierActivity2.this, ApprovedActivity.class);
                        //把数据包装起来
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "申请");
                        bundle.putString("type", "0");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } else {
                        //界面跳转--传值
                        Intent intent = new Intent(CashierActivity2.this, ApprovedActivity.class);
                        //把数据包装起来
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "申请");
                        bundle.putString("type", "2");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void requestError(String resp, String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        }

    }

    /**
     * Fetches WeChat prepay parameters from the endpoint chosen by type and turns them into a
     * PayReq for the WeChat app.
     */
    private void wechatPayment() {
        HashMap<String, String> map = new HashMap<>();
        if (type.equals("申请项目方")){
            map.put("applyId", id);
        } else {
            map.put("applyId", id);
        }
        OkGoUtils.excuteGet(type.equals("申请项目方") ? "https://api.example/dev/xrapi/wxPay/getAppLeaderPayParam" : "https://api.example/dev/xrapi/wxPay/getAppTeacherPayParam"
                , map, 1, new StrCallback() {
                    @Override
                    public void requestOk(String resp) {
                        // Reads type again from the intent extras rather than the type field, and
                        // commits it synchronously so it is stored before the WeChat app takes
                        // over.
                        SPUtils.getInstance().put("type", getIntent().getExtras().getString("type"), true);
                        WechatPayment wechatPayment = FastJsonUtils.getModel(resp, WechatPayment.class);
                        PayReq req = new PayReq();
                        orderno = wechatPayment.getData().getOrderno();
                        // Persisted because sendReq only hands the request to the WeChat app and
                        // this class registers no handler for the result.
                        SPUtils.getInstance().put("orderno", orderno, true);
                        req.appId = wechatPayment.getData().getOrderInfo().getAppid();
                        req.partnerId = wechatPayment.getData().getOrderInfo().getPartnerid();
                        req.prepayId = wechatPayment.getData().getOrderInfo().getPrepayid();
                        // WeChat app payments use this fixed package value instead of one from the
                        // server.
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = wechatPayment.getData().getOrderInfo().getNoncestr();
                        req.timeStamp = wechatPayment.getData().getOrderInfo().getTimestamp();
                        req.sign = wechatPayment.getData().getOrderInfo().getSign();
                        // Returns at once; the payment outcome is not delivered back to this
                        // activity.
                        msgApi.sendReq(req);
                    }

                    @Override
                    public void requestError(String resp, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
