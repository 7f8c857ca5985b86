/*
 * Holds an int code, a String msg and a DataBean that pairs an int total with a list of
 * CwKymmxListBean rows. Each row keeps seven String fields (type, typename, remark, createTime,
 * dqkym, bgkym and status) exactly as set. No method converts or checks them, so numeric or date
 * handling belongs to the callers that read these strings.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class SpringWaterAllBean {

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
         * total is a separate int and is not derived from cwKymmxList, so the two may disagree;
         * nothing here recomputes one from the other.
         */
        private List<CwKymmxListBean> cwKymmxList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CwKymmxListBean> getCwKymmxList() {
            return cwKymmxList;
        }

        public void setCwKymmxList(List<CwKymmxListBean> cwKymmxList) {
            this.cwKymmxList = cwKymmxList;
        }

        /**
         * Declared static so it can be created without an enclosing DataBean instance, which
         * construction through a no-argument constructor needs.
         */
        public static class CwKymmxListBean {

            private String type;
            private String typename;
            private String remark;
            private String createTime;
            /**
             * dqkym and bgkym are kept as text, so comparing them numerically requires parsing
             * first; as strings, "10" sorts before "9".
             */
            private String dqkym;
            private String bgkym;
            private String status;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDqkym() {
                return dqkym;
            }

            public void setDqkym(String dqkym) {
                this.dqkym = dqkym;
            }

            public String getBgkym() {
                return bgkym;
            }

            public void setBgkym(String bgkym) {
                this.bgkym = bgkym;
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
