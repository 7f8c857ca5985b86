/*
 * Holds a list of MerchantGzListBean entries with an int total, inside a DataBean next to an int
 * code and String msg. Each entry mixes an int projectId with four String fields, and every
 * accessor just stores or returns its field.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class HistoryBean {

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
         * Independent of merchantGzList, so it reads 0 when never set even if the list has
         * entries. The number of entries actually held is the list's size, not this value.
         */
        private int total;
        private List<MerchantGzListBean> merchantGzList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<MerchantGzListBean> getMerchantGzList() {
            return merchantGzList;
        }

        public void setMerchantGzList(List<MerchantGzListBean> merchantGzList) {
            this.merchantGzList = merchantGzList;
        }

        public static class MerchantGzListBean {

            /**
             * An int, so a missing value reads 0 rather than null and can't be detected with a
             * null check.
             */
            private int projectId;
            private String projectName;
            private String projectImg;
            private String createTime;
            /**
             * Held as text, so ordering entries by it compares the text itself unless it is
             * parsed; for example, "10" sorts before "9" as a String.
             */
            private String sort;

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getProjectImg() {
                return projectImg;
            }

            public void setProjectImg(String projectImg) {
                this.projectImg = projectImg;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }
    }
}
