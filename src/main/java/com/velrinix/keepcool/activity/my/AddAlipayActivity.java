/*
 * Registers an Alipay account by sending the holder name and account number to the card-save
 * request with type "0". Both inputs are trimmed and required, and the first empty one aborts with
 * a toast. The server's msg is shown whatever the outcome, and the screen closes only when the
 * reply's code is 0.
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
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

public class AddAlipayActivity extends BaseActivity {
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
    @BindView(R.id.et_alipay)
    EditText etAlipay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_alipay;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("添加支付宝");
    }

    @OnClick({R.id.toolbar, R.id.tv_Preservation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_Preservation:
                HashMap<String, String> requestParams = new HashMap<>();
                // Name is checked before the account, so with both empty only the name prompt
                // appears. Each return leaves onClick before any request is built or sent.
                if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                    Toast.makeText(this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtils.isEmpty(etAlipay.getText().toString().trim())) {
                    Toast.makeText(this, "请输入您的支付账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestParams.put("name", etName.getText().toString().trim());
                // Type "0" marks the entry as Alipay. The bank-card screen posts to the same
                // request with type "1" and extra fields.
                requestParams.put("type", "0");
                requestParams.put("zh", etAlipay.getText().toString().trim());
                // Values are trimmed again when put into the map, so the server receives exactly
                // what passed the emptiness checks.
                OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/hyMuser/saveHyCard", requestParams, 1, new StrCallback() {
                    @Override
                    public void requestOk(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int code = jsonObject.getInteger("code");
                        String msg = jsonObject.getString("msg");
                        // Success and failure both toast msg, but only success also finishes the
                        // activity, leaving the inputs in place for a retry otherwise.
                        if (code == 0) {
                            Toast.makeText(AddAlipayActivity.this, msg, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(AddAlipayActivity.this, msg, Toast.LENGTH_SHORT).show();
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
