/*
 * Lets the user lock part of their current amount. initData fetches the available total from
 * initSc, stores it in SumKym and shows it. The confirm tap checks the typed amount against that
 * stored total before sending it to saveSc. A reply code of 0 closes the screen, and the server's
 * msg is shown as a toast whether or not the request succeeded.
 */
package com.velrinix.keepcool.activity.home.practise;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.KymBean;
import com.velrinix.keepcool.dialog.LoadingDialogView;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

public class HedgeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_SumKym)
    TextView tvSumKym;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Upper limit for the confirm check. It stays 0 until initSc returns data, and the error
     * callback does nothing. So before a successful load, or after a failed one, any positive
     * amount is refused.
     */
    float SumKym = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hedge;
    }

    @Override
    protected void initData() {
        getIntent().getExtras();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("锁仓");
        OkGoUtils.executeRxGet("https://api.example/ky-dev/xrapi/exercise/initSc",
                null, 0, KymBean.class)
                .compose(OkGoUtils.waitLoading(new LoadingDialogView(this)))
                .as(OkGoUtils.autoDestroy(getLifecycle()))
                .subscribe(kymBean -> {
                    if (kymBean.getData() != null) {
                        SumKym = kymBean.getData().getKym();
                        tvSumKym.setText(kymBean.getData().getKym() + "");
                    }
                }, throwable -> {
                });
    }

    @OnClick({R.id.toolbar, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.toolbar:
                finish();
                break;

            case R.id.tv_confirm:
                float num = 0f;
                try {
                    // An empty or non-numeric field makes parseFloat throw. That shows the format
                    // toast and returns before any request is sent.
                    num = Float.parseFloat(etNum.getText().toString().trim());
                } catch (Exception e) {
                    Toast.makeText(this, "输入格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Equal amounts pass: with SumKym at 50, entering 50 is sent and 50.1 is refused.
                if (num > SumKym) {
                    Toast.makeText(this, "锁仓数量不能大于当前数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, String> p = new HashMap<>();
                // Appending to "" sends Java's float text, so an input of "3" goes out as "3.0"
                // and "12.5" as "12.5".
                p.put("num", num + "");
                OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/exercise/saveSc",
                        p, 1, new StrCallback() {
                            @Override
                            public void requestOk(String rsp) {
                                JSONObject object = JSON.parseObject(rsp);
                                // Only code 0 closes the screen. The toast below runs in both
                                // cases, so a refusal still shows the server message.
                                if (object.getInteger("code") == 0) {
                                    finish();
                                }
                                Toast.makeText(HedgeActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void requestError(String rsp, String msg) {

                            }
                        });

                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity once the base onCreate has
        // run.
        ButterKnife.bind(this);
    }
}
