/*
 * Shows the user's invite QR code and saves a copy of it to the photo album. init fetches the
 * invite data behind a loading dialog, with the request tied to the activity lifecycle. On success
 * it draws a QR bitmap from the returned path and shows it with the user id. It also builds an
 * off-screen copy of the layout without toolbar or save button. Both the save button and a long
 * press on the QR image render that copy to a JPEG in the album.
 */
package com.velrinix.keepcool.activity.my;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.ShareCodeBean;
import com.velrinix.keepcool.dialog.LoadingDialogView;
import com.velrinix.keepcool.utils.GlideUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.reactivex.functions.Consumer;

/**
 * 分享二维码
 */
public class ShareCodeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_preserve)
    TextView tvPreserve;
    /**
     * Last invite response, kept after init succeeds.
     */
    ShareCodeBean shareCodeBean;
    /**
     * 450×450 QR bitmap, shared by the visible image and the off-screen copy.
     */
    Bitmap bitmap;
    /**
     * Off-screen layout that is saved as the image; it stays null until a successful response
     * arrives.
     */
    View viewImg;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_code;
    }

    @Override
    protected void initData() {
        init();
    }

    public void init(){
        // Null params; the loading dialog shows for the whole request, and autoDestroy ends the
        // subscription when the lifecycle is destroyed.
        OkGoUtils.executeRxGet("https://api.example/ky-dev/xrapi/mine/initYqm", null, 1, ShareCodeBean.class)
                .compose(OkGoUtils.waitLoading(new LoadingDialogView(this)))
                .as(OkGoUtils.autoDestroy(getLifecycle()))
                .subscribe(
                        new Consumer<ShareCodeBean>() {
                            @Override
                            public void accept(ShareCodeBean shareCodeBeanRsp) throws Exception {
                                shareCodeBean=shareCodeBeanRsp;
                                // Views are filled only when the code is 0 and data is present;
                                // any other reply leaves the screen empty.
                                if (shareCodeBean.getCode()==0&&shareCodeBean.getData()!=null){
                                    // Shows the user id, or an empty string when the response has
                                    // no user.
                                    tvCode.setText(shareCodeBean.getData().getHyMuser()!=null?""+shareCodeBean.getData().getHyMuser().getMuserId():"");
                                    // Encodes the returned path as a 450×450 QR code with no
                                    // centre logo.
                                    bitmap = CodeCreator.createQRCode(shareCodeBean.getData().getPath(), 450, 450, null);
                                    ivCode.setImageBitmap(bitmap);
                                    // 离屏视图，用于保存到相册的图片
                                    viewImg = LayoutInflater.from(ShareCodeActivity.this).inflate(R.layout.activity_share_code, null, false);
                                    // Views are looked up inside the inflated copy, not the bound
                                    // fields, because the copy has its own view tree.
                                    Toolbar toolbar = viewImg.findViewById(R.id.toolbar);
                                    TextView tv_code = viewImg.findViewById(R.id.tv_code);
                                    ImageView iv_code = viewImg.findViewById(R.id.iv_code);
                                    TextView tv_preserve = viewImg.findViewById(R.id.tv_preserve);
                                    // Hiding the toolbar and save button leaves only the code and
                                    // user id in the saved image.
                                    toolbar.setVisibility(View.GONE);
                                    tv_preserve.setVisibility(View.GONE);
                                    tv_code.setText(shareCodeBean.getData().getHyMuser()!=null?""+shareCodeBean.getData().getHyMuser().getMuserId():"");
                                    GlideUtils.loadImageView(ShareCodeActivity.this,iv_code,bitmap);
                                    iv_code.setImageBitmap(bitmap);
                                    // The long-press listener is attached only after data arrives,
                                    // so a long press before that does nothing.
                                    ivCode.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            Bitmap imgBitmap = ImageUtils.view2Bitmap(viewImg);
                                            // Success needs both a rendered bitmap and a non-null
                                            // result from saving to the album; otherwise a failure
                                            // toast is shown.
                                            if (imgBitmap != null && ImageUtils.save2Album(imgBitmap, Bitmap.CompressFormat.JPEG) != null) {
                                                ToastUtils.showShort("保存成功");
                                            } else {
                                                ToastUtils.showShort("保存失败");
                                            }
                                            // Returning true consumes the long press, so no
                                            // ordinary click fires after it.
                                            return true;
                                        }
                                    });
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
    }

    @OnClick({R.id.toolbar, R.id.tv_preserve})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.tv_preserve:
                // Saves the same off-screen copy as the long press does.
                Bitmap imgBitmap = ImageUtils.view2Bitmap(viewImg);
                if (imgBitmap != null && ImageUtils.save2Album(imgBitmap, Bitmap.CompressFormat.JPEG) != null) {
                    ToastUtils.showShort("保存成功");
                } else {
                    ToastUtils.showShort("保存失败");
                }
                break;
        }
    }

}
