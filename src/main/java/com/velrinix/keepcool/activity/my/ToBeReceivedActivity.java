/*
 * A to-be-received order screen that loads or sends no order data: it sets the title, opens a
 * receipt confirmation popup and opens the logistics screen.
 */
package com.velrinix.keepcool.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.dialog.ConfirmReceiptPopupView;
import com.lxj.xpopup.XPopup;

public class ToBeReceivedActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_View_Logistics)
    TextView tvViewLogistics;
    @BindView(R.id.tv_Confirm_receipt)
    TextView tvConfirmReceipt;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_be_received;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
    }

    @OnClick({R.id.toolbar, R.id.tv_Confirm_receipt, R.id.tv_View_Logistics})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Confirm_receipt:
                // Only displays the popup through XPopup. No listener is attached to its buttons
                // from this screen, so what happens on confirm is decided by the popup class
                // alone.
                ConfirmReceiptPopupView confirmReceiptPopupView = new ConfirmReceiptPopupView(this);
                new XPopup.Builder(this)
                        .asCustom(confirmReceiptPopupView)
                        .show();
                break;
            case R.id.tv_View_Logistics:
                // The logistics screen gets no extras here, whereas the main detail screen passes
                // orderId to it.
                startActivity(new Intent(this, LogisticsInformationActivity.class));
                break;
        }

    }
}
