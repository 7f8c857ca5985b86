/*
 * Holds an int code, a String msg and a DataBean of two strings, status and refusecase, which are
 * stored and returned unchanged.
 */
package com.velrinix.keepcool.bean;

public class TeacherStatusBean {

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
         * status is text, not an enum or number, so callers compare it with equals; a null data or
         * status must be checked before that comparison.
         */
        private String status;
        private String refusecase;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRefusecase() {
            return refusecase;
        }

        public void setRefusecase(String refusecase) {
            this.refusecase = refusecase;
        }
    }
}
