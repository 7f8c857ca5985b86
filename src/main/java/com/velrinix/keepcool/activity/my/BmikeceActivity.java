/*
 * Balance screen that shows the user's current balance and links to withdrawal, balance history
 * and withdrawal history screens. The balance is fetched again every time the screen resumes, so
 * it reflects changes made on those screens after returning.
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

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.MyBalance;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;

import io.reactivex.functions.Consumer;

/**
 * 我的余额
 */
public class BmikeceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_Withdrawal_balance)
    RelativeLayout rlWithdrawalBalance;
    @BindView(R.id.rl_Balance_details)
    RelativeLayout rlBalanceDetails;
    @BindView(R.id.rl_Withdrawal_details)
    RelativeLayout rlWithdrawalDetails;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bmikece;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的余额");
    }

    /**
     * Refetches on every resume rather than once in initData, so a withdrawal made on a child
     * screen shows up on return. The subscription is tied to the lifecycle through autoDestroy,
     * which ends it with the activity so the callback cannot touch views afterwards. Errors are
     * swallowed and leave the last shown value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        OkGoUtils.executeRxGet("https://api.example/app-dev/xrapi/cwYe/initYe", null, 1, MyBalance.class)
                .as(OkGoUtils.autoDestroy(getLifecycle()))
                .subscribe(new Consumer<MyBalance>() {
                    @Override
                    public void accept(MyBalance myBalance) throws Exception {
                        // A response without data keeps the previous text. Otherwise the price
                        // goes through getPrettyNumber before display.
                        if (myBalance.getData() != null) {
                            tvPrice.setText(ArithmeticUtils
                                    .getPrettyNumber(myBalance.getData().getPrice()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * Each row opens its own screen on top of this one; the toolbar closes this screen.
     */
    @OnClick({R.id.toolbar, R.id.rl_Withdrawal_balance, R.id.rl_Balance_details, R.id.rl_Withdrawal_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.rl_Withdrawal_balance:
                startActivity(new Intent(this, WithdrawalBalanceActivity.class));
                break;
            case R.id.rl_Balance_details:
                startActivity(new Intent(this, BalanceDetailsActivity.class));
                break;
            case R.id.rl_Withdrawal_details:
                startActivity(new Intent(this, WithdrawalDetailsActivity.class));
                break;
        }
    }
}
