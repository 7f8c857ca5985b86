/*
 * Sends part of the user's amount to another account identified by phone number. onResume fetches
 * the current total from initZr each time the screen comes to the foreground. The confirm tap
 * validates the amount and phone, then opens MimaDialogFragment. Only that dialog's onResult
 * callback sends phone, amount and the entered mima to saveZr. A reply code of 0 closes the
 * screen; other codes and request errors leave it open with no message.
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
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.KymBean;
import com.velrinix.keepcool.bean.StateBean;
import com.velrinix.keepcool.dialog.LoadingDialogView;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;

import java.util.HashMap;

/**
 * ky转赠
 */
public class KymSendActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_SumKym)
    TextView tvSumKym;
    @BindView(R.id.etSendPhone)
    EditText etSendPhone;
    @BindView(R.id.etSendNum)
    EditText etSendNum;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kym_send;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("转赠");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than run once, so the shown total is fetched again whenever
        // the user returns from another screen.
        OkGoUtils.executeRxGet("https://api.example/ky-dev/xrapi/exercise/initZr", null, 0, KymBean.class)
                .compose(OkGoUtils.waitLoading(new LoadingDialogView(this)))
                .as(OkGoUtils.autoDestroy(getLifecycle()))
                .subscribe(kymBean -> {
                    if (kymBean.getData() != null) {
                        tvSumKym.setText(kymBean.getData().getKym() + "");
                    }
                }, throwable -> {
                });
    }

    @OnClick({R.id.toolbar, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_confirm:
                String num = etSendNum.getText().toString().trim();
                try {
                    // Parsing only validates the text; the trimmed original string is what gets
                    // sent, so "5" goes out as "5" rather than "5.0". No upper limit against the
                    // shown total is checked here.
                    Float.parseFloat(num);
                } catch (Exception e) {
                    Toast.makeText(this, "请输入正确的转赠数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                String phone = etSendPhone.getText().toString().trim();
                // Only the length is checked: any 11 characters pass, whether digits or not.
                if (phone.length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                MimaDialogFragment mimaDialogFragment = new MimaDialogFragment();
                // The request waits until the dialog reports a result. phone and num are captured
                // from this tap, so later edits to the fields do not change what is sent.
                mimaDialogFragment.setOnMimaListener(new MimaDialogFragment.OnMimaResult() {
                    @Override
                    public void onResult(String mima) {
                        HashMap<String, String> p = new HashMap<>();
                        p.put("tel", phone);
                        p.put("bgkym", num);
                        p.put("mima", mima);
                        OkGoUtils.executeRxGet("https://api.example/ky-dev/xrapi/exercise/saveZr", p, 1, StateBean.class)
                                .compose(OkGoUtils.waitLoading(new LoadingDialogView(KymSendActivity.this)))
                                .as(OkGoUtils.autoDestroy(getLifecycle()))
                                .subscribe(bean -> {
                                    // A non-zero code keeps the screen open and shows no message.
                                    if (bean.getCode() == 0) {
                                        finish();
                                    }
                                }, throwable -> {
                                });
                    }
                });
                mimaDialogFragment.show(getSupportFragmentManager(), "mima");
                break;
        }
    }

}
