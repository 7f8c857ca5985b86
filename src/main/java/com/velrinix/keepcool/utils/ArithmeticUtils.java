package com.velrinix.keepcool.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额的精确计算（BigDecimal）
 */
public class ArithmeticUtils {

    /**
     * 去掉末尾多余的0，如 "19.90" → "19.9"，"20.00" → "20"；不是数字时原样返回
     */
    public static String getPrettyNumber(String number) {
        try {
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return number == null ? "" : number;
        }
    }

    /**
     * 加法，结果保留 scale 位小数（四舍五入）
     */
    public static String add(String v1, String v2, int scale) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 乘法，结果保留 scale 位小数（四舍五入）
     */
    public static String mul(String v1, String v2, int scale) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 输入的金额是否小于最小值；输入不是数字时也为 true
     */
    public static boolean compare(String min, String input) {
        try {
            return new BigDecimal(input).compareTo(new BigDecimal(min)) < 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
