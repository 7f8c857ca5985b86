/*
 * CTP exchange screen: it shows the current CTP, lets the user pick a payout method and submits an
 * amount to exchange. init runs once from initData, since onResume adds nothing, so the displayed
 * balance does not refresh on return. Every payout-method view opens BankCardActivity with type 1.
 * The 提现方式 method updates the Alipay or bank card row from values kept in SpUtils. Submitting
 * needs only a non-empty amount, and the screen closes on a code 0 reply.
 */
package com.velrinix.keepcool.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.CPTForBean;
import com.velrinix.keepcool.utils.SpUtils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

/**
 * CPT兑换
 */
public class CPTForActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ctp)
    TextView tvCtp;
    @BindView(R.id.et_ctp)
    EditText etCtp;
    @BindView(R.id.sxfl)
    TextView sxfl;
    @BindView(R.id.tv_zhifubao)
    TextView tvZhifubao;
    @BindView(R.id.tv_zhifubao_qiehuan)
    TextView tvZhifubaoQiehuan;
    @BindView(R.id.zhifubao_iv)
    ImageView zhifubaoIv;
    @BindView(R.id.zhifubao_iv2)
    ImageView zhifubaoIv2;
    @BindView(R.id.rl_zhifubao)
    RelativeLayout rlZhifubao;
    @BindView(R.id.tv_yinhangka)
    TextView tvYinhangka;
    @BindView(R.id.tv_yinhangka_qiehuan)
    TextView tvYinhangkaQiehuan;
    @BindView(R.id.yinhangka_iv)
    ImageView yinhangkaIv;
    @BindView(R.id.yinhangka_iv2)
    ImageView yinhangkaIv2;
    @BindView(R.id.rl_yinhangka)
    RelativeLayout rlYinhangka;
    @BindView(R.id.tv_duihuan)
    TextView tvDuihuan;
    @BindView(R.id.cv_conversion)
    CardView cvConversion;
    CPTForBean cptForBean;
    /**
     * Reused by the payout-method clicks; each click replaces both with fresh objects before
     * starting the activity.
     */
    Intent intent;
    Bundle bundle;
    int txtype=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_c_p_t_for;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("CTP兑换");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the balance with a "当前CTP：" prefix only on code 0; other codes and failures leave the
     * label unchanged.
     */
    public void init() {
        OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/ctp/initTxmx", null, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                cptForBean = FastJsonUtils.getModel(rsp, CPTForBean.class);
                if (cptForBean.getCode() == 0) {
                    tvCtp.setText("当前CTP：" + cptForBean.getData().getCtp());
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
            }
        });
    }

    @OnClick({R.id.toolbar, R.id.rl_zhifubao, R.id.rl_yinhangka, R.id.cv_conversion, R.id.tv_zhifubao_qiehuan, R.id.tv_yinhangka_qiehuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;

            // All four views share one path, whether the row or its switch link was tapped, and
            // each opens the card chooser with type 1.
            case R.id.rl_zhifubao:
            case R.id.rl_yinhangka:
            case R.id.tv_zhifubao_qiehuan:
            case R.id.tv_yinhangka_qiehuan:
                intent = new Intent(CPTForActivity.this,
                        BankCardActivity.class);
                bundle = new Bundle();
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.cv_conversion:
                //兑换
                HashMap<String, String> map = new HashMap<String, String>();
                // The only check is that the amount is non-empty after trimming. The text goes to
                // the server as "txje" without any number parsing here.
                if (StringUtils.isEmpty(etCtp.getText().toString().trim())) {
                    Toast.makeText(this, "请输入兑换数量", Toast.LENGTH_SHORT).show();
                } else {
                    map.put("txje", etCtp.getText().toString().trim());
                    OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/ctp/saveCwCtpTxmx", map, 1,
                            new StrCallback() {
                                @Override
                                public void requestOk(String rsp) {
                                    JSONObject rep = JSON.parseObject(rsp);
                                    Integer code = rep.getInteger("code");
                                    // code is an Integer compared with 0, so it is unboxed.
                                    // Non-zero codes show nothing and keep the screen open.
                                    if (code == 0) {
                                        Toast.makeText(CPTForActivity.this, rep.getString("msg"), Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }

                                @Override
                                public void requestError(String rsp, String errmsg) {

                                }
                            });
                }
                break;
        }
    }

    /**
     * Applies a chosen payout method by key. It first clears the sticky "提现方式" event so the same
     * choice is not delivered again.
     */
    public void 提现方式(String txkey) {
        BusUtils.removeSticky("提现方式");
        // "支付宝" fills the Alipay row from the stored "tvZhifubao" value, and "银行卡" fills the card
        // row from "tvYinhangka". Each shows its switch link and swaps the second icon for the
        // first. Any other key changes no views.
        switch (txkey) {
            case "支付宝":
                tvZhifubao.setText(SpUtils.decodeString("tvZhifubao"));
                tvZhifubaoQiehuan.setVisibility(View.VISIBLE);
                zhifubaoIv2.setVisibility(View.GONE);
                zhifubaoIv.setVisibility(View.VISIBLE);
                break;
            case "银行卡":
                tvYinhangka.setText(SpUtils.decodeString("tvYinhangka"));
                tvYinhangkaQiehuan.setVisibility(View.VISIBLE);
                yinhangkaIv2.setVisibility(View.GONE);
                yinhangkaIv.setVisibility(View.VISIBLE);
                break;
        }
    }
}
