/*
 * CTP summary screen that shows the current CTP amount and links to exchange, exchange history and
 * flow history screens. The amount is requested on every resume, so it updates after an exchange
 * made on a child screen.
 */
package com.velrinix.keepcool.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

/**
 * ctp
 */
public class CPTActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_CPT_for)
    RelativeLayout rlCPTFor;
    @BindView(R.id.rl_For_Detail)
    RelativeLayout rlForDetail;
    @BindView(R.id.rl_Water_Subsidiary)
    RelativeLayout rlWaterSubsidiary;
    @BindView(R.id.tv_ctp)
    TextView tvCtp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_c_p_t;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("CTP");
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    /**
     * Reads "data" as a string, then parses that string again into an object. A response without
     * data makes the second parse give null, and the early return keeps the old text.
     */
    public void init() {
        OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/ctp/initCtp", null, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                String dataStr = JSON.parseObject(rsp).getString("data");
                JSONObject jsonObject = JSON.parseObject(dataStr);
                if (jsonObject == null) {
                    return;
                }
                // getFloat + "" uses Float's text form, so a value of 3 shows as "3.0" and 12.5 as
                // "12.5".
                tvCtp.setText(jsonObject.getFloat("ctp") + "");
            }

            @Override
            public void requestError(String rsp, String errmsg) {

            }
        });
    }

    /**
     * The toolbar closes this screen; the three rows each open a separate detail screen.
     */
    @OnClick({R.id.toolbar, R.id.rl_CPT_for, R.id.rl_For_Detail, R.id.rl_Water_Subsidiary})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
//            CPT兑换
            case R.id.rl_CPT_for:
                startActivity(new Intent(this, CPTForActivity.class));
                break;
//            兑换明细
            case R.id.rl_For_Detail:
                startActivity(new Intent(this, ForDetailActivity.class));
                break;
//            流水明细
            case R.id.rl_Water_Subsidiary:
                startActivity(new Intent(this, WaterSubsidiaryActivity.class));
                break;
        }
    }
}
