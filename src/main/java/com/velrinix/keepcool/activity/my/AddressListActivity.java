/*
 * Shows the user's saved addresses and acts on taps in each row. init() fetches the list into
 * addressListBean, and the row handlers index that bean by adapter position, so positions match
 * only while the adapter holds the same list. init() runs on every onResume and again after a
 * successful toggle or delete. When the activity is opened with the extra order equal to "1",
 * tapping a row's default area picks that row as the delivery address instead of toggling its
 * default flag.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.my.AddressListAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.AddressListBean;
import com.velrinix.keepcool.utils.SpUtils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.HashMap;

public class AddressListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rv)
    RecyclerView rv;
    AddressListAdapter addressListAdapter;
    /**
     * Mode flag read from the "order" extra. It stays "" when the activity has no extras, which
     * selects the management behaviour.
     */
    String order = "";
    Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initData() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            order = bundle.getString("order");
        }
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("地址管理");
        addressListAdapter = new AddressListAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(addressListAdapter);
        addressListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_default:
                        // In picking mode, a sticky "收货地址" event is posted, and the row's name,
                        // id, phone and joined address are written through SpUtils. The calls
                        // after finish() still run because finish() only schedules the close.
                        if (order.equals("1")) {
                            BusUtils.postSticky("收货地址");
                            finish();
                            SpUtils.encode("tvUsername", addressListBean.getData().getHyAddressList().get(position).getUsername());
                            SpUtils.encode("addressId", addressListBean.getData().getHyAddressList().get(position).getAddressId());
                            SpUtils.encode("tvTel", addressListBean.getData().getHyAddressList().get(position).getTel());
                            // Province, city, area and detailed address are joined with no
                            // separator, so parts P, C, A and D are stored as "PCAD".
                            SpUtils.encode("tvProvince", addressListBean.getData().getHyAddressList().get(position).getProvince()
                                    + addressListBean.getData().getHyAddressList().get(position).getCity()
                                    + addressListBean.getData().getHyAddressList().get(position).getArea()
                                    + addressListBean.getData().getHyAddressList().get(position).getAddress());
                        } else {
                            // In management mode, only addressId and the flipped moren are sent to
                            // the address-save request. A stored "0" is sent as "1", and any other
                            // value is sent as "0".
                            HashMap<String, String> requestParams = new HashMap<>();
                            requestParams.put("addressId", addressListBean.getData().getHyAddressList().get(position).getAddressId() + "");
                            if (addressListBean.getData().getHyAddressList().get(position).getMoren().equals("0")) {
                                requestParams.put("moren", "1");
                            } else {
                                requestParams.put("moren", "0");
                            }
                            OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/hyMuser/saveHyAddress", requestParams, 1, new StrCallback() {
                                @Override
                                public void requestOk(String response) {
                                    JSONObject jsonObject = JSON.parseObject(response);
                                    int code = jsonObject.getInteger("code");
                                    String msg = jsonObject.getString("msg");
                                    if (code == 0) {
                                        // Reloads the whole list so that every row's default state
                                        // comes from the server.
                                        AddressListActivity.this.init();
                                    } else {
                                        Toast.makeText(AddressListActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void requestError(String response, String msg) {

                                }
                            });
                        }
                        break;
                    case R.id.ll_delete:
                        // Deletion waits for the confirm dialog. The null cancel listener means
                        // cancelling only dismisses the dialog.
                        new XPopup.Builder(AddressListActivity.this).asConfirm("提示", "确认是否删除地址",
                                "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        HashMap<String, String> requestParams = new HashMap<>();
                                        // position is captured when the row is tapped. The id is
                                        // read only after confirmation, from whatever list
                                        // addressListBean holds at that moment.
                                        requestParams.put("addressId", addressListBean.getData().getHyAddressList().get(position).getAddressId() + "");
                                        OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/hyMuser/deleteHyAddress", requestParams, 1, new StrCallback() {
                                            @Override
                                            public void requestOk(String response) {
                                                JSONObject jsonObject = JSON.parseObject(response);
                                                int code = jsonObject.getInteger("code");
                                                String msg = jsonObject.getString("msg");
                                                if (code == 0) {
                                                    AddressListActivity.this.init();
                                                } else {
                                                    Toast.makeText(AddressListActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void requestError(String response, String msg) {

                                            }
                                        });
                                    }
                                }, null, false).show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in initData means each return to this screen, including from
        // AddAdderssActivity, reloads the list.
        init();
    }

    AddressListBean addressListBean;

    /**
     * Requests the list with no parameters. The parsed bean replaces addressListBean on every
     * reply, but the adapter is updated only when code is 0.
     */
    public void init() {
        OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/hyMuser/getHyAddressList", null, 1, new StrCallback() {
            @Override
            public void requestOk(String s) {
                addressListBean = FastJsonUtils.getModel(s, AddressListBean.class);
                if (addressListBean.getCode() == 0) {
                    addressListAdapter.setList(addressListBean.getData().getHyAddressList());
                }
            }

            @Override
            public void requestError(String s, String msg) {

            }
        });
    }

    @OnClick({R.id.toolbar, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_add:
                // Opens the add screen without waiting for a result, and the new address appears
                // through the onResume reload.
                startActivity(new Intent(this, AddAdderssActivity.class));
                break;
        }
    }
}
