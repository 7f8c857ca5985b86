/*
 * Collects an application shown under the title 申请项目方: name, phone, SMS verification code, reason
 * and a paid or free choice. Tapping the code button starts a 60-second countdown and requests a
 * code, storing the returned fsjlId; submitting checks the four text fields, that fsjlId has
 * arrived and that the agreement box is ticked, then sends the form. On success it opens
 * ApprovedActivity in its pending state and closes this screen. All taps go through the one
 * onClick switch, and onDestroy cancels the countdown.
 */
package com.velrinix.keepcool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.sign.UserAgreementActivity;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.VerificationCode;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

public class ApplyForActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.cv_apply_for)
    CardView cvApplyFor;
    @BindView(R.id.ll_Pay)
    LinearLayout llPay;
    @BindView(R.id.ll_gratis)
    LinearLayout llGratis;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_Pay)
    ImageView ivPay;
    @BindView(R.id.iv_gratis)
    ImageView ivGratis;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_User_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    /**
     * Switched by the paid and free rows together with their check icons; starts at 1.
     */
    int type = 1;//0免费  1付费
    /**
     * Empty until the code request succeeds, and submission is refused while it is empty.
     */
    String fsjlId = "";//验证码唯一参数
    /**
     * True while a countdown runs, so further taps on the code button send no new request.
     */
    boolean isCode = false;//判断是否获取验证码过
    boolean isAgreement = false;//是否勾选过协议
    /**
     * Kept so onDestroy can cancel it; otherwise onTick would keep writing to the text view after
     * the screen is gone.
     */
    CountDownTimer codeTimer;//验证码倒计时

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for;
    }


    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("申请项目方");
    }

    @Override
    protected void onDestroy() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        super.onDestroy();
    }


    @OnClick({R.id.ll_Pay, R.id.ll_gratis, R.id.cv_apply_for, R.id.toolbar, R.id.tv_code, R.id.tv_User_agreement, R.id.ll_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_Pay:
                type = 1;
                ivPay.setImageResource(R.drawable.checkbox_circlex);
                ivGratis.setImageResource(R.drawable.checkbox_blank_circle);
                break;
            case R.id.ll_gratis:
                type = 0;
                ivGratis.setImageResource(R.drawable.checkbox_circlex);
                ivPay.setImageResource(R.drawable.checkbox_blank_circle);
                break;
            case R.id.cv_apply_for:
                // Checks run in this order and the first failure shows its toast and returns, so
                // an empty name is reported before an empty phone.
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(etContext.getText().toString())) {
                    Toast.makeText(this, "请输入申请原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Even after the countdown has started, this blocks submission until the code
                // response has supplied fsjlId.
                if (StringUtils.isEmpty(fsjlId)) {
                    Toast.makeText(this, "请输先获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isAgreement) {
                    Toast.makeText(this, "请先阅读并同意《项目运营规范》", Toast.LENGTH_SHORT).show();
                    return;
                }


                HashMap<String, String> params = new HashMap<>();
                params.put("cause", etContext.getText().toString());
                params.put("code", etCode.getText().toString());
                params.put("name", etName.getText().toString());
                params.put("tel", etPhone.getText().toString());
                params.put("fsjlId", fsjlId);//验证码唯一参数
                // Only the success path acts; the handler for a failed submit is empty, so the
                // form stays as filled in.
                OkGoUtils.excuteGet("https://api.server.example/app-dev/xrapi/project/saveProjectLeader", params, 1, new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        // The data field is read as a string and parsed a second time to reach
                        // applyId.
                        String data = JSON.parseObject(rsp).getString("data");
                        JSONObject jsonObject = JSON.parseObject(data);
                        // getInteger unboxes into an int here, so the response is expected to
                        // carry applyId.
                        int id = jsonObject.getInteger("applyId");
                        jsonObject.getString("price");
                        // ApprovedActivity shows type "0" as under review, and since this title is
                        // not exactly "申请" its retry row leads back to this activity.
                        Intent intent = new Intent(ApplyForActivity.this, ApprovedActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + id);
                        bundle.putString("title", "申请项目方");
                        bundle.putString("type", "0");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Closing this screen means going back from the result page does not
                        // return to the filled form.
                        finish();
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {

                    }
                });
                break;
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_code:
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isCode) {

                    isCode = true;
                    // Ticks once a second for 60 seconds; e.g. 42500 ms left shows "42秒" because
                    // the integer division drops the fraction. It starts before the request, so a
                    // failed request still locks the button for the full minute.
                    codeTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvCode.setText((millisUntilFinished / 1000) + "秒");
                        }

                        @Override
                        public void onFinish() {
                            // Re-enables the code button and restores its label for the next
                            // request.
                            isCode = false;
                            tvCode.setText("获取验证码");
                        }
                    }.start();

                    HashMap<String, String> params_code = new HashMap<>();
                    params_code.put("tel", etPhone.getText().toString().trim());
                    OkGoUtils.excuteGet("https://api.server.example/app-dev/xrapi/login/getCode", params_code, 1, new StrCallback() {
                        @Override
                        public void requestOk(String rsp) {
                            VerificationCode verificationCode = FastJsonUtils.getModel(rsp, VerificationCode.class);
                            LogUtils.d("fsjlId", verificationCode.getData().getFsjlId());
                            // A later code request overwrites this, so submission uses the id from
                            // the most recent response.
                            fsjlId = verificationCode.getData().getFsjlId();
                        }

                        @Override
                        public void requestError(String rsp, String errmsg) {
                            ToastUtils.showShort(errmsg);
                        }
                    });
                }
                break;
            case R.id.tv_User_agreement:
                Bundle bundlePrivacy = new Bundle();
                bundlePrivacy.putString("type", "4");
                // Only opens the text; ticking the box is a separate tap on ll_agreement.
                ActivityUtils.startActivity(bundlePrivacy, UserAgreementActivity.class);
                break;
            case R.id.ll_agreement:
                // Each tap flips the flag and swaps the icon together, so the shown state always
                // matches isAgreement.
                if (isAgreement) {
                    isAgreement = false;
                    iv.setImageResource(R.drawable.checkbox_blank_circle);
                } else {
                    isAgreement = true;
                    iv.setImageResource(R.drawable.checkbox_circlex);

                }
                break;
            default:
                break;
        }
    }
}
