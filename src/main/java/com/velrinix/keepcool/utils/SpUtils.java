package com.velrinix.keepcool.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 页面间传递选择结果的简单存储（SharedPreferences）
 */
public class SpUtils {

    public static void encode(String key, Object value) {
        if (value instanceof Integer) {
            SPUtils.getInstance().put(key, (Integer) value);
        } else {
            SPUtils.getInstance().put(key, value == null ? "" : value.toString());
        }
    }

    public static String decodeString(String key) {
        return SPUtils.getInstance().getString(key);
    }

    public static int decodeInt(String key) {
        return SPUtils.getInstance().getInt(key);
    }
}
