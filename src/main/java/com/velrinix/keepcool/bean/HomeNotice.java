/*
 * Holds a list of notice entries under a DataBean beside an int code and String msg. Each entry
 * has an int noiceId, a String title and a String createTime. The entry type adds createTime to
 * the fields of the same-named class nested in Home, and the two types are not interchangeable.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class HomeNotice {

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
         * Null until set, and getBaseNoiceList returns that same list, so every caller shares it.
         */
        private List<BaseNoiceListBean> baseNoiceList;

        public List<BaseNoiceListBean> getBaseNoiceList() {
            return baseNoiceList;
        }

        public void setBaseNoiceList(List<BaseNoiceListBean> baseNoiceList) {
            this.baseNoiceList = baseNoiceList;
        }

        public static class BaseNoiceListBean {

            private int noiceId;
            private String title;
            /**
             * Kept as a String, so ordering notices by it compares text, and no format is parsed
             * or checked here.
             */
            private String createTime;

            public int getNoiceId() {
                return noiceId;
            }

            public void setNoiceId(int noiceId) {
                this.noiceId = noiceId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
