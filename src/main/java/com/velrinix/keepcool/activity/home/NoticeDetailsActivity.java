/*
 * Shows a single announcement. initData reads the notice id from the launching intent's extras
 * and, only when extras exist, calls requestData, which fetches the notice with a GET request. The
 * response callback then sets the toolbar title to the notice's title and renders its body as HTML
 * in the WebView. Tapping the toolbar closes the screen.
 */
package com.velrinix.keepcool.activity.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.NoticeDetali;
import com.velrinix.keepcool.utils.TagUtils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import java.util.HashMap;

/**
 * Description: <公告详情>
 */
public class NoticeDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_details;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        // Placeholder heading; the notice title replaces it once the response arrives, and it
        // stays if the request fails.
        tvTitle.setText("信息");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so extras without "noiceId" still
            // send a request, for id 0.
            requestData(bundle.getInt("noiceId"));
        }
    }

    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }

    private void requestData(int noiceId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("noiceId", noiceId + "");

        OkGoUtils.excuteGet("https://shop.example/app-dev/xrapi/home/getNoticeDetail", params, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // Both the title and the HTML body are read from data.baseNoice of the parsed
                // response.
                NoticeDetali bean = FastJsonUtils.getModel(rsp, NoticeDetali.class);

                tvTitle.setText(bean.getData().getBaseNoice().getTitle());

                // The client is installed before loadDataWithBaseURL so that its onPageFinished
                // sees this load.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Once the page has loaded, the WebView is given match-parent width and
                        // wrap-content height on the UI thread, so its height follows the rendered
                        // content.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                        });
                    }
                });

                // With a null base URL, the HTML returned by TagUtils.getHtmlData is loaded as
                // UTF-8 text/html with no origin for relative links to resolve against.
                webView.loadDataWithBaseURL(null, TagUtils.getHtmlData(bean.getData().getBaseNoice().getDetali()), "text/html", "UTF-8", null);

            }

            @Override
            public void requestError(String rsp, String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
