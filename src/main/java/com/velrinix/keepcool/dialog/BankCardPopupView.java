/*
 * Centered popup offering two ways to add a payout account. Tapping the Alipay row opens
 * AddAlipayActivity, tapping the bank row opens AddBankCardActivity, and either tap then closes
 * the popup. Views are bound by ButterKnife in onCreate, after the library has inflated the layout
 * named by getImplLayoutId.
 */
package com.velrinix.keepcool.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.my.AddAlipayActivity;
import com.velrinix.keepcool.activity.my.AddBankCardActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class BankCardPopupView extends CenterPopupView {
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    /**
     * Kept so onClick can start the next screen from the context the popup was built with.
     */
    private Context context;

    public BankCardPopupView(Context context) {
     super(context);
     this.context=context;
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
        return R.layout.bankcardpopup;
    }
    @OnClick({R.id.ll_alipay,R.id.ll_bank})
    public void onClick(View view) {
        // Both rows reach this one handler and are told apart by view id; any other id falls
        // through and does nothing.
        switch (view.getId()) {
            //支付宝
            case R.id.ll_alipay:
                context.startActivity(new Intent(context, AddAlipayActivity.class));
                dismiss();
                break;
            //银行卡
            case R.id.ll_bank:
                context.startActivity(new Intent(context, AddBankCardActivity.class));
                dismiss();
                break;
        }
    }
}
