/*
 * Shows one saved bank card for editing and saves the changes. The "cardId" extra from the
 * launching intent is read in initData, and init fetches that card and copies its account number,
 * bank, branch, holder name and id-card value into the form. The save click checks the form, then
 * sends every field plus the same cardId to the save endpoint. The activity closes only when the
 * server answers code 0. Network failures in both requests are dropped without feedback.
 */
package com.velrinix.keepcool.activity.my;

import android.os.Bundle;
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
import com.velrinix.keepcool.bean.BankCardEditBean;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

public class BankCardEditActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the last parsed card lookup response; it is replaced on each successful fetch and read
     * only inside that callback.
     */
    BankCardEditBean bankCardEditBean;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_zh)
    EditText etZh;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_khbank)
    EditText etKhbank;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_sfz)
    EditText etSfz;
    @BindView(R.id.tv_Preservation)
    TextView tvPreservation;
    @BindView(R.id.tv_Access_number)
    TextView tvAccessNumber;
    /**
     * Card id from the "cardId" extra. init uses it as the lookup key and the save request sends
     * it back unchanged; it stays null when the activity was opened without extras.
     */
    String cardId;
    Bundle bundle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_edit;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("编辑银行卡");
        bundle = getIntent().getExtras();
        if (bundle != null) {
            cardId = bundle.getString("cardId");
            init(cardId);
        }

    }

    /**
     * Fills the form only when the response code is 0; any other code leaves the fields as they
     * were.
     */
    public void init(String cardId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("cardId", cardId);
        OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/hyMuser/getHyCard", map, 1,
                new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        bankCardEditBean = FastJsonUtils.getModel(rsp, BankCardEditBean.class);
                        if (bankCardEditBean.getCode() == 0) {
                            etZh.setText(bankCardEditBean.getData().getHyCard().getZh());
                            etBank.setText(bankCardEditBean.getData().getHyCard().getBank());
                            etKhbank.setText(bankCardEditBean.getData().getHyCard().getKhbank());
                            etName.setText(bankCardEditBean.getData().getHyCard().getName());
                            // A missing id-card value shows as an empty field; otherwise the "" +
                            // prefix turns the value into text whatever its type.
                            if (bankCardEditBean.getData().getHyCard().getSfz() == null) {
                                etSfz.setText("");
                            } else {
                                etSfz.setText("" + bankCardEditBean.getData().getHyCard().getSfz());
                            }
                        }
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {

                    }
                });
    }


    @OnClick({R.id.toolbar, R.id.tv_Preservation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_Preservation:
                HashMap<String, String> map = new HashMap<String, String>();
                // Checks run in order and stop at the first failure: holder name present, card
                // number present, then at least 16 characters after trimming. So "123456789012345"
                // (15) shows the error toast, while "1234567890123456" passes. Bank, branch and
                // id-card fields are not checked and are sent even when empty.
                if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                    Toast.makeText(this, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtils.isEmpty(etZh.getText().toString().trim())) {
                    Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (etZh.getText().toString().trim().length() < 16) {
                    Toast.makeText(this, "银行卡号错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                map.put("name", etName.getText().toString().trim());
                // type is fixed at "1" for every save from this screen.
                map.put("type", "1");
                map.put("zh", etZh.getText().toString().trim());
                map.put("bank", etBank.getText().toString().trim());
                map.put("khbank", etKhbank.getText().toString().trim());
                map.put("sfz", etSfz.getText().toString().trim());
                map.put("cardId", cardId);
                // The edit travels as query parameters of a GET. On code 0 the server message is
                // shown and the screen closes; any other code shows the message and keeps the form
                // open for correction.
                OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/hyMuser/saveHyCard", map, 1,
                        new StrCallback() {
                            @Override
                            public void requestOk(String rsp) {
                                JSONObject rep = JSON.parseObject(rsp);
                                int code = rep.getInteger("code");
                                String msg = rep.getString("msg");
                                if (code == 0) {
                                    Toast.makeText(BankCardEditActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(BankCardEditActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void requestError(String rsp, String errmsg) {

                            }
                        });
                break;
        }
    }
}
