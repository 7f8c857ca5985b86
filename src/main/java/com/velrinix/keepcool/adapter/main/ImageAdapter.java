/*
 * Banner adapter that passes each data item straight to Glide, so an item may be anything Glide
 * loads, such as an image address string or a drawable resource id. onCreateHolder builds a
 * full-size, centre-cropped ImageView in code. onBindView loads the item with corners rounded by
 * the radius given at construction.
 */
package com.velrinix.keepcool.adapter.main;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.blankj.utilcode.util.ConvertUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 图片广告栏：图片地址或 drawable 资源 id，圆角 radius（dp）
 */
public class ImageAdapter extends BannerAdapter<Object, ImageAdapter.ImageHolder> {

    /**
     * The corner radius is in dp and is converted to pixels at bind time.
     */
    private final int radius;

    public ImageAdapter(List<Object> datas, int radius) {
        super(datas);
        this.radius = radius;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, Object data, int position, int size) {
        Glide.with(holder.imageView)
                .load(data)
                .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(radius)))
                .into(holder.imageView);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ImageHolder(ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
