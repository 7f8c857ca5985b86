/*
 * Runs the sign-in screen. It offers password login, SMS-code login (with a 60-second resend
 * countdown) and login or binding through WXEntryActivity, which report back through onNewIntent.
 * On first launch it shows the privacy dialog; later launches with a stored token skip straight to
 * MainActivity. A password or code login saves the kefu values, but it persists the token and
 * opens MainActivity only when the account reports a bound wx; otherwise it shows a
 * non-dismissable WxPopupView. That popup's bind flow returns here with wx_type 1 and reuses the
 * in-memory token. The token and fsjlId fields carry state between these asynchronous callbacks.
 */
package com.velrinix.keepcool.activity.sign;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.MainActivity;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.SignIn;
import com.velrinix.keepcool.bean.VerificationCode;
import com.velrinix.keepcool.dialog.LoadingDialogView;
import com.velrinix.keepcool.fragment.activity.PrivacyDialogFragment;
import com.velrinix.keepcool.utils.Utils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.velrinix.keepcool.wxapi.WXEntryActivity;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class SignInActivity extends BaseActivity {

    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_Forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.tv_verification_code_login)
    TextView tv_verification_code_login;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_passw)
    LinearLayout llPassw;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_tel2)
    EditText etTel2;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_mima)
    EditText etMima;
    /**
     * Trimmed copies of the inputs, re-read on every tap, so they never hold stale text from an
     * earlier attempt.
     */
    String phone, mima, phone2, code;

    //是否切换为验证码登录
    boolean isVerificationCode = false;
    //token
    String token = "";
    /**
     * Filled only by the getCode response and sent with the code login, so a code must have been
     * requested in this activity instance first.
     */
    String fsjlId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initData() {
        super.initData();

        // getBoolean returns false for a missing key, so a fresh install always lands here; this
        // class never writes the "first" flag.
        if (!SPUtils.getInstance().getBoolean("first")) {
            new PrivacyDialogFragment().show(getSupportFragmentManager(), "privacy");
        } else {
            // A stored token means a completed earlier login. finish() removes this screen so back
            // from MainActivity does not return to it.
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                ActivityUtils.startActivity(MainActivity.class);
                finish();
            }
        }

    }

    @OnClick({R.id.tv_register, R.id.tv_Forget_password, R.id.tv_sign_in, R.id.tv_verification_code_login, R.id
            .tv_verification_code, R.id.wxLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_Forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.tv_sign_in:
                phone = etTel.getText().toString().trim();
                mima = etMima.getText().toString().trim();
                phone2 = etTel2.getText().toString().trim();
                code = etCode.getText().toString().trim();
                // Validation follows the visible panel: code login needs phone2 and code, password
                // login needs phone and mima. Each check shows one toast and stops at the first
                // failure.
                if (llCode.getVisibility() == View.VISIBLE) {
                    if (StringUtils.isEmpty(phone2)) {
                        ToastUtils.showShort("请输入手机号");
                    } else {
                        // isMobileSimple accepts an eleven-digit number starting with 1, e.g.
                        // "13800000000"; "1380000000" (ten digits) gets the format toast.
                        if (!RegexUtils.isMobileSimple(phone2)) {
                            ToastUtils.showShort("手机号格式不正确");
                        } else if (StringUtils.isEmpty(code)) {
                            ToastUtils.showShort("请输入验证码");
                        } else {
                            //验证码登录
                            final HashMap<String, String> params = new HashMap<>();
                            params.put("code", code);
                            params.put("fsjlId", fsjlId);
                            params.put("tel", phone2);
                            signIn("https://server.example/ky-dev/xrapi/login/loginCode", params);
                        }
                    }
                } else {
                    if (StringUtils.isEmpty(phone)) {
                        ToastUtils.showShort("请输入手机号");
                    } else {
                        if (!RegexUtils.isMobileSimple(phone)) {
                            ToastUtils.showShort("手机号格式不正确");
                        } else if (StringUtils.isEmpty(mima)) {
                            ToastUtils.showShort("请输入登录密码");
                        } else {
                            //密码登录
                            final HashMap<String, String> params = new HashMap<>();
                            params.put("mima", mima);
                            params.put("tel", phone);
                            signIn("https://server.example/ky-dev/xrapi/login/loginMima", params);
                        }
                    }
                }

                break;
            case R.id.tv_verification_code:
                phone2 = etTel2.getText().toString().trim();
                //获取验证码
                if (StringUtils.isEmpty(phone2)) {
                    ToastUtils.showShort("请输入手机号");
                } else {
                    if (!RegexUtils.isMobileSimple(phone2)) {
                        ToastUtils.showShort("手机号格式不正确");
                    } else {
                        // The countdown starts before the request is sent, so the button stays
                        // locked for 60 s even when getCode then fails.
                        setTime();

                        //获取验证码接口
                        HashMap<String, String> params_code = new HashMap<>();
                        params_code.put("tel", phone2);
                        OkGoUtils.excuteGet("https://server.example/ky-dev/xrapi/login/getCode", params_code, 1,
                                new StrCallback() {
                                    @Override
                                    public void requestOk(String rsp) {

                                        VerificationCode verificationCode = FastJsonUtils.getModel(rsp, VerificationCode.class);
                                        LogUtils.d("fsjlId", verificationCode.getData().getFsjlId());
                                        // Each new code request overwrites fsjlId, so only the
                                        // most recently requested code pairs with it.
                                        fsjlId = verificationCode.getData().getFsjlId();
                                    }

                                    @Override
                                    public void requestError(String rsp, String errmsg) {
                                        ToastUtils.showShort(errmsg);
                                    }
                                });

                    }
                }

                break;
            case R.id.tv_verification_code_login:
                // Flips both panels and the label together; the input texts in the hidden panel
                // are kept as typed.
                if (isVerificationCode) {
                    llCode.setVisibility(View.GONE);
                    llPassw.setVisibility(View.VISIBLE);
                    isVerificationCode = false;
                    tv_verification_code_login.setText("切换验证码登录");
                } else {
                    llCode.setVisibility(View.VISIBLE);
                    llPassw.setVisibility(View.GONE);
                    isVerificationCode = true;
                    tv_verification_code_login.setText("切换密码登录");
                }
                break;
            case R.id.wxLogin:
                Intent wxIntent = new Intent(this, WXEntryActivity.class);
                // wx_type 3 selects the loginByWX branch of onNewIntent, while WxPopupView sends 1
                // for binding.
                wxIntent.putExtra("wx_type", 3);
                startActivity(wxIntent);
                break;
        }
    }

    /*
     * 登录接口
     * */
    private void signIn(String url, HashMap<String, String> params) {
        // Shared by both password and code login; only the URL and params differ. A response whose
        // data is null changes nothing and shows no message.
        OkGoUtils.excuteGet(url, params, 0, new StrCallback() {
            @Override
            public void requestOk(String rsp) {

                //存本地
                SignIn signIn = FastJsonUtils.getModel(rsp, SignIn.class);
                if (signIn.getData() != null) {
                    token = signIn.getData().getToken();
                    // The kefu values are saved before the bind check, so they persist even when
                    // the user is sent to the bind popup.
                    SPUtils.getInstance().put("teacherKefu", signIn.getData().getTeacherKefu(), true);
                    SPUtils.getInstance().put("projectKefu", signIn.getData().getProjectKefu(), true);
                    SPUtils.getInstance().put("kyKefu", signIn.getData().getKyKefu(), true);
                    SPUtils.getInstance().put("kpKefu", signIn.getData().getKpKefu(), true);
                    SPUtils.getInstance().put("flKefu", signIn.getData().getFlKefu(), true);
                    // Only a bound account is persisted and sent on. An unbound one keeps the
                    // token in the field only and gets a popup that ignores back and outside taps,
                    // leaving binding as the way forward.
                    if (signIn.getData().isBoundWx()) {
                        SPUtils.getInstance().put("token", token, true);
                        ActivityUtils.startActivity(MainActivity.class);
                        finish();
                    } else {
                        new XPopup.Builder(SignInActivity.this)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(new WxPopupView(SignInActivity.this))
                                .show();
                    }
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    CountDownTimer timer;

    private void setTime() {

        // Sixty ticks of one second; the label shows whole seconds left, e.g. 45300 ms remaining
        // gives "(45)". onFinish re-enables the button.
        timer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvVerificationCode.setEnabled(false);
                tvVerificationCode.setText("已发送(" + millisUntilFinished / 1000L + ")");
            }

            @Override
            public void onFinish() {
                tvVerificationCode.setEnabled(true);
                tvVerificationCode.setText("获取验证码");
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from touching views of a destroyed activity during the remaining
        // countdown.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // wxParam is appended unchanged as the query string of the bind or login URL.
        String wxParam = intent.getStringExtra("wxParam");
        int wxType = intent.getIntExtra("wx_type", 0);
        // Intents without wxParam are ignored, whatever wx_type says.
        if (Utils.isEmpty(wxParam)) {
            return;
        }

        if (wxType == 1) {
            // Sends the token saved by signIn. Only code 0 persists that token and opens
            // MainActivity; any other code shows the server message or a fallback.
            OkGoUtils.executeRxGet("https://server.example/ky-dev/xrapi/login/bindWX?" + wxParam, token, BindWxRsp.class)
                    .compose(OkGoUtils.waitLoading(new LoadingDialogView(this)))
                    .as(OkGoUtils.autoDestroy(getLifecycle()))
                    .subscribe(new Consumer<BindWxRsp>() {
                        @Override
                        public void accept(BindWxRsp bindWxRsp) throws Exception {
                            if (bindWxRsp.code == 0) {
                                SPUtils.getInstance().put("token", token, true);
                                ActivityUtils.startActivity(MainActivity.class);
                                finish();
                            } else {
                                ToastUtils.showShort(Utils.emptyDefault(bindWxRsp.msg, "绑定微信失败，请重试"));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        } else if (wxType == 3) {
            // Needs no prior token. A non-null data is treated as a full login: the kefu values
            // and the token are all stored with no bind check, since this path is already
            // wx-based.
            OkGoUtils.executeRxGet("https://server.example/ky-dev/xrapi/login/loginByWX?" + wxParam, null, 0, SignIn.class)
                    .compose(OkGoUtils.waitLoading(new LoadingDialogView(this)))
                    .as(OkGoUtils.autoDestroy(getLifecycle()))
                    .subscribe(new Consumer<SignIn>() {
                        @Override
                        public void accept(SignIn signIn) throws Exception {
                            if (signIn.getData() != null) {
                                token = signIn.getData().getToken();
                                SPUtils.getInstance().put("teacherKefu", signIn.getData().getTeacherKefu(), true);
                                SPUtils.getInstance().put("projectKefu", signIn.getData().getProjectKefu(), true);
                                SPUtils.getInstance().put("kyKefu", signIn.getData().getKyKefu(), true);
                                SPUtils.getInstance().put("kpKefu", signIn.getData().getKpKefu(), true);
                                SPUtils.getInstance().put("flKefu", signIn.getData().getFlKefu(), true);
                                SPUtils.getInstance().put("token", token, true);
                                ActivityUtils.startActivity(MainActivity.class);
                                finish();
                            } else {
                                ToastUtils.showShort(Utils.emptyDefault(signIn.getMsg(), "微信登录失败，请重试"));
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
