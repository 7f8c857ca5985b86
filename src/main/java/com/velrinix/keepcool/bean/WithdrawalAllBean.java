/*
 * Holds an int code, a String msg and a DataBean of an int total plus a list of CwTxmxListBean
 * rows, each with txtype, createTime, dzje, sxf and status strings. Rows are stored and returned
 * as given; no sum, conversion or status check is made here.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class WithdrawalAllBean {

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

        private int total;
        /**
         * getCwTxmxList returns the stored list itself, so appending or removing rows through it
         * changes this DataBean, and total is not updated to follow.
         */
        private List<CwTxmxListBean> cwTxmxList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CwTxmxListBean> getCwTxmxList() {
            return cwTxmxList;
        }

        public void setCwTxmxList(List<CwTxmxListBean> cwTxmxList) {
            this.cwTxmxList = cwTxmxList;
        }

        public static class CwTxmxListBean {

            /**
             * txtype and status carry no enforced set of values here; any string, or null, is
             * accepted.
             */
            private String txtype;
            private String createTime;
            /**
             * dzje and sxf are both strings, so adding or subtracting them needs parsing first,
             * and a null or blank value fails that parse.
             */
            private String dzje;
            private String sxf;
            private String status;

            public String getTxtype() {
                return txtype;
            }

            public void setTxtype(String txtype) {
                this.txtype = txtype;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDzje() {
                return dzje;
            }

            public void setDzje(String dzje) {
                this.dzje = dzje;
            }

            public String getSxf() {
                return sxf;
            }

            public void setSxf(String sxf) {
                this.sxf = sxf;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
