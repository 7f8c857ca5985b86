/*
 * Collects a teacher application (nickname, phone, verification code, reason and sex) and submits
 * it to the server. One click handler serves every button. The code button starts a 60-second
 * countdown and requests a code whose fsjlId is kept for the submit. The sex and agreement rows
 * update state and icons, and the apply button checks the form before sending it. A submit needs
 * an earlier successful code request, because only that response fills fsjlId, and it needs the
 * agreement to be ticked. After a successful submit the screen opens ApprovedActivity and closes
 * itself, and onDestroy stops any countdown still running.
 */
package com.velrinix.keepcool.activity.teaching;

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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.ApprovedActivity;
import com.velrinix.keepcool.activity.sign.UserAgreementActivity;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.VerificationCode;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

/**
 * 申请
 */
public class ApplyTeacherActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.ll_woman)
    LinearLayout llWoman;
    @BindView(R.id.iv_Pay)
    ImageView ivPay;
    @BindView(R.id.ll_Pay)
    LinearLayout llPay;
    @BindView(R.id.iv_gratis)
    ImageView ivGratis;
    @BindView(R.id.ll_gratis)
    LinearLayout llGratis;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.cv_apply_for)
    CardView cvApplyFor;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_User_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    /**
     * Reused for every submit; each attempt overwrites the same six keys before sending.
     */
    HashMap<String, String> applyParams = new HashMap<>();
    @BindView(R.id.tv_code)
    TextView tvCode;

    /**
     * True while the countdown runs, which blocks a second code request until onFinish clears it.
     */
    boolean isCode = false;
    /**
     * Empty until a code request succeeds; the apply button refuses to submit while it is empty.
     */
    String fsjlId = "";
    /**
     * 0 for the man row and 1 for the woman row; it starts at 0, which matches the man option.
     */
    int sex = 0;
    /**
     * Toggled by the agreement row; a submit is refused while it is false.
     */
    boolean isAgreement = false;
    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    CountDownTimer mTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_teacher;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("申请");
    }


    @OnClick({R.id.cv_apply_for, R.id.ll_man, R.id.ll_woman, R.id.ll_Pay,
            R.id.ll_gratis, R.id.toolbar, R.id.tv_code, R.id.tv_User_agreement,R.id.ll_agreement})
    public void onClick(View view) {
        // Every @OnClick view shares this handler, and the view ID tells them apart.
        switch (view.getId()) {
            case R.id.cv_apply_for:
                // Checks run in order and stop at the first failure with a toast. All fields are
                // trimmed first, so input made only of spaces counts as empty.
                if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                    Toast.makeText(ApplyTeacherActivity.this, "请输入老师昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    Toast.makeText(ApplyTeacherActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(etCode.getText().toString().trim())) {
                    Toast.makeText(ApplyTeacherActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(etContext.getText().toString().trim())) {
                    Toast.makeText(ApplyTeacherActivity.this, "请输入申请原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A typed code is not enough: without a fsjlId from a successful code request, the
                // same "enter code" prompt is shown.
                if (StringUtils.isEmpty(fsjlId)) {
                    Toast.makeText(ApplyTeacherActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!isAgreement) {
                    Toast.makeText(ApplyTeacherActivity.this, "请先阅读并同意《运营协议》", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Values are trimmed again here, so the request carries the same text the checks
                // looked at.
                applyParams.put("cause", etContext.getText().toString().trim());
                applyParams.put("code", etCode.getText().toString().trim());
                applyParams.put("fsjlId", fsjlId);
                applyParams.put("name", etName.getText().toString().trim());
                applyParams.put("sex", sex + "");
                applyParams.put("tel", etPhone.getText().toString().trim());
                OkGoUtils.excuteGet("https://server.example/app-dev/xrapi/teacher/saveTeacherApply", applyParams, 1, new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        // The response's data field is a JSON object read for applyId and price;
                        // the next screen gets only a fixed title and type "0".
                        String data = JSON.parseObject(rsp).getString("data");
                        JSONObject jsonObject = JSON.parseObject(data);
                        int applyId = jsonObject.getInteger("applyId");
                        String price = jsonObject.getString("price");
                        Intent intent1 = new Intent(ApplyTeacherActivity.this, ApprovedActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "申请");
                        bundle.putString("type", "0");
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                        // Closes the form, so going back from the approval screen skips it.
                        finish();
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {

                    }
                });
                break;
            case R.id.ll_man:
                sex = 0;
                ivMan.setImageResource(R.drawable.checkbox_circlex);
                ivWoman.setImageResource(R.drawable.checkbox_blank_circle);
                break;
            // The pay and free rows only swap their two icons; nothing in this class records which
            // one is chosen.
            case R.id.ll_Pay:
                ivPay.setImageResource(R.drawable.checkbox_circlex);
                ivGratis.setImageResource(R.drawable.checkbox_blank_circle);
                break;
            case R.id.ll_woman:
                sex = 1;
                ivWoman.setImageResource(R.drawable.checkbox_circlex);
                ivMan.setImageResource(R.drawable.checkbox_blank_circle);
                break;
            case R.id.ll_gratis:
                ivGratis.setImageResource(R.drawable.checkbox_circlex);
                ivPay.setImageResource(R.drawable.checkbox_blank_circle);
                break;
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_User_agreement:
                Bundle bundlePrivacy = new Bundle();
                // Opening the agreement page does not change isAgreement; the user still has to
                // tick the agreement row.
                bundlePrivacy.putString("type", "3");
                ActivityUtils.startActivity(bundlePrivacy, UserAgreementActivity.class);
                break;
            case R.id.ll_agreement:
                if(isAgreement){
                    isAgreement = false;
                    iv.setImageResource(R.drawable.checkbox_blank_circle);
                }else{
                    isAgreement = true;
                    iv.setImageResource(R.drawable.checkbox_circlex);
                }
                break;
            case R.id.tv_code:
                // This empty check does not trim, so a phone made only of spaces passes and is
                // sent trimmed to an empty tel.
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    Toast.makeText(ApplyTeacherActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // While isCode is true a tap does nothing, so only one code request is sent
                    // per countdown.
                    if (!isCode) {
                        isCode = true;
                        // Runs 60 s with 1 s ticks, and the label shows whole seconds left, so
                        // 59000 ms shows 59秒. onFinish restores the label and allows a new
                        // request.
                        mTimer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvCode.setText(millisUntilFinished / 1000 + "秒");
                            }

                            @Override
                            public void onFinish() {
                                isCode = false;
                                tvCode.setText("获取验证码");
                            }
                        };
                        // The countdown starts before the request is sent, so it runs to the end
                        // even when the request fails.
                        mTimer.start();
                        HashMap<String, String> params_code = new HashMap<>();
                        params_code.put("tel", etPhone.getText().toString().trim());
                        OkGoUtils.excuteGet("https://server.example/app-dev/xrapi/login/getCode", params_code, 1, new StrCallback() {
                            @Override
                            public void requestOk(String rsp) {
                                VerificationCode verificationCode = FastJsonUtils.getModel(rsp, VerificationCode.class);
                                // A response without data leaves fsjlId as it was, so any fsjlId
                                // from an earlier request stays in use.
                                if (verificationCode == null || verificationCode.getData() == null) {
                                    return;
                                }
                                LogUtils.d("fsjlId", verificationCode.getData().getFsjlId());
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
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and connects the shared click handler to
        // every listed view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks from writing to tvCode after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }


}
