/*
 * Centered XPopup for users whose account is not yet bound. Its bindWx button starts
 * WXEntryActivity with wx_type 1, which SignInActivity.onNewIntent treats as the bind branch.
 */
package com.velrinix.keepcool.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.wxapi.WXEntryActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class WxPopupView extends CenterPopupView {
    public WxPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.wx_popup_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.bindWx).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent wxIntent = new Intent(getContext(), WXEntryActivity.class);
                wxIntent.putExtra("wx_type", 1);
                // Started from the popup's context, which is the hosting activity when shown from
                // SignInActivity.
                getContext().startActivity(wxIntent);
            }
        });
    }
}
