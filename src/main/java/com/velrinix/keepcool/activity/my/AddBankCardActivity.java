/*
 * Collects bank-card details and saves them through the same card-save request as the Alipay
 * screen, using type "1". A separate lookup button sends the card number to a public card-info
 * service. If that service reports the number as validated, the returned bank value is used as a
 * key into the JSON from Bank.Bank(), and the result fills the bank field. Saving requires only
 * the holder name and card number; bank, opening bank and ID fields are sent trimmed even when
 * empty.
 */
package com.velrinix.keepcool.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.utils.Bank;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class AddBankCardActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_Preservation)
    TextView tvPreservation;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_zh)
    EditText etZh;
    @BindView(R.id.et_sfz)
    EditText etSfz;
    @BindView(R.id.tv_Access_number)
    TextView tvAccessNumber;
    @BindView(R.id.et_khbank)
    EditText etKhbank;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("添加银行卡");
    }

    @OnClick({R.id.toolbar, R.id.tv_Preservation, R.id.tv_Access_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_Access_number:
                // The lookup needs a card number, so an empty one shows a prompt and sends
                // nothing.
                if (StringUtils.isEmpty(etZh.getText().toString().trim())) {
                    Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed number is concatenated straight into the query string. This call
                // goes through OkGo directly rather than OkGoUtils, so its result arrives in
                // StringCallback's onSuccess instead of requestOk.
                OkGo.get("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?_input_charset=utf-8&cardNo=" + etZh.getText().toString().trim() + "&cardBinCheck=true")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                JSONObject jsonObject = JSON.parseObject(response.body());
                                String bank = jsonObject.getString("bank");
                                // getBooleanValue yields false when the key is missing, so a reply
                                // without validated is handled as a wrong card number.
                                boolean validated = jsonObject.getBooleanValue("validated");
                                if (validated){
                                    // The bank value from the reply is the lookup key into the
                                    // parsed Bank.Bank() JSON. If that key is absent, getString
                                    // returns null and setText(null) leaves the field empty.
                                    JSONObject jsonObject1 = JSON.parseObject(Bank.Bank());
                                    etBank.setText(jsonObject1.getString(bank));
                                }else {
                                    Toast.makeText(AddBankCardActivity.this, "银行卡号错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case R.id.tv_Preservation:
                HashMap<String, String> requestParams = new HashMap<>();
                // Only the name and card number are mandatory. The lookup is not required before
                // saving, so bank holds whatever the user typed, or nothing.
                if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                    Toast.makeText(this, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }else if (StringUtils.isEmpty(etZh.getText().toString().trim())) {
                    Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestParams.put("name", etName.getText().toString().trim());
                // Type "1" separates bank cards from Alipay accounts (type "0") on the shared
                // request.
                requestParams.put("type", "1");
                requestParams.put("zh", etZh.getText().toString().trim());
                requestParams.put("bank", etBank.getText().toString().trim());
                requestParams.put("khbank", etKhbank.getText().toString().trim());
                requestParams.put("sfz", etSfz.getText().toString().trim());
                OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/hyMuser/saveHyCard", requestParams, 1, new StrCallback() {
                    @Override
                    public void requestOk(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int code = jsonObject.getInteger("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            Toast.makeText(AddBankCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                            // Code 0 toasts the server's msg and closes the screen. Any other code
                            // only toasts, so the form keeps its input.
                            finish();
                        } else {
                            Toast.makeText(AddBankCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void requestError(String response, String msg) {

                    }
                });
                break;
        }
    }
}
