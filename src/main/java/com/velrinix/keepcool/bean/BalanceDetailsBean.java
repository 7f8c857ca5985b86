/*
 * Holds a code, a message and a paged list of detail rows, with a total count beside the list. The
 * nested row type has only String fields, so every amount and time arrives as text that the caller
 * must parse. No method here computes, validates or copies anything.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class BalanceDetailsBean {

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
         * total is an int kept apart from cwYemxList. The bean does not compare it to the list's
         * size, so the two may differ.
         */
        private int total;
        /**
         * The setter stores the given list reference without copying, so the bean and the caller
         * share one list.
         */
        private List<CwYemxListBean> cwYemxList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CwYemxListBean> getCwYemxList() {
            return cwYemxList;
        }

        public void setCwYemxList(List<CwYemxListBean> cwYemxList) {
            this.cwYemxList = cwYemxList;
        }

        public static class CwYemxListBean {

            private String typename;
            /**
             * bgje and dqye are Strings, so arithmetic on them needs parsing first, and a null or
             * non-numeric value fails at that step.
             */
            private String bgje;
            private String dqye;
            /**
             * createTime is plain text, so sorting rows by it compares characters, not times,
             * unless the caller parses it.
             */
            private String createTime;
            private String remark;
            private String status;

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public String getBgje() {
                return bgje;
            }

            public void setBgje(String bgje) {
                this.bgje = bgje;
            }

            public String getDqye() {
                return dqye;
            }

            public void setDqye(String dqye) {
                this.dqye = dqye;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
