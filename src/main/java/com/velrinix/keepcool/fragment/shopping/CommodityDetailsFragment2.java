/*
 * Loads one goods record within a project and shows its details HTML in a WebView. initView reads
 * the goods and project ids from the fragment arguments and sends the request. On success the
 * WebView gets a client that resizes it once the page finishes, and then loads the HTML that
 * TagUtils builds from the details field.
 */
package com.velrinix.keepcool.fragment.shopping;

import android.graphics.Bitmap;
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

public class CommodityDetailsFragment2 extends BaseFragment {

    @BindView(R.id.web_view)
    WebView webView;
    GoodsDetails.DataBean.GoodsGoodsBean bean;

    String goodsId;
    String projectId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity_details;
    }

    @Override
    protected void initView() {
        // Without arguments, both ids stay null and are still put into the request parameters.
        Bundle bundle = getArguments();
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

                // The client is set before loading so that its callbacks cover this load.
                webView.setWebViewClient(new WebViewClient() {


                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // getActivity returns null once the fragment is detached, so the resize is
                        // skipped in that case.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Switching to WRAP_CONTENT after the page finishes lets the
                                // WebView take the height of the rendered content.
                                webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            }
                        });
                    }
                });
                // The raw details text is wrapped by TagUtils.getHtmlData before being loaded as
                // UTF-8 text/html.
                webView.loadDataWithBaseURL(null, TagUtils.getHtmlData(bean.getDetails()), "text/html", "UTF-8", null);


            }

            @Override
            public void requestError(String rsp, String errmsg) {
                // A failure only shows the error message; the WebView stays empty.
                ToastUtils.showShort(errmsg);
            }
        });
    }


}
