/*
 * Bottom popup offering three image actions: pick from the album, save a bundled logo image to the
 * gallery, or cancel. onCreate binds the views and decodes the drawable logo into a bitmap that
 * the save option uses. Choosing the album reports through the ClickListener given by
 * setClickListener. Each option closes the popup.
 */
package com.velrinix.keepcool.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.utils.ClickListener;
import com.velrinix.keepcool.utils.ImgUtils;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * @描述 头像
 */
public class HeadPortraitPopupView extends BottomPopupView {
    @BindView(R.id.tv_preservation)
    TextView tvPreservation;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    ClickListener clickListener;
    Bitmap bitmap;
    private Context context;

    public HeadPortraitPopupView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //绑定初始化
        ButterKnife.bind(this);
        // This is the only place bitmap is assigned, so the save branch always writes this bundled
        // logo.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
    }

    //布局文件
    @Override
    protected int getImplLayoutId() {
        return R.layout.headportraitpopup;
    }

    @OnClick({R.id.tv_preservation, R.id.tv_album, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            //头像
            case R.id.tv_album:
                // The caller's listener receives 1 and true. It is only read here, so it must be
                // set before this tap.
                clickListener.setOnClickListener(1, true);
                dismiss();
                break;
            //保存相册
            case R.id.tv_preservation:
                // Only API level 22 uses saveImageToGallery; every other level goes through
                // saveBitmap with the name "code".
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                    ImgUtils.saveImageToGallery(context, bitmap);
                } else {
                    ImgUtils.saveBitmap(context, bitmap, "code");
                }
                dismiss();
                break;
            //取消
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
