package com.velrinix.keepcool.fragment.shopping;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.GoodsDetails;
import com.velrinix.keepcool.utils.TagUtils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

/**
 * 酷养商城商品详情（HTML），商品来自参数 "id"
 */
public class CommodityDetailsFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView webView;
    GoodsDetails.DataBean.GoodsGoodsBean bean;

    String goodsId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity_details;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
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

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            }
                        });
                    }
                });
                webView.loadDataWithBaseURL(null, TagUtils.getHtmlData(bean.getDetails()), "text/html", "UTF-8", null);
            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }
}
