/*
 * Holds a code, a message and a paged list of flow rows, with a total count beside the list. Its
 * row type matches BalanceDetailsBean's rows in typename, createTime, remark and status, but
 * carries dqctp and bgctp instead and is a separate class. All row values are Strings, stored and
 * returned unchanged.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class CapitalFlowBean {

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
         * Nothing here derives total from cwCtpmxList. For example, total can read 40 while the
         * list holds 20 rows, so the list size is no substitute for it.
         */
        private int total;
        /**
         * The list is stored by reference, so edits made to it after setCwCtpmxList show up
         * through getCwCtpmxList.
         */
        private List<CwCtpmxListBean> cwCtpmxList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CwCtpmxListBean> getCwCtpmxList() {
            return cwCtpmxList;
        }

        public void setCwCtpmxList(List<CwCtpmxListBean> cwCtpmxList) {
            this.cwCtpmxList = cwCtpmxList;
        }

        public static class CwCtpmxListBean {

            private String typename;
            private String createTime;
            private String remark;
            /**
             * dqctp and bgctp are text. Parse them before any sum, and expect that step to fail on
             * null or non-numeric values.
             */
            private String dqctp;
            private String bgctp;
            /**
             * status is a free String, and no fixed set of values is enforced here.
             */
            private String status;

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getDqctp() {
                return dqctp;
            }

            public void setDqctp(String dqctp) {
                this.dqctp = dqctp;
            }

            public String getBgctp() {
                return bgctp;
            }

            public void setBgctp(String bgctp) {
                this.bgctp = bgctp;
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
