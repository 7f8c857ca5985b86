/*
 * Shows the custom parameter list of one goods item, fetched by goods id alone. initView attaches
 * an empty ParamAdapter to the list, reads the id from the arguments and sends the request. The
 * response either fills the adapter or, when the list is empty, reveals the ivNode image instead.
 */
package com.velrinix.keepcool.fragment.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.ParamAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.GoodsDetails;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

public class CommodityParametersFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_node)
    ImageView ivNode;

    ParamAdapter paramAdapter;
    String goodsId;
    GoodsDetails.DataBean.GoodsGoodsBean bean;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity_parameters;
    }

    @Override
    protected void initView() {
        // The adapter is attached before the request, so rows appear as soon as data is set on it.
        paramAdapter = new ParamAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(paramAdapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, goodsId stays null and is still sent as the parameter.
            goodsId = bundle.getString("id");
        }

        requestGood(goodsId);
    }

    private void requestGood(String goodsId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);

        OkGoUtils.excuteGet("https://api.shop.example/app-dev/xrapi/dtGoods/getDtGoods", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                bean = FastJsonUtils.getModel(rsp, GoodsDetails.class).getData().getGoodsGoods();
                // An empty list leaves the adapter empty and shows ivNode as a placeholder in its
                // place.
                if (bean.getZdysxs().size() == 0) {
                    ivNode.setVisibility(View.VISIBLE);
                } else {
                    paramAdapter.setNewInstance(bean.getZdysxs());
                }


            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // A failure only shows the error message, leaving both the list and ivNode
                // unchanged.
                ToastUtils.showShort(errmsg);
            }
        });
    }
}
