/*
 * Bottom payment popup whose only action, the pay card, just closes it; no payment request is made
 * here.
 */
package com.velrinix.keepcool.dialog;

import android.content.Context;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * @描述 支付
 */
public class PayPopupView extends BottomPopupView {
    @BindView(R.id.cv_pay)
    CardView cvPay;

    public PayPopupView(Context context) {
        super(context);

    }
    @Override
    protected void onCreate() {
        super.onCreate();
        //绑定初始化
        ButterKnife.bind(this);

    }
    //布局文件
    @Override
    protected int getImplLayoutId() {
        return R.layout.paypopupview;
    }
    /**
     * The click binding alone routes cv_pay taps here; the bound cvPay field is not used
     * otherwise.
     */
    @OnClick({R.id.cv_pay})
    public void onClick() {
        dismiss();
    }
}
