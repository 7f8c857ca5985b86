/*
 * String constants used as tags. Each name ending in _商品列表 holds only the part before that suffix,
 * and every other name holds its own name as its value.
 */
package com.velrinix.keepcool.utils;

public class BusTag {
    public static final String 商品分类 = "商品分类";
    /**
     * Equal in value to 商品分类 above, so the two tags cannot be told apart by value.
     */
    public static final String 商品分类_商品列表 = "商品分类";
    public static final String KP商城_商品列表 = "KP商城";
    public static final String KP订单 = "KP订单";
    public static final String 酷养商城_商品列表 = "酷养商城";
    public static final String 会员商城_商品列表 = "会员商城";
    public static final String 福利商城_商品列表 = "福利商城";
    public static final String UP主 = "UP主";
    public static final String 首页 = "首页";
    public static final String 活动商品 = "活动商品";
    public static final String 活动订单 = "活动订单";
    public static final String 福利订单 = "福利订单";
    public static final String 商品订单 = "商品订单";
    public static final String 更新订单状态 = "更新订单状态";
    public static final String 购物车 = "购物车";
    public static final String 收货地址 = "收货地址";
    public static final String 提现方式 = "提现方式";
}
