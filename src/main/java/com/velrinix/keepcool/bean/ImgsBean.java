/*
 * Holds a response made of an int code, a msg string and a nested DataBean whose only content is
 * the string list urlList; each accessor only reads or writes its field, with no checks.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class ImgsBean {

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

        private List<String> urlList;

        /**
         * Returns the stored list itself rather than a copy, so entries added or removed through
         * it change this bean's content.
         */
        public List<String> getUrlList() {
            return urlList;
        }

        public void setUrlList(List<String> urlList) {
            this.urlList = urlList;
        }
    }
}
