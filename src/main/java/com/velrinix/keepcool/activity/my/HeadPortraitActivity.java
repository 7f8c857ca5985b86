/*
 * Shows a circular version of the app logo and, when it is tapped, opens HeadPortraitPopupView
 * through XPopup. The popup is built once in initData and shown again on each tap. Tapping the
 * toolbar closes the screen.
 */
package com.velrinix.keepcool.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.dialog.HeadPortraitPopupView;
import com.velrinix.keepcool.utils.ClickListener;
import com.lxj.xpopup.XPopup;

public class HeadPortraitActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    HeadPortraitPopupView headPortraitPopupView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_portrait;
    }

    @Override
    protected void initData() {

        // Glide's CircleCrop transformation crops the bundled logo into a circle before it is
        // placed in ivHead.
        Glide.with(this).load(R.drawable.logo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        // Built once here and reused by every tap on the image, so it must exist before onClick
        // can run.
        headPortraitPopupView = new HeadPortraitPopupView(this);
        headPortraitPopupView.setClickListener(new ClickListener() {
            @Override
            public void setOnClickListener(int position, boolean isAdd) {

            }
        });
    }


    @OnClick({R.id.toolbar, R.id.iv_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.iv_head:
                // XPopup wraps the existing custom view and displays it over this activity.
                new XPopup.Builder(this).asCustom(headPortraitPopupView)
                        .show();
                break;
        }
    }
}
