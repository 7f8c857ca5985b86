/*
 * Lists the items of an order under review, each row with its name, spec, formatted price, image
 * and a four-column photo grid. One GridImageAdapter is made on the first bind and set on every
 * row's grid, so all rows show the same picked photos. Its add-photo callback opens the image
 * picker, preselects the current photos, and on return replaces the grid's list with the result.
 * The row's context is cast to Activity for the picker, so the adapter must be built with an
 * Activity context.
 */
package com.velrinix.keepcool.adapter;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.bean.OrderAssess;
import com.velrinix.keepcool.utils.ArithmeticUtils;
import com.velrinix.keepcool.utils.GlideEngine;
import com.velrinix.keepcool.utils.GlideUtils;
import com.velrinix.keepcool.utils.GridSpaceItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class CommodityEvaluationAdapter extends BaseQuickAdapter<OrderAssess.DataBean.DtOrderBean.DtOrderItemListBean, BaseViewHolder> {

    public GridImageAdapter imageAdapter;
    public CommodityEvaluationAdapter(@Nullable List<OrderAssess.DataBean.DtOrderBean.DtOrderItemListBean> data) {
        super(R.layout.commodityevaluationadapter, data);
        // Taps on these four views go to the child-click listener set on this adapter, together
        // with the row position.
        addChildClickViewIds(R.id.ll_Praise,R.id.ll_China_Review,R.id.ll_negative_comment,R.id.et_contents);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderAssess.DataBean.DtOrderBean.DtOrderItemListBean s) {
        RecyclerView rv = holder.getView(R.id.rv);
        holder.setText(R.id.tv_goodsname,s.getGoodsname())
                .setText(R.id.tv_cpgg,s.getCpgg())
                .setText(R.id.tv_saleprice,"￥" + ArithmeticUtils.getPrettyNumber(s.getSaleprice()));
        GlideUtils.loadImageView(getContext(), holder.getView(R.id.iv_image), s.getGoodsimg());

        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Rebinding reuses the RecyclerView, so adding the decoration only when none exists keeps
        // the 19dp spacing from stacking on every bind.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new GridSpaceItemDecoration(4, ConvertUtils.dp2px(19), ConvertUtils.dp2px(19)));
        }
        //设置适配器
        if (imageAdapter == null) {
            imageAdapter = new GridImageAdapter(getContext(), onAddPicClickListener);
            // Up to 9 photos, the same limit passed to maxSelectNum in the picker below.
            imageAdapter.setSelectMax(9);
        }
        rv.setAdapter(imageAdapter);
    }

    private String TAG = "CommodityEvaluationAdapter";
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create((Activity) getContext())
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .isCompress(true)
                    .selectionData(imageAdapter.getData())
                    .maxSelectNum(9)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // 结果回调
                            if (imageAdapter != null) {
                                // Replaces rather than appends, because the picker was preloaded
                                // with the current photos through selectionData and returns the
                                // whole chosen set.
                                imageAdapter.setList(result);
                                imageAdapter.notifyDataSetChanged();

                                // Only logs each photo's compressed, original, cropped and Android
                                // Q paths; none of these values is stored.
                                for (LocalMedia media : result) {
                                    Log.i(TAG, "压缩::" + media.getCompressPath());
                                    Log.i(TAG, "原图::" + media.getPath());
                                    Log.i(TAG, "裁剪::" + media.getCutPath());
                                    Log.i(TAG, "是否开启原图::" + media.isOriginal());
                                    Log.i(TAG, "原图路径::" + media.getOriginalPath());
                                    Log.i(TAG, "Android Q 特有Path::" + media.getAndroidQToPath());
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            // 取消
                        }
                    });
        }
    };
}
