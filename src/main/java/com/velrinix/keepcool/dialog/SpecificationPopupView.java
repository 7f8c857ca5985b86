/*
 * Bottom sheet for choosing a product's specification and quantity, then either adding it to the
 * cart or opening the order screen. onCreate picks one default item id and name per specification
 * group and joins the ids with commas. It looks that key up in the product's stock entries to set
 * stockId, stockNum, the stock text and the price. The adapter's selection callback repeats the
 * same lookup after each change. The quantity buttons keep mun between 1 and stockNum, and the buy
 * button dismisses the sheet after starting either action.
 */
package com.velrinix.keepcool.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.home.OrderActivity;
import com.velrinix.keepcool.adapter.SpecificationPopupViewAdapter;
import com.velrinix.keepcool.adapter.SpecificationPopupViewAdapter2;
import com.velrinix.keepcool.bean.GoodsDetails;
import com.velrinix.keepcool.bean.StateBean;
import com.velrinix.keepcool.utils.GlideUtils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecificationPopupView extends BottomPopupView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_saleprice)
    TextView tvSaleprice;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.tv_mun)
    TextView tvMun;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.tv_Buy)
    TextView tvBuy;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;

    /**
     * Quantity to order. It starts at 1 and is shown in tvMun, and the buy and cart paths send
     * that text.
     */
    private int mun = 1;
    /**
     * Stock of the current selection, kept as a decimal string because it is compared to "0" and
     * parsed with Integer.valueOf by the quantity checks.
     */
    String stockNum = "0";
    private Context context;
    String projectId;
    GoodsDetails.DataBean.GoodsGoodsBean bean;
    /**
     * A value of 1 puts the sheet in add-to-cart mode; any other value sends the buy button to the
     * order screen.
     */
    int cart;
    String type;

    public SpecificationPopupView(Context context, String type, GoodsDetails.DataBean.GoodsGoodsBean bean, int cart, String projectId) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.cart = cart;
        this.type = type;
        this.projectId = projectId;


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.specification_popupview;
    }

    SpecificationPopupViewAdapter mAdapter;
    SpecificationPopupViewAdapter2 mAdapter2;
    String stockId;
    String specssIdSelect;
    String specssNameSelect;
    List<String> specssIdSize;
    List<String> specssNameSize;

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // The add-to-cart button is hidden in both modes, so tvBuy carries the single action and
        // only its label changes.
        if (cart == 1) {
            tvBuy.setText("加入购物车");
            tvAddCart.setVisibility(View.GONE);
        } else {
            tvAddCart.setVisibility(View.GONE);
            tvBuy.setText("立即购买");
        }

        tvSaleprice.setText("￥" + bean.getSaleprice());
        tvStock.setText("库存:" + bean.getStock() + "件");
        // Starts from the whole product's stock; the lookups below replace it once a selection key
        // matches a stock entry.
        stockNum = bean.getStock() + "";
        GlideUtils.loadImageView(getContext(), ivImage, bean.getSyimg());

        // These constructors only reserve capacity, so both lists start empty and are filled by
        // the loop further down in onCreate.
        specssIdSize = new ArrayList<String>(bean.getSpecss().size());
        specssNameSize = new ArrayList<String>(bean.getSpecss().size());
        mAdapter2 = new SpecificationPopupViewAdapter2(bean.getSpecss());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter2);


        mAdapter2.setSelectClickListener(new SpecificationPopupViewAdapter2.SelectClickListener() {
            @Override
            public void OnSelectClickListener(View v, String specsItemId, String name, int position) {

                // set needs the entry at position to exist already, and the filling loop below
                // supplies it before any selection can be made. The id and name lists are updated
                // at the same index so they stay paired.
                specssIdSize.set(position, specsItemId);
                specssNameSize.set(position, name);
                specssIdSelect = "";
                specssNameSelect = "";
                specssIdSelect = String.join(",", specssIdSize);
                specssNameSelect = String.join(",", specssNameSize);
                tvSelect.setText("已选:" + specssNameSelect + " ");

                if (!StringUtils.isEmpty(specssIdSelect)) {
                    // The joined key must equal a stock entry's item ids in the same order, so ids
                    // [7, 9] give "7,9". Each miss writes a zero stock and a match stops the loop,
                    // so stockNum ends as the matched stock or "0". With no stock entries it keeps
                    // its old value.
                    for (GoodsDetails.DataBean.GoodsGoodsBean.StocksBean beans : bean.getStocks()) {
                        if (StringUtils.equals(specssIdSelect, beans.getSpecsItemIds())) {
                            stockId = beans.getStockId() + "";
                            stockNum = beans.getStock() + "";
                            tvStock.setText("库存:" + stockNum + "件");
                            tvSaleprice.setText("￥" + beans.getHyprice());
                            break;
                        }
                        stockNum = "0";
                        tvStock.setText("库存:0件");
                    }
                }
                // Shrinks the quantity to the new stock but never below 1: mun 5 with stock 3
                // becomes 3, and with stock 0 it becomes 1.
                if (mun > Integer.valueOf(stockNum)) {
                    mun = Math.max(1, Integer.valueOf(stockNum));
                    tvMun.setText(mun + "");
                }

            }
        });


        List<GoodsDetails.DataBean.GoodsGoodsBean.SpecssBean> list = new ArrayList<>(bean.getSpecss());
        for (int i = 0; i < list.size(); i++) {
            // The inner loop runs once per item but always adds the group's first item. A group
            // with three items therefore adds the same id three times, and the duplicate pass
            // below collapses these.
            for (int j = 0; j < list.get(i).getSpecsitems().size(); j++) {

                specssIdSize.add(list.get(i).getSpecsitems().get(0).getSpecsItemId() + "");
                specssNameSize.add(list.get(i).getSpecsitems().get(0).getName());
            }
        }


        specssIdSelect = "";
        specssNameSelect = "";

        // When an equal id appears at an earlier index, the entry is removed from both lists and i
        // steps back, so the entry that moved into slot i is checked next. For example, [7, 7, 9,
        // 9, 9] becomes [7, 9].
        for (int i = 0; i < specssIdSize.size(); i++) {
            for (int j = 0; j < i; j++) {
                if (specssIdSize.get(i).equals(specssIdSize.get(j))) {
                    specssIdSize.remove(i);
                    specssNameSize.remove(i);
                    --i;
                    break;
                }
            }
        }
        specssIdSelect = String.join(",", specssIdSize);


        // Names are removed together with their ids above, so this list stays one entry per
        // group, the same length as the id list.
        specssNameSelect = String.join(",", specssNameSize);
        tvSelect.setText("已选:" + specssNameSelect + " ");


        // Same lookup as the selection callback, run once so the default selection shows its stock
        // and price when the sheet opens.
        if (!StringUtils.isEmpty(specssIdSelect)) {
            for (GoodsDetails.DataBean.GoodsGoodsBean.StocksBean beans : bean.getStocks()) {
                if (StringUtils.equals(specssIdSelect, beans.getSpecsItemIds())) {
                    stockId = beans.getStockId() + "";
                    stockNum = beans.getStock() + "";
                    tvStock.setText("库存:" + stockNum + "件");
                    tvSaleprice.setText("￥" + beans.getHyprice());
                    break;
                }
                stockNum = "0";
                tvStock.setText("库存:0件");
            }
        }


    }


    @OnClick({R.id.iv_close, R.id.iv_minus, R.id.iv_plus, R.id.tv_Buy, R.id.tv_add_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();

                break;

            case R.id.iv_minus:

                if (mun > 1) {
                    mun = mun - 1;
                }
                tvMun.setText(mun + "");

                break;


            case R.id.iv_plus:

                // Stops at the stock: with stockNum "3" and mun 3, a tap leaves mun at 3.
                if (mun < Integer.valueOf(stockNum)) {
                    mun = mun + 1;
                }
                LogUtils.d("stockNum", stockNum);
                // mun can exceed the stock only when the stock is below 1 and mun stays at 1; the
                // display is then left unchanged.
                if (!(mun > Integer.valueOf(stockNum))) {
                    tvMun.setText(mun + "");
                }
                break;

            case R.id.tv_Buy:
                // A stock of "0" shows the stock in a toast and leaves the sheet open.
                if (StringUtils.equals("0", stockNum)) {
                    ToastUtils.showShort("库存:" + stockNum + "件");

                } else {
                    if (cart == 1) {
                        requestCart();
                    } else {
                        Bundle bundle = new Bundle();
                        // The count comes from the text in tvMun. stockId is the one found by the
                        // last matching lookup and stays null if none matched.
                        bundle.putString("count", tvMun.getText().toString());
                        bundle.putString("goodsId", bean.getGoodsId() + "");
                        bundle.putString("stockId", stockId);
                        bundle.putString("projectId", projectId);
                        bundle.putString("type", type);
                        ActivityUtils.startActivity(bundle, OrderActivity.class);
                    }
                    dismiss();

                }
                break;

            case R.id.tv_add_cart:
                requestCart();

                break;


        }
    }

    private void requestCart() {
        String url_detail = "https://shop.example/app-dev/xrapi/hyCart/addHyCart";

        HashMap<String, String> mHashMap = new HashMap<>();
        // Uses the same count and stockId sources as the order screen. The result reaches the user
        // only as a toast of the returned message or error code.
        mHashMap.put("count", tvMun.getText().toString());
        mHashMap.put("goodsId", bean.getGoodsId() + "");
        mHashMap.put("stockId", stockId);

        OkGoUtils.excuteGet(url_detail, mHashMap, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                StateBean bean = FastJsonUtils.getModel(rsp, StateBean.class);
                ToastUtils.showShort(bean.getMsg());

            }

            @Override
            public void requestError(String rsp, String errCode) {
                ToastUtils.showShort(errCode);

            }
        });


    }
}
