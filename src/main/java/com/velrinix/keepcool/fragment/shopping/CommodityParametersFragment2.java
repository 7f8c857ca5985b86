/*
 * Shows the custom parameter list of one goods item within a project, using the project endpoint
 * with both the goods and project ids. initView attaches an empty ParamAdapter, reads both ids
 * from the arguments and sends the request. A non-empty list fills the adapter, and an empty one
 * makes ivNode visible instead.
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

public class CommodityParametersFragment2 extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_node)
    ImageView ivNode;

    ParamAdapter paramAdapter;
    String goodsId;
    String projectId;
    GoodsDetails.DataBean.GoodsGoodsBean bean;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity_parameters;
    }

    @Override
    protected void initView() {
        // The adapter is attached first, so rows show up as soon as the response sets data on it.
        paramAdapter = new ParamAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(paramAdapter);
        Bundle bundle = getArguments();
        // Without arguments, both ids stay null and are still put into the request parameters.
        if (bundle != null) {
            goodsId = bundle.getString("id");
            projectId = bundle.getString("projectId");
        }

        requestGood(goodsId, projectId);
    }

    private void requestGood(String goodsId, String projectId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("projectId", projectId);

        OkGoUtils.excuteGet("https://api.shop.example/app-dev/xrapi/project/getDtGoods", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                bean = FastJsonUtils.getModel(rsp, GoodsDetails.class).getData().getGoodsGoods();
                // No rows means the placeholder image is shown; nothing in this class hides it
                // again.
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
