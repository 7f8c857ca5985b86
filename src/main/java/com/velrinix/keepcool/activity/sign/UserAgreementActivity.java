/*
 * Shows an agreement chosen by the "type" extra. Type "2" loads a fixed agreement page straight
 * into the WebView. Any other type first requests getXieyi, puts the returned title into the
 * header, and renders the returned content as HTML wrapped by TagUtils.getHtmlData. In both paths,
 * after a page finishes loading, the WebView is resized to full width with content height.
 */
package com.velrinix.keepcool.activity.sign;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.Agreement;
import com.velrinix.keepcool.utils.TagUtils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

public class UserAgreementActivity extends BaseActivity {


    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("协议");

        HashMap<String, String> params = new HashMap<>();
        // Callers must start this activity with extras containing "type"; the value is compared as
        // a string, so "2" matters, not the number 2.
        String type = getIntent().getExtras().getString("type");
        // params is only sent in the non-"2" branch, where the server picks the agreement by this
        // type.
        params.put("type", type);
        // type 为 2 时直接加载网页，否则请求协议内容
        if ("2".equals(type)) {
            webView.loadUrl("https://server.example/ky/xrapi/h5/agreement?type=2");
            //加载webview
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //设置内容自适应屏幕宽度
                            webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                                    .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        }
                    });


                }
            });
        } else {
            OkGoUtils.excuteGet("https://server.example/ky-dev/xrapi/login/getXieyi", params, 0, new StrCallback() {
                @Override
                public void requestOk(String rsp) {

                    LogUtils.d("成功", rsp);
                    Agreement agreement = FastJsonUtils.getModel(rsp, Agreement.class);
                    // The server title replaces the default header text set above.
                    tvTitle.setText(agreement.getData().getTitle());
                    //加载webview
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //设置内容自适应屏幕宽度
                                    webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                                            .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                }
                            });


                        }
                    });
                    // A null base URL loads the HTML with no origin, so relative links in the
                    // content have nothing to resolve against.
                    webView.loadDataWithBaseURL(null, TagUtils.getHtmlData(agreement.getData().getContent()),
                            "text/html", "UTF-8", null);

                }

                @Override
                public void requestError(String rsp, String errmsg) {
                    ToastUtils.showShort(errmsg);
                }
            });

        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
