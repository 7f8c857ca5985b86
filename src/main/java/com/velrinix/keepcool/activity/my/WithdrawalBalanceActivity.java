/*
 * Lets the user withdraw their account balance to a bound payout account. Each time the screen
 * resumes, request() fetches the withdrawal info. It shows the balance, fee ratio and minimum, and
 * picks the account whose cardId is submitted. That account is the one the server returns, or else
 * the one cached locally. The fetch callback and onClick share the fields bean, cardId and choice.
 * The withdraw tap checks the entered amount against the server minimum before it sends amount,
 * type and cardId. The account rows open BankCardActivity, and the refetch on return updates the
 * display.
 */
package com.velrinix.keepcool.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.StateBean;
import com.velrinix.keepcool.bean.WithdrawalBalance;
import com.velrinix.keepcool.dialog.LoadingDialogView;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.SpUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * @Describe 余额提现
 */
public class WithdrawalBalanceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_withdrawal)
    EditText etWithdrawal;
    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_yhk)
    TextView tvYhk;
    @BindView(R.id.cv_withdrawal)
    CardView cvWithdrawal;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_switch2)
    TextView tvSwitch2;
    @BindView(R.id.tv_sxfl)
    TextView tvSxfl;
    @BindView(R.id.rl_yhk)
    RelativeLayout rlYhk;
    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;
    /**
     * Sent as "txtype" on submit. It starts at 2, the iv click sets it back to 2, and the iv2
     * branch sets 0.
     */
    int choice = 2;
    /**
     * Stays null until the first response arrives, so a withdraw tap before that does nothing.
     */
    WithdrawalBalance bean;
    String yhkno = "";
    /**
     * Holds only the last four characters of the account number, for the label "支付宝（1234）".
     */
    String zfbno = "";
    /**
     * Sent as "cardId" on submit. It stays empty when neither the server nor local storage has a
     * bound account.
     */
    String cardId="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_balance;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        iv.setVisibility(View.VISIBLE);
        tvTitle.setText("余额提现");
    }

    /**
     * Runs a GET with no parameters and shows a loading dialog while it runs. The request is
     * disposed with the activity lifecycle. A failure reaches the empty error consumer, so the
     * screen keeps its previous values.
     */
    private void request() {
        OkGoUtils.executeRxGet("https://api.example/ky-dev/xrapi/cwYe/initTxmx", null, 1, WithdrawalBalance.class)
                .compose(OkGoUtils.waitLoading(new LoadingDialogView(this)))
                .as(OkGoUtils.autoDestroy(getLifecycle()))
                .subscribe(
                        (Consumer<WithdrawalBalance>) withdrawalBalance -> {
                            bean = withdrawalBalance;
                            if (bean.getData() != null) {
                                tvPrice.setText(bean.getData().getPrice());
                                // Renders, for example, fee ratio 0.6 and minimum 10 as
                                // "手续费比例：0.6%，最小提现额度：10".
                                tvSxfl.setText("手续费比例：" + bean.getData().getSxfl() + "%，最小提现额度：" + bean.getData().getMintx());
                                rlZfb.setVisibility(View.VISIBLE);
                                // If the server returns no bound card, the code falls back to the
                                // cardId saved in SPUtils and the account saved under
                                // "tvZhifubao".
                                if (bean.getData().getHyCard() == null) {
                                    cardId = SPUtils.getInstance().getString("cardId");
                                    zfbno = "";
                                    if (!StringUtils.isEmpty(cardId)) {
                                        zfbno = SpUtils.decodeString("tvZhifubao");
                                        // Keeps the last four characters: "13800001234" becomes
                                        // "1234". The string needs at least four characters,
                                        // otherwise substring throws.
                                        zfbno = zfbno.substring((zfbno.length()) - 4, (zfbno.length()));
                                        tvZfb.setText("支付宝（" + zfbno + "）");
                                        tvSwitch.setVisibility(View.VISIBLE);
                                    } else {
                                        // No saved account either, so the row becomes a prompt to
                                        // bind Alipay and the switch link is hidden.
                                        iv.setImageResource(R.drawable.icon_right);
                                        tvZfb.setText("请绑定支付宝");
                                        rlZfb.setEnabled(true);
                                        tvSwitch.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A card returned by the server takes precedence over any
                                    // locally cached one.
                                    cardId = bean.getData().getHyCard().getCardId();
                                    zfbno = bean.getData().getHyCard().getZh();
                                    zfbno = zfbno.substring((zfbno.length()) - 4, (zfbno.length()));
                                    tvZfb.setText("支付宝（" + zfbno + "）");
                                    tvSwitch.setVisibility(View.VISIBLE);
                                }
                            }
                        },
                        (Consumer<Throwable>) throwable -> {
                        });
    }

    @OnClick({R.id.toolbar, R.id.rl_yhk, R.id.rl_zfb, R.id.cv_withdrawal, R.id.iv, R.id.tv_switch, R.id.tv_switch2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.cv_withdrawal:
                if (bean != null)
                    if (bean.getData() != null) {
                        // When ArithmeticUtils.compare(minimum, entered amount) is true, the
                        // amount is treated as below the minimum. Only a toast is shown and
                        // nothing is sent.
                        if (ArithmeticUtils.compare(bean.getData().getMintx(), etWithdrawal.getText().toString().trim())) {
                            ToastUtils.showShort("最小提现额度：" + bean.getData().getMintx());
                        } else {
                            // Sends the trimmed amount, the current choice as a string, and the
                            // cardId chosen by the last fetch.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("txje", etWithdrawal.getText().toString().trim());
                            params.put("txtype", choice + "");
                            params.put("cardId", cardId);

                            OkGoUtils.executeRxGet("https://api.example/ky-dev/xrapi/cwYe/saveCwTxmx", params, 1, StateBean.class)
                                    .compose(OkGoUtils.waitLoading(new LoadingDialogView(this)))
                                    .as(OkGoUtils.autoDestroy(getLifecycle()))
                                    .subscribe(
                                            (Consumer<StateBean>) stateBean -> {
                                                // Code 0 means the withdrawal was accepted, so the
                                                // server message is shown and the screen closes. Any
                                                // other code shows the message and stays open.
                                                if (stateBean.getCode() == 0) {
                                                    ToastUtils.showShort(stateBean.getMsg());
                                                    finish();
                                                } else {
                                                    ToastUtils.showShort(stateBean.getMsg());
                                                }

                                            },
                                            (Consumer<Throwable>) throwable -> {
                                            });
                        }
                    }
                break;
            // All four account targets open BankCardActivity with type 1. The refetch in onResume
            // picks up a newly bound account on return.
            case R.id.rl_zfb:
            case R.id.tv_switch:
            case R.id.tv_switch2:
            case R.id.rl_yhk:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(bundle, BankCardActivity.class);
                break;
            case R.id.iv2:
                choice = 0;
                iv2.setImageResource(R.drawable.checkbox_circlex);
                iv.setImageResource(R.drawable.checkbox_blank_circle);
                break;
            case R.id.iv:
                choice = 2;
                break;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, not only on first open, so balance and account reflect
        // changes made on other screens.
        request();
    }
}
