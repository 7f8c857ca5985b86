/*
 * Holds an int code and a String msg beside a DataBean, which carries an int total and a list of
 * CwCtptxmxListBean entries with two String fields each. Nothing links total to the list's size,
 * and every accessor only stores and returns references.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class ForAllBean {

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
         * Set independently of cwCtptxmxList, so total may be 5 while the list holds 2 entries or
         * is null. It defaults to 0 if never set.
         */
        private int total;
        private List<CwCtptxmxListBean> cwCtptxmxList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CwCtptxmxListBean> getCwCtptxmxList() {
            return cwCtptxmxList;
        }

        public void setCwCtptxmxList(List<CwCtptxmxListBean> cwCtptxmxList) {
            this.cwCtptxmxList = cwCtptxmxList;
        }

        public static class CwCtptxmxListBean {

            private String createTime;
            /**
             * Held as a String, so a caller needing it as a number must parse it, and parsing
             * fails on null or non-numeric text.
             */
            private String txje;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getTxje() {
                return txje;
            }

            public void setTxje(String txje) {
                this.txje = txje;
            }
        }
    }
}
