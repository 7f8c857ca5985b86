/*
 * Centered share card showing a title-and-content line, an image, and a QR code built from a path,
 * plus a button to save the card to the photo album. onCreate fills the on-screen views. It then
 * inflates a second copy of the same layout off screen, fills it the same way with the save button
 * hidden, and keeps it in viewImg. A save tap renders that copy to a bitmap, writes it as a JPEG
 * and shows a success or failure toast.
 */
package com.velrinix.keepcool.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.utils.GlideUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.yzq.zxinglibrary.encode.CodeCreator;

/**
 * @描述 分享
 */
public class SharePopupView extends CenterPopupView {
    @BindView(R.id.iv_qrcode)
    public ImageView ivQrcode;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_conserve)
    public TextView tvConserve;
    String fxtitle;
    String fxcontent;
    String fximg;
    String fxpath;
    View viewImg;
    private Context context;

    public SharePopupView(Context context, String fxtitle, String fxcontent, String fximg, String fxpath) {
        super(context);
        this.context = context;
        this.fxtitle = fxtitle;
        this.fxcontent = fxcontent;
        this.fximg = fximg;
        this.fxpath = fxpath;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //绑定初始化
        ButterKnife.bind(this);
        tvName.setText(fxtitle + " " + fxcontent);
        GlideUtils.loadImageView(context, ivImage, fximg);
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // The QR code is 65 by 65 pixels and is built with the logo bitmap passed in. The same
        // bitmap is shown on both copies.
        Bitmap bitmap4 = CodeCreator.createQRCode(fxpath, 65, 65, mBitmap);
        ivQrcode.setImageBitmap(bitmap4);

        // 离屏视图，保存到相册时使用（不含保存按钮）
        viewImg = LayoutInflater.from(context).inflate(R.layout.share_popupview, null, false);
        // Ids are looked up on the inflated copy, not on the popup, so these are separate views
        // from the bound fields.
        final TextView tv_conserve = viewImg.findViewById(R.id.tv_conserve);
        final TextView tv_name = viewImg.findViewById(R.id.tv_name);
        final ImageView iv_image = viewImg.findViewById(R.id.iv_image);
        final ImageView iv_qrcode = viewImg.findViewById(R.id.iv_qrcode);
        tv_conserve.setVisibility(View.GONE);
        tv_name.setText(fxtitle + " " + fxcontent);
        GlideUtils.loadImageView(context, iv_image, fximg);
        iv_qrcode.setImageBitmap(bitmap4);
    }

    //布局文件
    @Override
    protected int getImplLayoutId() {
        return R.layout.share_popupview;
    }

    @OnClick({R.id.tv_conserve})
    public void onClick() {
        // A non-null result from save2Album shows the success toast; null shows the failure toast.
        if (ImageUtils.save2Album(ImageUtils.view2Bitmap(viewImg), Bitmap.CompressFormat.JPEG) != null) {
            ToastUtils.showShort("保存成功");
        } else {
            ToastUtils.showShort("保存失败");
        }
    }
}
