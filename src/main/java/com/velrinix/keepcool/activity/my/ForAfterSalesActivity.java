/*
 * Builds an after-sales refund request for one order from a reason picked in a popup, a free-text
 * explanation, an amount prefilled from the order, and up to nine proof images. initData takes the
 * order id and amount from the intent extras and wires up the image grid and the reason popup, and
 * the gallery callback keeps fileList in step with the grid. Submission runs in two steps. The
 * images are uploaded first, and only when that upload answers code 0 is request called with the
 * returned URLs to file the refund. A code-0 reply to request then closes the screen.
 */
package com.velrinix.keepcool.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.GridImageAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.ImgsBean;
import com.velrinix.keepcool.dialog.SelectPopupView;
import com.velrinix.keepcool.utils.GlideEngine;
import com.velrinix.keepcool.utils.GridSpaceItemDecoration;
import com.velrinix.keepcool.utils.StringClickListener;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForAfterSalesActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_amount)
    EditText tvAmount;
    @BindView(R.id.tv_amount2)
    TextView tvAmount2;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.cv_submit)
    CardView cvSubmit;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    /**
     * Shows the chosen images; its data is handed back to the gallery so earlier picks appear
     * preselected.
     */
    GridImageAdapter imageAdapter;
    /**
     * Compressed files of the current picks, rebuilt in full on each gallery result; the upload
     * sends this list, and the empty-proof check counts it.
     */
    List<File> fileList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_after_sales;
    }

    /**
     * Created in initData before its listener is set; the same instance is reused for every tap of
     * ll_select.
     */
    SelectPopupView selectPopupView ;
    /**
     * Order amount string from the extras, shown both as the editable amount and in the
     * maximum-refund hint; null when the activity starts without extras.
     */
    String orderje;
    @Override
    protected void initData() {
        selectPopupView = new SelectPopupView(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("申请售后");
        // Default reason, so shcause is not empty even if the popup is never opened.
        tvSelect.setText("不想要了");
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            orderje = bundle.getString("orderje");
            tvAmount.setText(orderje);
            tvAmount2.setText("*提示：您可退款的最大金额为￥"+orderje);
            orderId = bundle.getString("orderId");
        }
        // Four columns with 19 dp gaps both ways; the adapter cap of 9 matches maxSelectNum in the
        // gallery call.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 4));
        rvImgs.addItemDecoration(new GridSpaceItemDecoration(4, ConvertUtils.dp2px(19), ConvertUtils.dp2px(19)));
        imageAdapter = new GridImageAdapter(this, onAddPicClickListener);
        imageAdapter.setSelectMax(9);
        rvImgs.setAdapter(imageAdapter);


        // The popup hands back the chosen reason text, which replaces the label that request later
        // sends as shcause.
        selectPopupView.setClickListener(new StringClickListener() {
            @Override
            public void setOnClickListener(String position) {
                tvSelect.setText(position);
            }
        });

    }



    // 设置选择监听
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Opens an image-only gallery with compression on and the adapter's current list
            // preselected, capped at 9 picks.
            PictureSelector.create(ForAfterSalesActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCompress(true)
                    .selectionData(imageAdapter.getData())
                    .maxSelectNum(9)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Each result is the full new selection, so the grid list is replaced
                            // and fileList is cleared and refilled with one File per compressed
                            // path; a cancel leaves both as they were.
                            if (imageAdapter != null) {
                                imageAdapter.setList(result);
                                imageAdapter.notifyDataSetChanged();
                                fileList.clear();
                                for (LocalMedia media:result){
                                    fileList.add(new File(media.getCompressPath()));
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    };

    @OnClick({R.id.toolbar,R.id.ll_select,R.id.cv_submit})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.ll_select:
                new XPopup.Builder(this)
                        .asCustom(selectPopupView)
                        .show();
                break;
            case R.id.cv_submit:
                // Checks run explanation, then amount, then proof images; the first one missing
                // shows a toast, and nothing is uploaded.
                if (StringUtils.isEmpty(etContent.getText().toString().trim())){
                    ToastUtils.showLong("请输入退款说明");
                }else if (StringUtils.isEmpty(tvAmount.getText().toString().trim())){
                    ToastUtils.showLong("请输入退款金额");
                }else if (fileList.size()==0){
                    ToastUtils.showLong("请上传凭证");
                }else {
                    // The upload comes first because the refund call needs the stored image URLs;
                    // a non-zero upload code ends without a message, while a failed request shows
                    // errmsg.
                    OkGoUtils.excutePostFile("https://shop.example/app-dev/xrapi/file/uploadMulti", fileList,1, new StrCallback() {
                        @Override
                        public void requestOk(final String rsp) {
                            ImgsBean imgsBean = FastJsonUtils.getModel(rsp,ImgsBean.class);
                            if (imgsBean.getCode()==0){
                                // The URL list goes as one JSON array string in the shimg
                                // parameter, e.g. two URLs become ["u1","u2"].
                                request(orderId,new Gson().toJson(imgsBean.getData().getUrlList()));
                            }

                        }

                        @Override
                        public void requestError(final String rsp, final String errmsg) {
                            ToastUtils.showShort(errmsg);
                        }
                    });
                }
                break;
        }
    }
    /**
     * Order id from the extras; request takes a parameter of the same name and uses that instead
     * of this field.
     */
    String orderId;
    private void request(final String orderId, final String img){
        HashMap<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        // Amount, reason and explanation are read only when the upload returns, so edits made
        // while uploading are the ones sent.
        params.put("shje",tvAmount.getText().toString().trim());
        params.put("shcause",tvSelect.getText().toString().trim());
        params.put("shcontent",etContent.getText().toString().trim());
        params.put("shimg",img);
        OkGoUtils.excuteGet("https://shop.example/app-dev/xrapi/dtOrder/applyRefundDtOrder",params,1,new StrCallback() {
            @Override
            public void requestOk(final String rsp) {
                JSONObject jsonObject = JSON.parseObject(rsp);
                // Code 0 shows the server's msg and closes the screen; other codes show msg and
                // leave the form open for another attempt.
                if (jsonObject.getIntValue("code")==0){
                    ToastUtils.showLong(jsonObject.getString("msg"));
                    finish();
                }else {
                    ToastUtils.showLong(jsonObject.getString("msg"));
                }
            }

            @Override
            public void requestError(final String rsp, final String errmsg) {
                ToastUtils.showShort(errmsg);
            }
        });
    }

}
