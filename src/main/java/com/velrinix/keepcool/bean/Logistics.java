/*
 * Models a response nested four levels deep: data holds wlInfo, which holds result, which carries
 * number, expName, logo, deliverystatus and a list of time and status entries. Every level is an
 * object reference that stays null until its setter runs, so code reading the entries has to test
 * each step along getData().getWlInfo().getResult().getList().
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class Logistics {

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
         * The only field of DataBean; a null here cuts off the whole chain below it.
         */
        private WlInfoBean wlInfo;

        public WlInfoBean getWlInfo() {
            return wlInfo;
        }

        public void setWlInfo(WlInfoBean wlInfo) {
            this.wlInfo = wlInfo;
        }

        public static class WlInfoBean {

            /**
             * WlInfoBean wraps nothing but result, adding one more level a reader must null-check.
             */
            private ResultBean result;

            public ResultBean getResult() {
                return result;
            }

            public void setResult(ResultBean result) {
                this.result = result;
            }

            public static class ResultBean {

                private String number;
                private String expName;
                private String logo;
                /**
                 * A plain string rather than an enum, so any value passes through unchecked and
                 * callers compare it by string equality.
                 */
                private String deliverystatus;
                /**
                 * Entries keep the order of the list as it was set; nothing here sorts them by
                 * time.
                 */
                private List<ListBean> list;

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getExpName() {
                    return expName;
                }

                public void setExpName(String expName) {
                    this.expName = expName;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getDeliverystatus() {
                    return deliverystatus;
                }

                public void setDeliverystatus(String deliverystatus) {
                    this.deliverystatus = deliverystatus;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                public static class ListBean {

                    /**
                     * Both time and status are strings; the class neither parses time nor checks
                     * that the two belong together.
                     */
                    private String time;
                    private String status;

                    public String getTime() {
                        return time;
                    }

                    public void setTime(String time) {
                        this.time = time;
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
    }
}
