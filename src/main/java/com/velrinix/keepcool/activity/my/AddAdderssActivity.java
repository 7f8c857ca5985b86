/*
 * Collects a new delivery address (recipient, phone, detailed address, a region chosen in a wheel
 * picker and a default flag) and submits it to the address-save request. The switch listener and
 * the picker callback write into fields (moren, Province, City, Area) that the save click reads
 * later, so the region has to be picked before saving. A reply with code 0 closes the screen, and
 * any other code shows the server's msg as a toast.
 */
package com.velrinix.keepcool.activity.my;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.HashMap;

public class AddAdderssActivity extends BaseActivity implements OnAddressPickedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_Preservation)
    TextView tvPreservation;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_detailed_address)
    EditText etDetailedAddress;
    @BindView(R.id.forbiddenSwitch)
    Switch forbiddenSwitch;
    /**
     * Default flag sent as moren: "1" while the switch is on and "0" otherwise. It starts at "0",
     * so an untouched switch saves a non-default address.
     */
    String moren = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_adderss;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("添加地址");
        // Keeps moren in step with the switch, so the save handler reads the flag without querying
        // the view.
        forbiddenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    moren = "1";
                } else {
                    moren = "0";
                }
            }
        });
    }

    @OnClick({R.id.toolbar, R.id.tv_Preservation, R.id.ll_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.ll_address:
                AddressPicker picker = new AddressPicker(this);
                // 0: province, city and county
                picker.setAddressMode(0);
                // The activity itself receives the chosen region through onAddressPicked.
                picker.setOnAddressPickedListener(this);
                picker.show();
                break;
            case R.id.tv_Preservation:
                // Checks run in the order detailed address, phone, recipient, region, and the
                // first empty one stops the save with its own toast. Inputs are trimmed first, so
                // whitespace-only text counts as empty.
                if (StringUtils.isEmpty(etDetailedAddress.getText().toString().trim())) {
                    Toast.makeText(this, "请填写详细地址", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                    Toast.makeText(this, "请填写收件人", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(Province) && StringUtils.isEmpty(City) && StringUtils.isEmpty(Area)) {
                    Toast.makeText(this, "请选择所在区域", Toast.LENGTH_SHORT).show();
                } else {
                    // A fresh map on each save means no keys from an earlier attempt carry over.
                    requestParams = new HashMap<>();
                    requestParams.put("address", etDetailedAddress.getText().toString().trim());
                    requestParams.put("area", Area);
                    requestParams.put("city", City);
                    requestParams.put("moren", moren);
                    requestParams.put("province", Province);
                    requestParams.put("tel", etPhone.getText().toString().trim());
                    requestParams.put("username", etName.getText().toString().trim());
                    OkGoUtils.excuteGet("https://api.example/app-dev/xrapi/hyMuser/saveHyAddress", requestParams, 1, new StrCallback() {
                        @Override
                        public void requestOk(String response) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            int code = jsonObject.getInteger("code");
                            String msg = jsonObject.getString("msg");
                            // Code 0 means the address was saved. Finishing returns to the address
                            // list, whose onResume reloads and shows the new entry.
                            if (code == 0) {
                                finish();
                            } else {
                                Toast.makeText(AddAdderssActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void requestError(String response, String msg) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Region parts from the last pick. They stay empty until the picker reports one and feed both
     * the save check and the request.
     */
    String Area = "";
    String City = "";
    String Province = "";
    HashMap<String, String> requestParams = new HashMap<>();

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        City = city.getName();
        Province = province.getName();
        if (county == null) {
            Area = "";
            tvAddress.setText(province.getName() + " " + city.getName());
        } else {
            Area = county.getName();
            tvAddress.setText(province.getName() + " " + city.getName() + " " + county.getName());
        }
    }
}
