package com.velrinix.keepcool.utils;

import android.graphics.Bitmap;

/**
 * Result of Utils.getImage, called on the download thread.
 */
public interface HttpCallBackListener {
    void onFinish(Bitmap bitmap);

    void onError(Exception e);
}
