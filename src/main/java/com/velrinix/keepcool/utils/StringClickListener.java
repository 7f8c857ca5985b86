package com.velrinix.keepcool.utils;

/**
 * This interface has one abstract method, so a lambda can implement it.
 */
public interface StringClickListener {
    void setOnClickListener(String text);
}
