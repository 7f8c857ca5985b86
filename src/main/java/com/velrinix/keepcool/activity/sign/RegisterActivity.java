/*
 * Registers a new account. The user enters an invitation code, a phone number, an SMS code, a
 * password twice and an address picked from a list, and must tick the agreement row before
 * submitting. The code button checks the phone number, starts a new 60-second countdown and sends
 * a GET request whose reply fills fsjlId. The register button checks the fields in a fixed order,
 * splits the address label into province, city and an optional area, sends everything to the
 * register endpoint, and opens loginWasSuccessfulActivity on success. Other taps open the
 * agreement or privacy screen, pick an address, or toggle password visibility.
 */
package com.velrinix.keepcool.activity.sign;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.Register;
import com.velrinix.keepcool.bean.VerificationCode;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements OnAddressPickedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_tjrid)
    EditText etTjrid;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_mima)
    EditText etMima;
    @BindView(R.id.iv_mima)
    ImageView ivMima;
    @BindView(R.id.et_mima2)
    EditText etMima2;
    @BindView(R.id.iv_mima2)
    ImageView ivMima2;
    @BindView(R.id.cv_register)
    CardView cvRegister;
    @BindView(R.id.tv_Privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_User_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;

    /**
     * Starts false and changes only when the agreement row is tapped. Register refuses to proceed
     * until it is true.
     */
    boolean isAgreement = false;
    String phone;
    String code;
    String mima;
    String mima2;
    String address;
    String tjrid;
    /**
     * Filled only by a successful code reply and sent with the register request. It stays null
     * until then.
     */
    String fsjlId;
    /**
     * Assigned the current instance in initData, so the most recently created screen replaces any
     * earlier one.
     */
    static RegisterActivity registerActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

        registerActivity = this;
        ivBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.toolbar, R.id.tv_verification_code, R.id.cv_register,
            R.id.tv_User_agreement, R.id.ll_agreement, R.id.tv_Privacy_policy, R.id.ll_address, R.id.iv_mima, R.id.iv_mima2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_verification_code://验证码
                phone = etTel.getText().toString().trim();
                if (StringUtils.isEmpty(phone)){
                    ToastUtils.showShort("请输入手机号");
                }else if (!RegexUtils.isMobileSimple(phone)){
                    ToastUtils.showShort("手机号格式不正确");
                }else {
                    // setTime builds a new timer on every call, rather than restarting one timer.
                    setTime();

                    HashMap<String, String> params_code = new HashMap<>();
                    params_code.put("tel", etTel.getText().toString().trim());
                    OkGoUtils.excuteGet("https://api.example/xrapi/login/getCode", params_code, 1, new StrCallback() {
                        @Override
                        public void requestOk(String rsp) {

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
            case R.id.cv_register://注册

                tjrid = etTjrid.getText().toString().trim();
                phone = etTel.getText().toString().trim();
                code = etCode.getText().toString().trim();
                mima = etMima.getText().toString().trim();
                mima2 = etMima2.getText().toString().trim();
                address = tvAddress.getText().toString().trim();

                // The checks stop at the first failure: invitation code, phone present, phone
                // format, code, password, confirmation, password match, address, then the
                // agreement flag.
                if (StringUtils.isEmpty(tjrid)) {
                    ToastUtils.showShort("请输入邀请码");
                } else if (StringUtils.isEmpty(phone)) {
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
                } else if (StringUtils.isEmpty(address)) {
                    ToastUtils.showShort("请输入所在城市");
                } else if (!isAgreement) {
                    ToastUtils.showShort("请阅读并同意用户协议");
                } else {

                    // onAddressPicked joins names with single spaces, so the label has two or
                    // three parts. For example, "P C D" splits into province P, city C and area D.
                    String[] split = tvAddress.getText().toString().split(" ");
                    HashMap<String, String> params = new HashMap<>();
                    // 所选城市没有区县时地址只有两段
                    params.put("area", split.length > 2 ? split[2] : "");
                    params.put("city", split[1]);
                    params.put("code", etCode.getText().toString().trim());
                    params.put("fsjlId", fsjlId);
                    params.put("mima", etMima.getText().toString().trim());
                    params.put("province", split[0]);
                    params.put("tel", etTel.getText().toString().trim());
                    params.put("tjrId", etTjrid.getText().toString().trim());
                    // The same fixed string is sent with every registration from this screen.
                    params.put("registerChannel", "2");
                    OkGoUtils.excuteGet("https://api.example/xrapi/login/register", params, 0, new StrCallback() {
                        @Override
                        public void requestOk(String rsp) {
                            LogUtils.d("成功");
                            Register register = FastJsonUtils.getModel(rsp, Register.class);
                            // Only this activity is started on success. The register screen itself
                            // is not finished.
                            ActivityUtils.startActivity(loginWasSuccessfulActivity.class);

                        }

                        @Override
                        public void requestError(String rsp, String errmsg) {
                            ToastUtils.showShort(errmsg);
                        }
                    });
                }
                break;
            case R.id.tv_User_agreement://用户协议
                Bundle bundleAgreement = new Bundle();
                // The agreement and privacy links open the same activity and differ only in the
                // type extra, "1" here and "2" for privacy.
                bundleAgreement.putString("type", "1");
                ActivityUtils.startActivity(bundleAgreement, UserAgreementActivity.class);
                break;
            case R.id.ll_agreement://用户协议
                // Each tap flips the flag and swaps the circle icon so the icon matches the flag.
                if (isAgreement) {
                    isAgreement = false;
                    iv.setImageResource(R.drawable.checkbox_blank_circle);

                } else {
                    isAgreement = true;
                    iv.setImageResource(R.drawable.checkbox_circlex);
                }
                break;
            case R.id.tv_Privacy_policy://隐私政策
                Bundle bundlePrivacy = new Bundle();
                bundlePrivacy.putString("type", "2");
                ActivityUtils.startActivity(bundlePrivacy, UserAgreementActivity.class);
                break;
            case R.id.ll_address://地址选择
                // A new picker is built on each tap. This activity is its listener, so the chosen
                // address arrives in onAddressPicked.
                AddressPicker picker = new AddressPicker(this);
                picker.setAddressMode(0);
                picker.setOnAddressPickedListener(this);
                picker.show();
                break;
            case R.id.iv_mima:
                // The visible state sets only the visible-password variation, and the hidden state
                // sets class text plus password. The exact comparison therefore tells the two
                // apart: the first tap shows the text unless the field already had exactly the
                // visible value.
                if (etMima.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
                    etMima.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivMima.setImageResource(R.drawable.invisible);
                }else {
                    etMima.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivMima.setImageResource(R.drawable.eye);
                }
                break;
            case R.id.iv_mima2:
                // This toggles the confirmation field and its icon the same way as the first
                // password field.
                if (etMima2.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
                    etMima2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivMima2.setImageResource(R.drawable.invisible);
                }else {
                    etMima2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivMima2.setImageResource(R.drawable.eye);
                }
                break;
        }
    }

    /**
     * Holds only the latest timer from setTime, which is the one onDestroy cancels.
     */
    CountDownTimer timer;

    //验证码倒计时
    private void setTime() {

        // Each tick shows the remaining seconds using integer division, so 15900 ms left shows
        // 已发送(15). The button stays disabled until onFinish.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvVerificationCode.setEnabled(false);
                tvVerificationCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                tvVerificationCode.setEnabled(true);
                tvVerificationCode.setText("获取验证码");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // timer stays null until the first code request, so the check avoids cancelling a timer
        // that was never created.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        // A city with no county gives a two-part label. The register step then sends an empty area
        // for it.
        if (county == null) {
            tvAddress.setText(province.getName() + " " + city.getName());
        } else {
            tvAddress.setText(province.getName() + " " + city.getName() + " " + county.getName());
        }
    }

}
