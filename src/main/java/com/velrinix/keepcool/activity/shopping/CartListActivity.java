/*
 * Shows the user's shopping cart, lets them select rows, change quantities or delete rows, and
 * passes the selected cart ids on to the order screen. requestCart fetches the cart, builds a new
 * CartListAdapter and attaches the row listeners; every quantity change reloads the cart through
 * it. Selection is held in the Boolean list, one flag per adapter row at the same index. gerAmount
 * derives the total, the selected count and the select-all icon from those flags. Deleting a row
 * removes its flag and the row at the same index so the two stay aligned.
 */
package com.velrinix.keepcool.activity.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.home.OrderActivity;
import com.velrinix.keepcool.adapter.shopping.CartListAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.CartList;
import com.velrinix.keepcool.bean.StateBean;
import com.velrinix.keepcool.dialog.DeletePopupView;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_billing)
    TextView tvBilling;
    @BindView(R.id.iv_zhong)
    ImageView ivZhong;
    @BindView(R.id.ll_zhong)
    LinearLayout llZhong;
    @BindView(R.id.ll)
    LinearLayout ll;
    CartListAdapter cartListAdapter;
    /**
     * Number of selected rows, shown in the checkout button.
     */
    int size = 0;
    /**
     * Whether every row is selected; decides which way the select-all control flips.
     */
    boolean isAll = false;
    /**
     * Running total as a decimal string, recomputed from scratch each time.
     */
    String amount = "0";
    /**
     * Comma-joined cart ids of the selected rows, rebuilt on every checkout tap.
     */
    String cartIds = "";
    private int mun;//数量
    /**
     * True only until the first cart response has filled the selection flags.
     */
    boolean isFirst=true;
    /**
     * Selection flag per cart row, indexed like the adapter's data; read by gerAmount and by the
     * checkout step.
     */
    List<Boolean> list=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart_list;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("购物车");
        SpanUtils.with(tvAmount)
                .append("合计：").setForegroundColor(ContextCompat.getColor(this, R.color.text_333333))
                .append("￥0").setForegroundColor(ContextCompat.getColor(this, R.color.text_ee0000))
                .create();
        requestCart();

    }

    /**
     * Walks the flags and, for each true one, multiplies that row's count by its sale price and
     * adds the result to amount, both through ArithmeticUtils at scale 2, counting rows in size.
     * For flags [true, false, true], size ends at 2, the button reads 去结算(2) and isAll is false.
     * With an empty cart, size and list.size() are both 0, so the select-all icon is set to
     * checked.
     */
    private void gerAmount() {
        // Reset before the loop so a recount never adds onto a previous total.
        amount = "0";
        size = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)) {
                String count = String.valueOf(cartListAdapter.getItem(i).getCount());
                String saleprice = cartListAdapter.getItem(i).getSaleprice();
                amount = ArithmeticUtils.add(ArithmeticUtils.mul(count, saleprice, 2), amount, 2);
                LogUtils.d("gerAmount3", ++size);
            }

        }
        amount= ArithmeticUtils.getPrettyNumber(amount);
        SpanUtils.with(tvAmount)
                .append("合计：").setForegroundColor(ContextCompat.getColor(this, R.color.text_333333))
                .append("￥" + amount).setForegroundColor(ContextCompat.getColor(this, R.color.text_ee0000))
                .create();
        tvBilling.setText("去结算(" + size + ")");
        if (size == list.size()) {
            isAll = true;
            ivZhong.setImageResource(R.drawable.checkbox_circlex);
        } else {
            isAll = false;
            ivZhong.setImageResource(R.drawable.checkbox_blank_circle);
        }
    }


    @OnClick({R.id.toolbar, R.id.ll_zhong, R.id.tv_billing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.ll_zhong:
                // Flipping off clears every flag and zeroes the totals. Flipping on sums every
                // adapter row directly instead of reading the flags, then sets every flag and sets
                // size to the row count.
                if (isAll) {
                    isAll = false;
                    ivZhong.setImageResource(R.drawable.checkbox_blank_circle);
                    amount = "0";
                    size = 0;
                    for (int i = 0; i < list.size(); i++) {
                        list.set(i,false);
                    }
                } else {
                    isAll = true;
                    ivZhong.setImageResource(R.drawable.checkbox_circlex);
                    amount = "0";
                    for (CartList.DataBean.HyCartListBean cartListBean : cartListAdapter.getData()) {
                        String count = String.valueOf(cartListBean.getCount());
                        String saleprice = cartListBean.getSaleprice();
                        amount = ArithmeticUtils.add(amount, ArithmeticUtils.mul(count, saleprice, 2), 2);

                    }
                    size = list.size();
                    for (int i = 0; i < list.size(); i++) {
                        list.set(i,true);
                    }
                }
                // Redraws the rows so their checkboxes follow the changed flags.
                cartListAdapter.notifyDataSetChanged();
                amount= ArithmeticUtils.getPrettyNumber(amount);
                SpanUtils.with(tvAmount)
                        .append("合计：").setForegroundColor(ContextCompat.getColor(this, R.color.text_333333))
                        .append("￥" + amount).setForegroundColor(ContextCompat.getColor(this, R.color.text_ee0000))
                        .create();
                tvBilling.setText("去结算(" + size+ ")");
                break;
            case R.id.tv_billing:
                // Reset first so ids from an earlier tap are not carried over.
                cartIds="";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i)) {
                        cartIds += (cartListAdapter.getData().get(i).getCartId()+",");
                    }
                }
                // An empty string means no row is selected, so only a toast is shown.
                if (!StringUtils.isEmpty(cartIds)){
                    // Drops the trailing comma left by the loop: selected ids 11 and 13 give
                    // "11,13," and then "11,13".
                    cartIds=cartIds.substring(0, cartIds.length()-1);
                    Bundle bundle=new Bundle();
                    bundle.putString("cartIds",cartIds);
                    bundle.putString("type","购物车");
                    ActivityUtils.startActivity(bundle,OrderActivity.class);
                }else {
                    ToastUtils.showShort("您还没有选择！");
                }

                break;
        }
    }

    private void requestCart() {
        OkGoUtils.excuteGet("https://shop.example/api-dev/xrapi/hyCart/getHyCartList", null, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                CartList cartList = FastJsonUtils.getModel(rsp, CartList.class);
                // Flags are created only on the first response, all unselected. Later reloads
                // after a quantity change keep the existing flags, so the user's selection
                // survives the reload.
                if (isFirst){
                    isFirst=false;
                    for (int i=0;i<cartList.getData().getHyCartList().size();i++){
                       list.add(i,false);
                    }
                }
                // A new adapter is built with the selection list on every response, so the
                // listeners below are attached again each time.
                cartListAdapter = new CartListAdapter(list);
                cartListAdapter.setEmptyView(R.layout.nodata);
                rv.setLayoutManager(new LinearLayoutManager(CartListActivity.this));
                rv.setAdapter(cartListAdapter);
                cartListAdapter.setList(cartList.getData().getHyCartList());
                // Hides the footer bar holding the total and the checkout button when the cart is
                // empty.
                if (cartList.getData().getHyCartList().size() == 0) {
                    ll.setVisibility(View.GONE);
                } else {
                    ll.setVisibility(View.VISIBLE);
                }
                cartListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        switch (view.getId()) {
                            case R.id.iv_plus:
                                // Reads the row's current count and sends count plus one; the
                                // screen updates only after the server call reloads the cart.
                                mun = cartListAdapter.getItem(position).getCount();
                                mun++;
                                requestUpdateCartCount(cartListAdapter.getItem(position).getCartId(), String.valueOf(mun));
                                break;
                            case R.id.iv_minus:
                                mun = cartListAdapter.getItem(position).getCount();
                                // This button never takes the quantity below 1; at 1 a toast is
                                // shown and no request is sent.
                                if (mun > 1) {
                                    mun--;
                                    requestUpdateCartCount(cartListAdapter.getItem(position).getCartId(), String.valueOf(mun));
                                } else {
                                    ToastUtils.showShort("数量不能再减少了");
                                }
                                break;
                            case R.id.iv_delete:

                                DeletePopupView deletePopupView = new DeletePopupView(CartListActivity.this);
                                new XPopup.Builder(CartListActivity.this)
                                        .setPopupCallback(new SimpleCallback() {
                                            @Override
                                            public void onCreated(BasePopupView popupView) {
                                                super.onCreated(popupView);
                                                // The confirm listener is attached in onCreated,
                                                // once the popup has been created; the position used
                                                // is the one captured at the tap.
                                                deletePopupView.tvAffirm.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        deletePopupView.dismiss();
                                                        requestDeleteCart(cartListAdapter.getItem(position).getCartId(), position);

                                                    }
                                                });
                                            }
                                        })
                                        .asCustom(deletePopupView).show();
                                break;
                        }

                    }
                });
                cartListAdapter.setSelectClickListener(new CartListAdapter.SelectClickListener() {
                    @Override
                    public void OnSelectClickListener(boolean isChecked, int position) {


                        LogUtils.d("position",position,isChecked);

                        // Stores the row's new checked state at its index before the totals are
                        // recomputed.
                        list.set(position,isChecked);

                        gerAmount();
                    }
                });
                // Recomputes the footer after every load so it reflects the flags kept from before
                // a reload.
                gerAmount();
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    /**
     * Sends the new quantity for one cart row. On success it shows the server message and calls
     * requestCart, which rebuilds the adapter with fresh counts.
     */
    private void requestUpdateCartCount(String cartId, String count) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cartId", cartId);
        params.put("count", count);
        OkGoUtils.excuteGet("https://shop.example/api-dev/xrapi/hyCart/updateHyCartCount", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                StateBean stateBean = FastJsonUtils.getModel(rsp, StateBean.class);
                ToastUtils.showShort(stateBean.getMsg());
                requestCart();
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

    private void requestDeleteCart(String cartId, int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cartId", cartId);
        OkGoUtils.excuteGet("https://shop.example/api-dev/xrapi/hyCart/deleteHyCart", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                StateBean stateBean = FastJsonUtils.getModel(rsp, StateBean.class);
                ToastUtils.showShort(stateBean.getMsg());
                // The flag and the row are removed at the same index before gerAmount runs, since
                // it reads both by index; removing only one would shift every later selection.
                list.remove(position);
                cartListAdapter.removeAt(position);
                gerAmount();
                // The footer is hidden once the last row is gone.
                if (list.size() == 0) {
                    ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

}
