/*
 * Holds a result made of an int code, a String msg and a nested DataBean, which carries an int
 * total and a list of RecordListBean entries, each with a course name, pay date and price kept as
 * text. Every class only stores and returns values through JavaBean getters and setters. Nothing
 * validates, parses or computes, and unset fields keep Java defaults (0 or null).
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class PurchaseHistoryBean {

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
         * total and recordList are set independently, so nothing here keeps total equal to
         * recordList.size(); a total of 12 beside a five-element list is stored as given.
         */
        private List<RecordListBean> recordList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        public static class RecordListBean {

            private String courseName;
            private String paydate;
            private String price;

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getPaydate() {
                return paydate;
            }

            public void setPaydate(String paydate) {
                this.paydate = paydate;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
