/*
 * Holds a code, a message and a data object with two strings, orderno and orderInfo. The setters
 * store values as given and the getters return them unchanged.
 */
package com.velrinix.keepcool.bean;

public class AlipayPayment {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both fields stay null until set. Nothing here builds, parses or checks orderInfo, so its
     * format is whatever the setter received.
     */
    public static class DataBean {

        private String orderno;
        private String orderInfo;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
