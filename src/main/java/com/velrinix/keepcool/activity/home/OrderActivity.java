/*
 * Builds an order confirmation screen and submits the order, in one of two modes chosen by whether
 * the intent carries a "cartIds" extra. Without it, a single item (goodsId, stockId, count) is
 * priced by the initOrderAdd endpoint for the "type" shop and shown in the ll panel; with it, the
 * cart lines go to OrderAdapter and the goods total is summed locally. Both requests fill the
 * shipping fee, totals and a default address, and addressId tracks which address the order will
 * use; 收货地址 replaces it with the one stored in SpUtils. Submitting calls the matching save
 * endpoint, then opens CashierActivity and finishes.
 */
package com.velrinix.keepcool.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.my.AddressListActivity;
import com.velrinix.keepcool.adapter.OrderAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.CartOrderAdd;
import com.velrinix.keepcool.bean.OrderAdd;
import com.velrinix.keepcool.bean.OrderSave;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.GlideUtils;
import com.velrinix.keepcool.utils.SpUtils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.tv_stockname)
    TextView tvStockname;
    @BindView(R.id.tv_hyprice)
    TextView tvHyprice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_zje)
    TextView tvZje;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_zje2)
    TextView tvZje2;
    @BindView(R.id.tv_ctp)
    TextView tvCtp;
    @BindView(R.id.tv_ctp2)
    TextView tvCtp2;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_yfprice)
    TextView tvYfprice;
    @BindView(R.id.rl_ctp)
    RelativeLayout rlCtp;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_zje3)
    TextView tvZje3;
    @BindView(R.id.svn)
    NestedScrollView svn;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll)
    LinearLayout ll;

    List<String> list = new ArrayList<>();
    /**
     * Parsed single-item response; bean is its goods entry and stays null until requestData
     * succeeds, which is what the submit guard checks.
     */
    OrderAdd orderAdd;
    OrderAdd.DataBean.GoodsVOBean bean;
    /**
     * Read from extras in initData and sent only for the "活动商品" type.
     */
    String projectId;
    OrderAdapter orderAdapter;
    /**
     * Cart-mode goods total kept as a decimal string for ArithmeticUtils; single-item mode shows
     * the server's zje instead and leaves this at "0".
     */
    String Zje = "0";
    /**
     * -1 means no address has been chosen or defaulted yet; requestCartOrderAdd fills the default
     * only while it is -1, and requestSaveOrder then falls back to the id stored in SpUtils.
     */
    int addressId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("提交订单");

        orderAdapter = new OrderAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderAdapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // projectId stays null when there are no extras; the later getExtras() calls in this
            // method need the extras to be present.
            projectId = bundle.getString("projectId");
        }
        LogUtils.d("cartIds", getIntent().getExtras().getString("cartIds") == null);
        // A missing "cartIds" selects single-item mode: the ll panel is shown and priced by
        // requestData; otherwise the cart list is shown and loaded.
        if (getIntent().getExtras().getString("cartIds") == null) {
            ll.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            requestData();
        } else {
            ll.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            requestCartOrderAdd(getIntent().getExtras().getString("cartIds"));
        }

        // A switch on a String throws NullPointerException when the value is null, so "type" must
        // be in the extras. Only "福利商城" hides the CTP rows; every other type keeps them.
        switch (getIntent().getExtras().getString("type")) {
            case "福利商城":
                tvCtp.setVisibility(View.GONE);
                rlCtp.setVisibility(View.GONE);
                break;
        }

    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("count", getIntent().getExtras().getString("count"));
        params.put("goodsId", getIntent().getExtras().getString("goodsId"));
        params.put("stockId", getIntent().getExtras().getString("stockId"));

        String url = "";
        // Each shop type has its own initOrderAdd endpoint; a type not listed here leaves url as
        // the empty string.
        switch (getIntent().getExtras().getString("type")) {
            case "福利商城":
                url = "https://shop.example/app-dev/xrapi/flShop/initOrderAdd";
                break;
            case "酷养商城":
                url = "https://shop.example/app-dev/xrapi/dtGoods/initOrderAdd";
                break;
            case "会员商城":
                url = "https://shop.example/app-dev/xrapi/member/initOrderAdd";
                break;
            case "活动商品":
                url = "https://shop.example/app-dev/xrapi/project/initOrderAdd";
                break;
        }

        OkGoUtils.excuteGet(url, params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                orderAdd = FastJsonUtils.getModel(rsp, OrderAdd.class);

                bean = orderAdd.getData().getGoodsVO();
                tvGoodsname.setText(bean.getGoodsname());
                tvStockname.setText(bean.getStockname());
                tvHyprice.setText(bean.getHyprice() + "");
                tvCount.setText("X " + bean.getCount());
                GlideUtils.loadImageView(OrderActivity.this, ivImage, bean.getGoodsimg());

                // Totals come straight from the server: tvZje and tvZje2 both show zje, and tvZje3
                // copies tvZje2, so shipping is not added locally as it is in cart mode.
                tvZje.setText(orderAdd.getData().getZje() + "");
                tvYfprice.setText(orderAdd.getData().getYfprice() + "");
                tvZje2.setText(orderAdd.getData().getZje() + "");
                tvZje3.setText(tvZje2.getText().toString());
                // CTP for the item and the summed CTP; for "福利商城" these rows were already hidden
                // in initData.
                tvCtp.setText(orderAdd.getData().getGoodsVO().getCtp() + " CTP");
                tvCtp2.setText(orderAdd.getData().getSumCtp() + " CTP");

                // A server default address fills the card and sets addressId; with none, the
                // tvAddress prompt is shown and addressId keeps its value.
                if (orderAdd.getData().getHyAddress() != null) {
                    tvAddress.setVisibility(View.GONE);
                    tvUsername.setText(orderAdd.getData().getHyAddress().getUsername());
                    tvTel.setText(orderAdd.getData().getHyAddress().getTel());
                    tvProvince.setText(orderAdd.getData().getHyAddress().getProvince() + orderAdd.getData().getHyAddress().getCity()
                            + orderAdd.getData().getHyAddress().getArea() + orderAdd.getData().getHyAddress().getAddress());
                    addressId = orderAdd.getData().getHyAddress().getAddressId();
                } else {
                    tvAddress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });

    }

    private void requestCartOrderAdd(String cartId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cartIds", cartId);

        OkGoUtils.excuteGet("https://shop.example/app-dev/xrapi/hyCart/initOrderAdd",
                params, 1, new StrCallback() {
                    @Override
                    public void requestOk(String rsp) {
                        CartOrderAdd orderAdd = FastJsonUtils.getModel(rsp, CartOrderAdd.class);
                        // Each cart line becomes a row; the loop below reads the lines back
                        // through orderAdapter.getData().
                        orderAdapter.setNewInstance(orderAdd.getData().getHyCartList());

                        tvYfprice.setText(orderAdd.getData().getYfprice());
                        // the cart list may be reloaded, so the total is summed from zero each time
                        Zje = "0";
                        for (CartOrderAdd.DataBean.HyCartListBean bean : orderAdapter.getData()) {
                            // Each line adds count times saleprice, with 2 as the last argument of
                            // every call; for lines of 2 at "9.90" and 1 at "5.00" this gives
                            // 24.80, and with a fee of "6.00" tvZje2 then shows 30.80.
                            Zje = ArithmeticUtils.add(Zje, ArithmeticUtils.mul(String.valueOf(bean.getCount()), bean.getSaleprice(), 2), 2);
                        }
                        tvZje.setText(Zje);

                        // Unlike single-item mode, the grand total is computed here as shipping
                        // fee plus goods total, and tvZje3 mirrors it.
                        tvZje2.setText(ArithmeticUtils.add(orderAdd.getData().getYfprice(), Zje, 2));
                        tvZje3.setText(tvZje2.getText().toString());

                        // an address picked in the list (addressId set) stays shown and is the one ordered
                        if (addressId == -1 && orderAdd.getData().getHyAddress() != null) {
                            tvAddress.setVisibility(View.GONE);
                            tvUsername.setText(orderAdd.getData().getHyAddress().getUsername());
                            tvTel.setText(orderAdd.getData().getHyAddress().getTel());
                            tvProvince.setText(orderAdd.getData().getHyAddress().getProvince() + orderAdd.getData().getHyAddress().getCity()
                                    + orderAdd.getData().getHyAddress().getArea() + orderAdd.getData().getHyAddress().getAddress());
                            addressId = orderAdd.getData().getHyAddress().getAddressId();
                        } else if (addressId == -1) {
                            tvAddress.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void requestError(String rsp, String errmsg) {
                        ToastUtils.showShort(errmsg);
                    }
                });

    }

    @OnClick({R.id.toolbar, R.id.rl_address, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            // Opens the address list with "order" = "1" in its extras; this screen's addressId
            // changes only later, through 收货地址.
            case R.id.rl_address:
                Bundle bundle = new Bundle();
                bundle.putString("order", "1");
                ActivityUtils.startActivity(bundle, AddressListActivity.class);

                break;
            case R.id.tv_submit:
                String buyremark = etRemarks.getText().toString().trim();
                // Single-item submits wait until requestData has filled bean, so a tap before the
                // response does nothing; cart submits need no bean.
                if (bean == null && !"购物车".equals(getIntent().getExtras().getString("type"))) {
                    break;
                }
                // Each type posts to its own save endpoint with count, goodsId and stockId from
                // bean; only "活动商品" adds projectId, "购物车" sends cartIds with the item fields
                // blank, and an unlisted type sends nothing.
                switch (getIntent().getExtras().getString("type")) {
                    case "福利商城":
                        requestSaveOrder("https://shop.example/app-dev/xrapi/flShop/saveLJGMDtOrder",
                                bean.getCount() + "", bean.getGoodsId() + "", bean.getStockId() + "", "",
                                buyremark, "");
                        break;
                    case "酷养商城":
                        requestSaveOrder("https://shop.example/app-dev/xrapi/dtGoods/saveLJGMDtOrder",
                                bean.getCount() + "", bean.getGoodsId() + "", bean.getStockId() + "", "",
                                buyremark, "");
                        break;
                    case "会员商城":
                        requestSaveOrder("https://shop.example/app-dev/xrapi/member/saveLJGMDtOrder",
                                bean.getCount() + "", bean.getGoodsId() + "", bean.getStockId() + "", "",
                                buyremark, "");
                        break;
                    case "活动商品":
                        requestSaveOrder("https://shop.example/app-dev/xrapi/project/saveLJGMDtOrder",
                                bean.getCount() + "", bean.getGoodsId() + "", bean.getStockId() + "", projectId,
                                buyremark, "");
                        break;
                    case "购物车":
                        requestSaveOrder("https://shop.example/app-dev/xrapi/hyCart/saveCARTOrder",
                                "", "", "", "",
                                buyremark, getIntent().getExtras().getString("cartIds"));
                        break;
                }
                break;
        }
    }

    private void requestSaveOrder(String url, String count, String goodsId, String stockId, String projectId,
                                  String buyremark, String cartIds) {
        HashMap<String, String> params = new HashMap<>();
        // With addressId at -1, the id saved in SpUtils under "addressId" is sent instead; every
        // parameter is always put, with empty strings for those a mode does not use.
        params.put("addressId", addressId == -1 ? SpUtils.decodeInt("addressId") + "" : addressId + "");
        params.put("count", count);
        params.put("goodsId", goodsId);
        params.put("stockId", stockId);
        params.put("buyremark", buyremark);
        params.put("cartIds", cartIds);
        params.put("projectId", projectId);

        OkGoUtils.excuteGet(url, params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                OrderSave orderSave = FastJsonUtils.getModel(rsp, OrderSave.class);

                // The order id, amount to pay and shop type are passed to CashierActivity;
                // finishing here keeps back navigation from returning to this confirmation screen.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderSave.getData().getOrderId());
                bundle.putString("payje", orderSave.getData().getPayje());
                bundle.putString("type", getIntent().getExtras().getString("type"));

                ActivityUtils.startActivity(bundle, CashierActivity.class);
                finish();
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * Applies an address saved in SpUtils. It clears the sticky "收货地址" bus event so it is not
     * handled again, copies name, phone and region into the card and sets addressId. In cart mode
     * it also reloads the cart, and because addressId is no longer -1 that reload keeps this
     * address instead of the server default; single-item mode only resets the panel visibility.
     */
    public void 收货地址() {
        BusUtils.removeSticky("收货地址");
        LogUtils.d("cartIds", getIntent().getExtras().getString("cartIds") == null);
        tvUsername.setText(SpUtils.decodeString("tvUsername"));
        tvTel.setText(SpUtils.decodeString("tvTel"));
        tvProvince.setText(SpUtils.decodeString("tvProvince"));
        tvAddress.setVisibility(View.GONE);
        addressId = SpUtils.decodeInt("addressId");
        if (getIntent().getExtras().getString("cartIds") == null) {
            ll.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            requestCartOrderAdd(getIntent().getExtras().getString("cartIds"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound after super.onCreate; the @BindView fields stay null until this call.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


}
