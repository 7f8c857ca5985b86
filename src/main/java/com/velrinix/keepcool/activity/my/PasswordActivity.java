/*
 * Lets the user reset the login password with an SMS verification code. initData reads the phone
 * number from the launching intent, shows it masked and builds a 60-second resend countdown.
 * onClick runs two requests in order: asking for a code stores the returned fsjlId, and confirming
 * sends that fsjlId with the typed code and new password. On success the saved token is removed
 * and the app goes back to sign-in.
 */
package com.velrinix.keepcool.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.sign.SignInActivity;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.ForgetPassword;
import com.velrinix.keepcool.bean.VerificationCode;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

/**
 * 重置登录密码
 */
public class PasswordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_newpaw)
    EditText etNewpaw;
    @BindView(R.id.et_paw)
    EditText etPaw;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Resend countdown, built once in initData, started by each code request and cancelled in
     * onDestroy.
     */
    CountDownTimer timer;
    /**
     * Phone number taken from the intent extras; it is never typed on this screen, so it stays
     * null when no extras were passed.
     */
    String phone;
    /**
     * Id returned by the getCode request; the updatePassword request needs it, so a code has to be
     * requested before confirming.
     */
    String fsjlId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
            // Masks the middle four digits of an 11-digit number, e.g. 12345678901 becomes
            // 123****8901; a string that does not match the pattern is shown as it is.
            tvPhone.setText("" + phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
        // Runs 60 000 ms with a tick each 1000 ms; the label shows whole seconds left, and integer
        // division turns 59 400 ms into 59.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling the button on every tick blocks repeated code requests until onFinish
                // turns it back on.
                tvCode.setEnabled(false);
                tvCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        };
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("修改登录密码");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks from touching views after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    /**
     * The toolbar closes the screen, tv_code requests a verification code and tv_confirm submits
     * the new password.
     */
    @OnClick({R.id.toolbar, R.id.tv_code, R.id.tv_confirm})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.toolbar:
                finish();
                break;
            // Checks that a phone number exists and looks like a mobile number before anything is
            // sent.
            case R.id.tv_code:
                //获取验证码
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showShort("手机号格式不正确");
                    return;
                }
                // The countdown starts before the request and runs even if the request fails, so a
                // retry waits for it to end.
                timer.start();
                HashMap<String, String> params_code = new HashMap<>();
                params_code.put("tel", phone);
                OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/login/getCode", params_code, 1, new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        // Parses the reply and keeps its fsjlId for the confirm step; a later
                        // request replaces the stored value.
                        VerificationCode verificationCode = FastJsonUtils.getModel(rsp, VerificationCode.class);
                        LogUtils.d("fsjlId", verificationCode.getData().getFsjlId());
                        fsjlId=verificationCode.getData().getFsjlId();
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {
                        ToastUtils.showShort(errmsg);
                    }
                });
                break;
            case R.id.tv_confirm:
                // Each field is trimmed before checking, so input of only spaces counts as empty.
                if (StringUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                if (StringUtils.isEmpty(etNewpaw.getText().toString().trim())) {
                    ToastUtils.showShort("请输入登录密码");
                    return;
                }
                if (StringUtils.isEmpty(etPaw.getText().toString().trim())) {
                    ToastUtils.showShort("请输入确认密码");
                    return;
                }
                // Both password fields have to match after trimming; the trimmed value is what
                // gets sent.
                if (!StringUtils.equals(etNewpaw.getText().toString().trim(), etPaw.getText().toString().trim())) {
                    ToastUtils.showShort("两次密码输入不一致");
                    return;
                }
                // The request carries the code, the fsjlId from the code request, the new password
                // under the key mima, and the phone number.
                HashMap<String, String> params = new HashMap<>();
                params.put("code", etCode.getText().toString().trim());
                params.put("fsjlId", fsjlId);
                params.put("mima", etNewpaw.getText().toString().trim());
                params.put("tel", phone);
                OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/login/updatePassword", params, 1, new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        ForgetPassword forgetPassword = FastJsonUtils.getModel(rsp, ForgetPassword.class);
                        Toast.makeText(PasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                        // Waits one second so the success toast can be seen before the screen
                        // changes.
                        new CountDownTimer(1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                finish();
                                // Removing the saved token and then finishing the open activities
                                // drops the old session, so the user must sign in again with the
                                // new password.
                                SPUtils.getInstance().remove("token");
                                startActivity(new Intent(PasswordActivity.this, SignInActivity.class));
                                ActivityUtils.finishAllActivities();
                            }
                        }.start();
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {
                        ToastUtils.showShort(errmsg);
                    }
                });
                break;
        }
    }
}
