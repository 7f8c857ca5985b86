package com.velrinix.keepcool.utils;

/**
 * 倍速选择回调
 */
public interface MultipleOnClickListener {
    void setOnClickListener(int position, float multiple);
}
