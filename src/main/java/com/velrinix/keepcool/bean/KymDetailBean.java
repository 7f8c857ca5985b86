/*
 * Models a response whose data holds an int total and a list of CwZrmxBean records, each with
 * three strings: zrTime, btel and bgje. Nothing parses or checks these strings, so their format is
 * whatever the setters were given.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class KymDetailBean {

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
         * Kept separately from cwZrmxList; nothing here keeps it equal to the list's size.
         */
        private int total;
        private List<CwZrmxBean> cwZrmxList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CwZrmxBean> getCwZrmxList() {
            return cwZrmxList;
        }

        public void setCwZrmxList(List<CwZrmxBean> cwZrmxList) {
            this.cwZrmxList = cwZrmxList;
        }

        /**
         * All three fields are strings, so sorting records by zrTime uses text order, which
         * matches time order only if every value shares one fixed-width layout.
         */
        public static class CwZrmxBean {

            private String zrTime;
            private String btel;
            private String bgje;

            public String getZrTime() {
                return zrTime;
            }

            public void setZrTime(String zrTime) {
                this.zrTime = zrTime;
            }

            public String getBtel() {
                return btel;
            }

            public void setBtel(String btel) {
                this.btel = btel;
            }

            public String getBgje() {
                return bgje;
            }

            public void setBgje(String bgje) {
                this.bgje = bgje;
            }
        }
    }
}
