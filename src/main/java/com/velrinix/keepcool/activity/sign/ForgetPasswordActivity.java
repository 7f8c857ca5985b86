/*
 * Resets a password by phone number. The user first asks for an SMS code, then submits that code
 * with a new password typed twice. Tapping the code button checks the phone number, starts a
 * 60-second countdown that locks the button, and sends a GET request whose reply fills fsjlId.
 * Tapping confirm reads every field again, checks them in a fixed order, and sends the code,
 * fsjlId, the new password and the phone number to the update endpoint. On success a toast appears
 * and the screen closes one second later.
 */
package com.velrinix.keepcool.activity.sign;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.ForgetPassword;
import com.velrinix.keepcool.bean.VerificationCode;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.et_mima)
    EditText etMima;
    @BindView(R.id.et_mima2)
    EditText etMima2;
    @BindView(R.id.cv_confirm)
    CardView cvConfirm;
    /**
     * Created once in initData and started again by setTime. onDestroy cancels it so later ticks
     * stop updating the label.
     */
    CountDownTimer timer;
    String phone;
    String code;
    String mima;
    String mima2;
    /**
     * Id taken from the code request's reply. It stays null until a code request succeeds, and it
     * is then sent along with the password update.
     */
    String fsjlId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("忘记密码");

        // The countdown runs 60000 ms in total and ticks every 1000 ms. Each tick divides the
        // remaining milliseconds by 1000 as an integer, so 42300 ms left shows 已发送(42).
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled on every tick, so it cannot be tapped again until
                // onFinish runs.
                tvVerificationCode.setEnabled(false);
                tvVerificationCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                tvVerificationCode.setEnabled(true);
                tvVerificationCode.setText("获取验证码");
            }
        };
    }

    @OnClick({R.id.toolbar, R.id.tv_verification_code, R.id.cv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            // The phone number is checked before anything else, so an empty or badly formed number
            // never starts the timer or sends a request.
            case R.id.tv_verification_code://获取验证码
                phone = etTel.getText().toString().trim();
                if (StringUtils.isEmpty(phone)){
                    ToastUtils.showShort("请输入手机号");
                }else if (!RegexUtils.isMobileSimple(phone)){
                    ToastUtils.showShort("手机号格式不正确");
                }else {
                    // The countdown starts before the request goes out. If the request fails,
                    // requestError only shows a toast, and the button stays locked until the timer
                    // ends.
                    setTime();
                    HashMap<String, String> params_code = new HashMap<>();
                    params_code.put("tel", etTel.getText().toString().trim());
                    OkGoUtils.excuteGet("https://api.example/xrapi/login/getCode", params_code, 1, new StrCallback() {
                        @Override
                        public void requestOk(String rsp) {

                            // Each successful reply overwrites fsjlId, so the id from the latest
                            // code request is the one sent on confirm.
                            VerificationCode verificationCode = FastJsonUtils.getModel(rsp, VerificationCode.class);
                            LogUtils.d("fsjlId", verificationCode.getData().getFsjlId());
                            fsjlId = verificationCode.getData().getFsjlId();
                        }

                        @Override
                        public void requestError(String rsp, String errmsg) {
                            ToastUtils.showShort(errmsg);
                        }
                    });
                }
                break;
            case R.id.cv_confirm://确认

                // All fields are read again on each tap, so edits made after an earlier failed
                // attempt are used.
                phone = etTel.getText().toString().trim();
                code = etCode.getText().toString().trim();
                mima = etMima.getText().toString().trim();
                mima2 = etMima2.getText().toString().trim();
                // The checks stop at the first failure, in this order: phone present, phone
                // format, code, password, confirmation, then the two passwords matching.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                } else if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showShort("手机号格式不正确");
                } else if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入验证码");
                } else if (StringUtils.isEmpty(mima)) {
                    ToastUtils.showShort("请输入登录密码");
                } else if (StringUtils.isEmpty(mima2)) {
                    ToastUtils.showShort("请输入确认密码");
                } else if (!StringUtils.equals(mima, mima2)) {
                    ToastUtils.showShort("两次密码输入不一致");
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("code", etCode.getText().toString().trim());
                    params.put("fsjlId", fsjlId);
                    params.put("mima", etMima.getText().toString().trim());
                    params.put("tel", etTel.getText().toString().trim());
                    OkGoUtils.excuteGet("https://api.example/xrapi/login/updatePassword", params, 1, new StrCallback() {
                        @Override
                        public void requestOk(String rsp) {

                            ForgetPassword forgetPassword = FastJsonUtils.getModel(rsp, ForgetPassword.class);
                            Toast.makeText(ForgetPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                            // The one-second timer has an empty onTick and is used only as a
                            // delay, so the toast shows before finish() closes the screen.
                            new CountDownTimer(1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {

                                    finish();
                                }
                            }.start();
                        }

                        @Override
                        public void requestError(String rsp, String errmsg) {
                            ToastUtils.showShort(errmsg);
                        }
                    });
                }
                break;
        }
    }

    private void setTime() {
        timer.start();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
