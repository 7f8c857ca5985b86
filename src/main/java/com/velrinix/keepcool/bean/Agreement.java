/*
 * Carries a code, a message and a data object holding two strings, title and content, each set and
 * read with no checks or conversion.
 */
package com.velrinix.keepcool.bean;

public class Agreement {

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
     * DataBean is a static nested class, so it can be created without an Agreement instance and
     * attached later through setData.
     */
    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
