/*
 * Bottom payment popup for a course. The constructor keeps the course id, the price text and the
 * context, and onCreate shows the price in two places. A pay tap sends a GET carrying the course
 * id. Only a reply whose code is 0 opens CashierActivity, passing the price, a type label and the
 * record id returned by the server.
 */
package com.velrinix.keepcool.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.home.CashierActivity;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 支付
 */
public class ColumnPayPopupView extends BottomPopupView {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;
    @BindView(R.id.cv_pay)
    CardView cvPay;
    String id;
    String money;
    Context context;
    public ColumnPayPopupView(Context context,String id,String money) {
        super(context);
        this.id=id;
        this.money=money;
        this.context=context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //绑定初始化
        ButterKnife.bind(this);
        tvMoney.setText("￥"+money);
        tvSubtotal.setText("￥"+money);
    }
    //布局文件
    @Override
    protected int getImplLayoutId() {
        return R.layout.columnpaypopupview;
    }

    @OnClick({R.id.cv_pay})
    public void onClick() {
        HashMap<String,String>map=new HashMap<>();
        map.put("courseId",id+"");
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/teacher/saveCourseRecord", map, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(rsp);
                    // "data" is parsed as its own JSON object before code is checked. A reply
                    // without a parsable data field therefore lands in the catch, and nothing
                    // opens even when code is 0.
                    String data = jsonObject1.getString("data");
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject1.getInt("code") == 0) {
                        Intent intent = new Intent(context, CashierActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("payje", money);
                        bundle.putString("type", "课程");
                        // recordId is read as an int and passed as text under the courseId key, so
                        // the cashier receives the new record id rather than the original course
                        // id.
                        bundle.putString("courseId", String.valueOf(jsonObject.getInt("recordId")));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {

            }
        });
            // The popup closes as soon as the request is queued, before the reply arrives. The
            // callback still starts the cashier through the stored context.
            dismiss();
    }
}
