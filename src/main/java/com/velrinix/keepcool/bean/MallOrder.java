/*
 * Models an order-list response: data has an int total and a list of orders, and each order
 * carries its own list of line items. Orders and items hold strings for counts, amounts and
 * statuses, with orderId the lone int, so callers parse text before any arithmetic. Reading an
 * item means walking getData(), getDtOrderList(), get(i) and getDtOrderItemList(), and each getter
 * returns null if its setter never ran.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class MallOrder {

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
         * Separate from dtOrderList; no code here ties it to the list's size.
         */
        private int total;
        private List<DtOrderListBean> dtOrderList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DtOrderListBean> getDtOrderList() {
            return dtOrderList;
        }

        public void setDtOrderList(List<DtOrderListBean> dtOrderList) {
            this.dtOrderList = dtOrderList;
        }

        public static class DtOrderListBean {

            /**
             * The only int in the order; as a primitive it reads 0 when never set, which looks
             * like a real id.
             */
            private int orderId;
            /**
             * Count is text at both order and item level, and nothing here sums item counts into
             * the order's count, so the two can disagree.
             */
            private String count;
            /**
             * Also a string, so totalling orders needs parsing: new BigDecimal("12.50").add(new
             * BigDecimal("7.50")) gives 20.00, while joining the strings gives "12.507.50".
             */
            private String payje;
            private String ctp;
            /**
             * status and shstatus are independent strings; setting one never changes the other.
             */
            private String status;
            private String shstatus;
            /**
             * Each order has its own nested list; null and empty are different states here, so
             * check for null before calling size().
             */
            private List<DtOrderItemListBean> dtOrderItemList;

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getPayje() {
                return payje;
            }

            public void setPayje(String payje) {
                this.payje = payje;
            }

            public String getCtp() {
                return ctp;
            }

            public void setCtp(String ctp) {
                this.ctp = ctp;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getShstatus() {
                return shstatus;
            }

            public void setShstatus(String shstatus) {
                this.shstatus = shstatus;
            }

            public List<DtOrderItemListBean> getDtOrderItemList() {
                return dtOrderItemList;
            }

            public void setDtOrderItemList(List<DtOrderItemListBean> dtOrderItemList) {
                this.dtOrderItemList = dtOrderItemList;
            }

            /**
             * Does not override equals, so List.contains matches only the same instance, not an
             * item with equal field values.
             */
            public static class DtOrderItemListBean {

                private String goodsimg;
                private String goodsname;
                private String count;
                private String saleprice;
                private String cpgg;
                /**
                 * Item-level ctp is a separate field from the order-level ctp; setting one leaves
                 * the other untouched.
                 */
                private String ctp;

                public String getGoodsimg() {
                    return goodsimg;
                }

                public void setGoodsimg(String goodsimg) {
                    this.goodsimg = goodsimg;
                }

                public String getGoodsname() {
                    return goodsname;
                }

                public void setGoodsname(String goodsname) {
                    this.goodsname = goodsname;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                public String getSaleprice() {
                    return saleprice;
                }

                public void setSaleprice(String saleprice) {
                    this.saleprice = saleprice;
                }

                public String getCpgg() {
                    return cpgg;
                }

                public void setCpgg(String cpgg) {
                    this.cpgg = cpgg;
                }

                public String getCtp() {
                    return ctp;
                }

                public void setCtp(String ctp) {
                    this.ctp = ctp;
                }
            }
        }
    }
}
