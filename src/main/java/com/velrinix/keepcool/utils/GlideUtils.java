package com.velrinix.keepcool.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载图片
 */
public class GlideUtils {

    /**
     * @param model 图片地址、Bitmap 或资源 id
     */
    public static void loadImageView(Context context, ImageView imageView, Object model) {
        Glide.with(context).load(model).into(imageView);
    }
}
