/*
 * Holds a code, a msg text and a data object that returns two texts, an orderId and a payje, with
 * no checks or conversion.
 */
package com.velrinix.keepcool.bean;

public class OrderSave {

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

    public static class DataBean {

        /**
         * A String, matching OrderAssess but not OrderList, whose entries hold orderId as an int;
         * convert with Integer.parseInt when passing it there.
         */
        private String orderId;
        private String payje;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPayje() {
            return payje;
        }

        public void setPayje(String payje) {
            this.payje = payje;
        }
    }
}
