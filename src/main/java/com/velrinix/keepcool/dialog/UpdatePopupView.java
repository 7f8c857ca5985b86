/*
 * Centered dialog that shows update notes rendered from HTML. When the update button is tapped, it
 * hands downloadURL to openBrowser, which opens it through a system chooser.
 */
package com.velrinix.keepcool.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.lxj.xpopup.core.CenterPopupView;

public class UpdatePopupView extends CenterPopupView {
    String content;
    String downloadURL;

    public UpdatePopupView(Context context, String content, String downloadURL) {
        super(context);
        this.content = content;
        this.downloadURL = downloadURL;
    }

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_update)
    TextView tvUpdate;

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // content is treated as HTML, so its tags become formatted text rather than being shown
        // literally.
        tvContent.setText(Html.fromHtml(content));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.update_popup_view;
    }

    @OnClick(R.id.tv_update)
    public void onClick() {
        openBrowser(getContext(), downloadURL);

    }


    /**
     * 调用系统浏览器打开网页
     *
     * @param context 上下文
     * @param url     希望跳转的网页地址
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Checks that some installed app can view the URI; if none can, a toast is shown instead
        // of starting an activity. The chooser lets the user pick which app opens the link.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtils.showLong("链接错误或无浏览器");
        }
    }
}
