/*
 * Broadcast receiver whose onReceive ignores the intent's content and registers a fixed app ID
 * with a WeChat API object created from the receiving context.
 */
package com.velrinix.keepcool.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        WXAPIFactory.createWXAPI(context,null,false).registerApp("YOUR_WX_APP_ID");
    }
}
