package com.velrinix.keepcool.utils.myokgo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * JSON数据解析
 */
public class FastJsonUtils {

    /**
     * 判断数据是否为JSON格式
     *
     * @param jsonString Json数据
     * @return true false
     */
    public static boolean isJSon(String jsonString) {
        try {
            JSONObject.parse(jsonString);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 解析指定数据
     *
     * @param jsonString 原始数据
     * @param key        从json数据解析key值
     * @return value
     */
    public static String getValue(String jsonString, String key) {
        JSONObject response = JSONObject.parseObject(jsonString);
        return response.getString(key);
    }

    /**
     * 从data中取数据
     *
     * @param jsonString 原始数据
     * @return data字段的json数据
     */
    public static String getData(String jsonString) {
        JSONObject response = JSONObject.parseObject(jsonString);
        return response.getString("data");
    }

    /**
     * 从list中取数据
     *
     * @param jsonString 原始数据
     * @return list字段的json数据
     */
    public static String getList(String jsonString) {
        JSONObject response = JSONObject.parseObject(jsonString);
        return response.getString("list");
    }

    /**
     * 请求成功或失败操作
     *
     * @param jsonString 原始数据
     * @return true 成功  false 失败
     */
    public static boolean getResult(String jsonString) {
        String status = getValue(jsonString, "code");
        return "0".equals(status) ? true : false;
    }

    /**
     * 从json数据中获取返回的错误信息
     *
     * @param jsonString 原始数据
     * @return 错误信息
     */
    public static String getErrMsg(String jsonString) {
        return getValue(jsonString, "msg");
    }

    /**
     * 从json数据中获取指定值
     *
     * @param jsonString 原始数据
     * @param key        从json数据中获取key值对应的json数据
     * @param clazz      解析的类
     * @return 返回指定类对象
     */
    public static <T> T getModel(String jsonString, String key, Class<T> clazz) {
        return JSON.parseObject(getValue(jsonString, key), clazz);
    }

    /**
     * 解析json数据为指定对象
     *
     * @param jsonString json格式字符串
     * @param clazz      解析的类名
     * @return 返回T类对象
     */
    public static <T> T getModel(String jsonString,Class<T> clazz){
        return JSONObject.parseObject(jsonString,clazz);
    }


    /**
     * 解析json数据成集合
     *
     * @param text json字符串
     * @param key  需要解析的字段，对应的值为集合
     * @return 返回list集合数据
     */
    public static <T> List<T> getModelList(String text, String key, Class<T> clazz) {
        return JSONArray.parseArray(getValue(text, key), clazz);
    }

    /**
     * 解析字符串为集合数据
     *
     * @param text 解析的字符串
     * @param key  需要解析的字段
     * @return 集合数据
     */
    public static List<String> getModelList(String text, String key) {
        return JSON.parseArray(getValue(text, key), String.class);
    }
}
