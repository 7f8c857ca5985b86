/*
 * Loads one saved delivery address by its id, lets the user change recipient, phone, region,
 * detail text and the moren flag, and sends the whole record back. initData reads the id from the
 * launching intent and starts the fetch in init. The fetch callback, the region picker and the
 * switch listener all write into the shared moren, Province, City and Area fields. The save branch
 * of onClick reads those fields together with the three text inputs, and the screen closes itself
 * once the server answers a save with code 0.
 */
package com.velrinix.keepcool.activity.my;

import android.os.Bundle;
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
import com.velrinix.keepcool.bean.EditAddressBean;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.HashMap;

public class EditAddressActivity extends BaseActivity implements OnAddressPickedListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_detailed_address)
    EditText etDetailedAddress;
    @BindView(R.id.forbiddenSwitch)
    Switch forbiddenSwitch;
    @BindView(R.id.tv_Preservation)
    TextView tvPreservation;
    /**
     * Set from every successful getHyAddress response, whatever its code; only init's callback
     * reads it.
     */
    EditAddressBean editAddressBean;
    /**
     * Stays -1 when the activity starts without extras; the save request sends it as addressId
     * either way, so -1 reaches the server as the string "-1".
     */
    int addressId=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("编辑地址");
        Bundle bundle = getIntent().getExtras();
        // With extras present but no addressId key, Bundle.getInt yields 0, so both the fetch and
        // a later save use "0".
        if(bundle!=null){
            addressId = bundle.getInt("addressId");
            init(addressId+"");
        }

        // Keeps moren in step with the switch; setChecked in init also fires this listener when
        // the state actually changes, so user toggles and loaded values both pass through here.
        forbiddenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    moren="1";
                }else {
                    moren="0";
                }
            }
        });
    }

    /**
     * Parameter map for the fetch; init adds to whatever map p holds at the time, and the save
     * branch replaces it with a new one.
     */
    HashMap<String, String> p=new HashMap<>();
    public void init(String addressId) {
        p.put("addressId", addressId);
        OkGoUtils.excuteGet("https://shop.example/app-dev/xrapi/hyMuser/getHyAddress",p,1,new StrCallback() {
            @Override
            public void requestOk(final String rsp) {
                editAddressBean = FastJsonUtils.getModel(rsp,EditAddressBean.class);
              // Only code 0 fills the form; other codes and requestError leave every field and
              // input as it was.
              if(editAddressBean.getCode()==0){
                  // A moren value other than "0" or "1" leaves both the switch and moren
                  // unchanged, so moren stays "" after a first load with such a value.
                  if (editAddressBean.getData().getHyAddress().getMoren().equals("0")){
                      forbiddenSwitch.setChecked(false);
                      moren="0";
                  }else if (editAddressBean.getData().getHyAddress().getMoren().equals("1")){
                      forbiddenSwitch.setChecked(true);
                      moren="1";
                  }
                  // Region parts are copied into the fields so that a save without a new pick
                  // sends the loaded values back; the label joins them with single spaces, e.g. "A
                  // B C".
                  Province = editAddressBean.getData().getHyAddress().getProvince();
                  City = editAddressBean.getData().getHyAddress().getCity();
                  Area = editAddressBean.getData().getHyAddress().getArea();
                  tvAddress.setText(Province+" "+City+" "+Area);
                  etName.setText(editAddressBean.getData().getHyAddress().getUsername());
                  etPhone.setText(editAddressBean.getData().getHyAddress().getTel());
                  etDetailedAddress.setText(editAddressBean.getData().getHyAddress().getAddress());

              }
            }

            @Override
            public void requestError(final String rsp, final String errmsg) {

            }
        });
    }

    /**
     * Flag and region parts sent by the save; all start as empty strings and stay that way unless
     * a load, a pick or a switch change sets them.
     */
    String moren = "";
    String Area="";
    String City = "";
    String Province = "";
    @OnClick({R.id.ll_address,R.id.toolbar,R.id.tv_Preservation})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_address:
                // Picks reach onAddressPicked because this activity is the listener; a new picker
                // is built on each tap.
                AddressPicker picker=new AddressPicker(this);
                picker.setAddressMode(0);
                picker.setOnAddressPickedListener(this);
                picker.show();
                break;
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_Preservation:
                // Checks run detail address, then phone, then recipient, each after trimming; only
                // the first empty one is reported, and nothing is sent.
                if (StringUtils.isEmpty(etDetailedAddress.getText().toString().trim())){
                    Toast.makeText(this, "请填写详细地址", Toast.LENGTH_SHORT).show();
                }else if (StringUtils.isEmpty(etPhone.getText().toString().trim())){
                    Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
                }else if (StringUtils.isEmpty(etName.getText().toString().trim())){
                    Toast.makeText(this, "请填写收件人", Toast.LENGTH_SHORT).show();
                }else {
                    // A new map replaces p, so the fetch's parameters are dropped and the save
                    // carries exactly these eight keys.
                    p = new HashMap<>();
                    p.put("address", etDetailedAddress.getText().toString().trim());
                    p.put("area", Area);
                    p.put("city", City);
                    p.put("moren", moren);
                    p.put("province", Province);
                    p.put("tel", etPhone.getText().toString().trim());
                    p.put("username", etName.getText().toString().trim());
                    p.put("addressId",addressId+"");
                    OkGoUtils.excuteGet("https://shop.example/app-dev/xrapi/hyMuser/saveHyAddress",p,1,new StrCallback() {
                        @Override
                        public void requestOk(final String rsp) {
                            JSONObject jsonObject = JSON.parseObject(rsp);
                            int code = jsonObject.getInteger("code");
                            String msg = jsonObject.getString("msg");
                            // Code 0 closes the screen without a message; any other code shows the
                            // server's msg and keeps the form open for another try.
                            if (code==0){
                                finish();
                            }else {
                                Toast.makeText(EditAddressActivity.this,msg, Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void requestError(final String rsp, final String errmsg) {

                        }
                    });

                }

                break;
        }
    }
    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        City = city.getName();
        Province = province.getName();
        // County can be null; Area is then cleared so an earlier county pick is not sent with the
        // new province and city, and the label shows only two parts.
        if(county==null){
            Area="";
            tvAddress.setText(province.getName()+" "+city.getName());
        }else {
            Area = county.getName();
            tvAddress.setText(province.getName()+" "+city.getName()+" "+county.getName());
        }
    }
}
