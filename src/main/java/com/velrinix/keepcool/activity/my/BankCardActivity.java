/*
 * Lists the user's saved bank cards and Alipay accounts in two RecyclerViews, and lets each row be
 * edited, deleted or acted on through its ll_default view. init fetches both lists from
 * getHyCardList and runs on every onResume, so returning from an edit or add screen refreshes
 * them. Each successful delete or default change calls init again. bankCardBean holds the last
 * response, and every row handler reads the entry at the clicked position from it. When opened
 * with type 1, a default tap instead reports the chosen method through a sticky bus event, stores
 * the account locally and closes.
 */
package com.velrinix.keepcool.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.my.AlipayAdapter;
import com.velrinix.keepcool.adapter.my.BankCardAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.BankCardBean;
import com.velrinix.keepcool.utils.SpUtils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.HashMap;

public class BankCardActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_bank)
    RecyclerView rvBank;
    @BindView(R.id.rv_Alipay)
    RecyclerView rvAlipay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    BankCardAdapter bankCardAdapter;
    /**
     * The row handlers index its bank and Alipay lists by adapter position. They therefore rely on
     * the adapters showing exactly the lists from this same response, which init keeps true by
     * setting both together.
     */
    BankCardBean bankCardBean;
    AlipayAdapter alipayAdapter;
    /**
     * Reused for every edit launch. bundle first holds the launch extras and is then overwritten
     * with a new Bundle each time an edit screen is opened.
     */
    Intent intent;
    /**
     * Stays 0 unless the extras hold a "type" int. Bundle.getInt also returns 0 when the key is
     * missing, so only an explicit 1 switches the screen into selection mode.
     */
    int type = 0;
    Bundle bundle;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("银行卡包");

        bundle=getIntent().getExtras();
        if(bundle!=null){
            type=bundle.getInt("type");
        }

        bankCardAdapter=new BankCardAdapter();
        rvBank.setLayoutManager(new LinearLayoutManager(this));
        rvBank.setAdapter(bankCardAdapter);

        // Bank-card rows expose three child views: edit opens BankCardEditActivity, delete asks
        // for confirmation first, and default either selects or toggles the card.
        bankCardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.ll_edit:
                    intent=new Intent(BankCardActivity.this,BankCardEditActivity.class);
                    bundle=new Bundle();
                    // The id is turned into a String by concatenating "", since both the extras
                    // and the request maps carry string values.
                    bundle.putString("cardId",bankCardBean.getData().getBankCardList().get(position).getCardId()+"");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.ll_delete:
                    XPopup.Builder builder1=new XPopup.Builder(BankCardActivity.this);
                    // The delete request is only sent from onConfirm, after the user accepts the
                    // dialog.
                    builder1.asConfirm("提示", "确认是否删除",
                            "取消", "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    HashMap p=new HashMap();
                                    p.put("cardId",bankCardBean.getData().getBankCardList().get(position).getCardId()+"");
                                    OkGoUtils.excuteGet("https://api.example/dev/xrapi/hyMuser/deleteHyCard",p, 1, new StrCallback() {
                                        @Override
                                        public void requestOk(String rsp) {
                                            JSONObject jsonObject = JSON.parseObject(rsp);
                                            int code = jsonObject.getInteger("code");
                                            String msg = jsonObject.getString("msg");
                                            if (code == 0) {
                                                // After a delete the whole list is reloaded rather
                                                // than the row being removed locally, which keeps
                                                // bankCardBean and the adapter positions in line.
                                                init();
                                            } else {
                                                Toast.makeText(BankCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void requestError(String rsp, String errmsg) {

                                        }
                                    });
                                }
                            }, null, false).show();
                    break;
                case R.id.ll_default:
                    // type 1: choosing a card as the withdrawal method
                    if(type==1){
                        // Posted as sticky, so a subscriber that registers after this screen
                        // finishes still receives the chosen method "银行卡" under the key "提现方式".
                        BusUtils.postSticky("提现方式","银行卡");
                        // Only the card's zh is stored, under "tvYinhangka". Unlike the Alipay
                        // branch, no cardId is saved here.
                        SpUtils.encode("tvYinhangka",bankCardBean.getData().getBankCardList().get(position).getZh());
                        finish();
                    }else{
                        HashMap p=new HashMap();
                        p.put("cardId",bankCardBean.getData().getBankCardList().get(position).getCardId()+"");
                        // Toggles the flag: an entry whose moren is "0" is sent "1", and any other
                        // value is sent "0". For example, a card with moren "1" produces a request
                        // with moren "0".
                        if(bankCardBean.getData().getBankCardList().get(position).getMoren().equals("0")){
                            p.put("moren","1");
                        }else{
                            p.put("moren","0");
                        }
                        OkGoUtils.excuteGet("https://api.example/dev/xrapi/hyMuser/updateMoren",p, 1, new StrCallback() {
                            @Override
                            public void requestOk(String rsp) {
                                JSONObject jsonObject = JSON.parseObject(rsp);
                                int code = jsonObject.getInteger("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 0) {
                                    // The list is refetched so the moren change returned by the
                                    // server shows in the rows.
                                    init();
                                } else {
                                    Toast.makeText(BankCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void requestError(String rsp, String errmsg) {

                            }
                        });
                    }
                    break;
            }
        });


        // Unlike BankCardAdapter, this adapter is given type, so it is created after type has been
        // read from the extras.
        alipayAdapter=new AlipayAdapter(type);
        rvAlipay.setLayoutManager(new LinearLayoutManager(this));
        rvAlipay.setAdapter(alipayAdapter);

        // Alipay rows mirror the bank-card rows but read from getZfbCardList and open
        // AlipayEditActivity for editing.
        alipayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.ll_edit:
                    intent=new Intent(BankCardActivity.this,AlipayEditActivity.class);
                    bundle=new Bundle();
                    bundle.putString("cardId",bankCardBean.getData().getZfbCardList().get(position).getCardId()+"");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.ll_delete:
                    XPopup.Builder builder2=new XPopup.Builder(BankCardActivity.this);
                    builder2.asConfirm("提示", "确认是否删除",
                            "取消", "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    HashMap p=new HashMap();
                                    p.put("cardId",bankCardBean.getData().getZfbCardList().get(position).getCardId()+"");
                                    OkGoUtils.excuteGet("https://api.example/dev/xrapi/hyMuser/deleteHyCard",p, 1, new StrCallback() {
                                        @Override
                                        public void requestOk(String rsp) {
                                            JSONObject jsonObject = JSON.parseObject(rsp);
                                            int code = jsonObject.getInteger("code");
                                            String msg = jsonObject.getString("msg");
                                            if (code == 0) {
                                                // On a successful Alipay delete, the stored "cardId"
                                                // preference is removed with the commit flag set.
                                                // This happens whichever Alipay entry was deleted,
                                                // and it runs before the list is reloaded.
                                                SPUtils.getInstance().remove("cardId",true);
                                                init();
                                            } else {
                                                Toast.makeText(BankCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void requestError(String rsp, String errmsg) {

                                        }
                                    });
                                }
                            }, null, false).show();
                    break;
                case R.id.ll_default:
                    if(type==1){
                        // Selection mode for Alipay posts "支付宝" under the same sticky key as the
                        // bank branch, so a subscriber tells the two methods apart by the value.
                        BusUtils.postSticky("提现方式","支付宝");
                        SpUtils.encode("tvZhifubao",bankCardBean.getData().getZfbCardList().get(position).getZh());
                        // The chosen entry's id is saved under "cardId" with the commit flag. This
                        // is the same key the Alipay delete handler clears.
                        SPUtils.getInstance().put("cardId",bankCardBean.getData().getZfbCardList().get(position).getCardId()+"",true);
                        finish();
                    }else{
                        HashMap p=new HashMap();
                        p.put("cardId",bankCardBean.getData().getZfbCardList().get(position).getCardId()+"");
                        // Same toggle as for bank cards: moren "0" is sent as "1", and any other
                        // value is sent as "0".
                        if(bankCardBean.getData().getZfbCardList().get(position).getMoren().equals("0")){
                            p.put("moren","1");
                        }else{
                            p.put("moren","0");
                        }
                        OkGoUtils.excuteGet("https://api.example/dev/xrapi/hyMuser/updateMoren",p, 1, new StrCallback() {
                            @Override
                            public void requestOk(String rsp) {
                                JSONObject jsonObject = JSON.parseObject(rsp);
                                int code = jsonObject.getInteger("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 0) {
                                    init();
                                } else {
                                    Toast.makeText(BankCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void requestError(String rsp, String errmsg) {

                            }
                        });
                    }
                    break;
            }
        });
    }

    /**
     * Refreshing here rather than only in initData means edits and additions made on other screens
     * appear as soon as the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    public void init(){
        // The list request takes no parameters. Both adapters are filled from one response.
        OkGoUtils.excuteGet("https://api.example/dev/xrapi/hyMuser/getHyCardList",null, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                bankCardBean= FastJsonUtils.getModel(rsp, BankCardBean.class);
                // Both adapters are updated only when the code is 0. Otherwise the previous lists
                // and bankCardBean stay in place.
                if(bankCardBean.getCode()==0){
                    bankCardAdapter.setList(bankCardBean.getData().getBankCardList());
                    alipayAdapter.setList(bankCardBean.getData().getZfbCardList());
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {

            }
        });
    }

    /**
     * The toolbar closes the screen. tv_add opens AddAlipayActivity with no extras, and the new
     * entry appears through the onResume refresh.
     */
    @OnClick({R.id.toolbar,R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_add:
                startActivity(new Intent(BankCardActivity.this,AddAlipayActivity.class));
                break;
        }
    }
}
