package com.velrinix.keepcool.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 常用工具
 */
public class Utils {

    /**
     * 分享缩略图边长（微信要求缩略图小于32K）
     */
    private static final int THUMB_SIZE = 120;

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int safeListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static String emptyDefault(String str) {
        return emptyDefault(str, "");
    }

    public static String emptyDefault(String str, String def) {
        return isEmpty(str) ? def : str;
    }

    /**
     * yyyy-MM-dd 转为毫秒数字符串，无法解析时为 "0"
     */
    public static String getTime(String date) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).getTime());
        } catch (ParseException e) {
            return "0";
        }
    }

    /**
     * 子线程下载图片，回调也在子线程
     */
    public static void getImage(final String url, final HttpCallBackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    InputStream in = connection.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap == null) {
                        throw new Exception("图片解析失败：" + url);
                    }
                    listener.onFinish(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
                } catch (Exception e) {
                    listener.onError(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
