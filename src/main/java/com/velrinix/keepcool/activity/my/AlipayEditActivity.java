/*
 * Lets the user edit one saved Alipay account entry. initData takes a cardId from the launching
 * intent's extras, and init fetches that entry from getHyCard to fill the account and name fields
 * from the parsed BankCardEditBean. Tapping the save view checks that both fields are non-blank.
 * It then sends name, account, type "0" and the same cardId to saveHyCard, and closes the screen
 * when the reply's code is 0. cardId is the only state shared between loading and saving.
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

public class AlipayEditActivity extends BaseActivity {
    @BindView(R.id.et_zh)
    EditText etZh;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_Preservation)
    TextView tvPreservation;

    /**
     * Set only when the launching intent carries extras. Otherwise it stays null, and that null is
     * what the save step puts into its parameter map.
     */
    String cardId;
    BankCardEditBean bankCardEditBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipay_edit;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("编辑支付宝");
        Bundle bundle=getIntent().getExtras();
        // With no extras no fetch is made, so both fields open empty and the user types a fresh
        // entry.
        if(bundle!=null){
            cardId=bundle.getString("cardId");
            init(cardId);
        }
    }

    public void init(String cardId){
        HashMap<String, String> p = new HashMap<>();
        p.put("cardId",cardId);
        OkGoUtils.excuteGet("https://api.example/dev/xrapi/hyMuser/getHyCard", p, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                bankCardEditBean= FastJsonUtils.getModel(rsp, BankCardEditBean.class);
                // The fields are filled only when the response code is 0. Any other code leaves
                // whatever is already in them.
                if(bankCardEditBean.getCode()==0){
                    etZh.setText(bankCardEditBean.getData().getHyCard().getZh());
                    etName.setText(bankCardEditBean.getData().getHyCard().getName());
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {

            }
        });

    }

    @OnClick({R.id.iv_back,R.id.tv_Preservation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_Preservation:
                HashMap<String, String> p = new HashMap<>();
                // The name is checked before the account, so with both empty only the name prompt
                // is shown. Because of trim(), input that is only spaces counts as empty.
                if(StringUtils.isEmpty(etName.getText().toString().trim())){
                    Toast.makeText(this,"请输入您的姓名",Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    if(StringUtils.isEmpty(etZh.getText().toString().trim())){
                        Toast.makeText(this,"请输入您的支付账号",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The same trimmed values that passed the checks are sent, so surrounding spaces
                // never reach the server.
                p.put("name",etName.getText().toString().trim());
                p.put("type","0");
                p.put("zh",etZh.getText().toString().trim());
                p.put("cardId",cardId);
                OkGoUtils.excuteGet("https://api.example/dev/xrapi/hyMuser/saveHyCard", p, 1, new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        JSONObject jsonObject1 = JSON.parseObject(rsp);
                        int code = jsonObject1.getInteger("code");
                        String msg = jsonObject1.getString("msg");
                        // Both branches toast the server's msg. Only code 0 also finishes the
                        // activity, so on failure the user stays on the screen with the edits
                        // intact.
                        if (code == 0) {
                            Toast.makeText(AlipayEditActivity.this, msg, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(AlipayEditActivity.this, msg, Toast.LENGTH_SHORT).show();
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
