/*
 * Holds a code, a msg text and a data object that wraps one order record with its status texts,
 * text-valued amounts, shr fields, timestamps and a list of item records. Callers walk getData,
 * then getDtOrder, then either the order fields or getDtOrderItemList. All amounts, times and ids
 * are kept as Strings, so any arithmetic, date handling or ordering is left to the caller after
 * parsing.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class OrderAssess {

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
         * The single order this object describes; null until set, so check it before reading any
         * order field.
         */
        private DtOrderBean dtOrder;

        public DtOrderBean getDtOrder() {
            return dtOrder;
        }

        public void setDtOrder(DtOrderBean dtOrder) {
            this.dtOrder = dtOrder;
        }

        public static class DtOrderBean {

            /**
             * A String here, while OrderList's entries hold orderId as an int, so passing an id
             * between the two needs a conversion such as Integer.parseInt.
             */
            private String orderId;
            /**
             * Both status and shstatus are plain text with no fixed set of values checked here;
             * comparisons against them must match the exact string.
             */
            private String status;
            private String shstatus;
            /**
             * orderje, payje, yfje and sjje are kept as text; for example "20.00" and "20" are
             * different strings, so compare them only after parsing to numbers.
             */
            private String orderje;
            private String payje;
            private String yfje;
            private String sjje;
            /**
             * shrname, shrtel and shraddr are stored as free text with no format check.
             */
            private String shrname;
            private String shrtel;
            private String shraddr;
            private String buyremark;
            /**
             * createTime and paydate are Strings, so no date format is enforced; sorting them as
             * text only matches time order if every value uses the same zero-padded layout.
             */
            private String createTime;
            private String paydate;
            private String kind;
            /**
             * Null until set, not an empty list, so iterate only after a null check.
             */
            private List<DtOrderItemListBean> dtOrderItemList;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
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

            public String getOrderje() {
                return orderje;
            }

            public void setOrderje(String orderje) {
                this.orderje = orderje;
            }

            public String getPayje() {
                return payje;
            }

            public void setPayje(String payje) {
                this.payje = payje;
            }

            public String getYfje() {
                return yfje;
            }

            public void setYfje(String yfje) {
                this.yfje = yfje;
            }

            public String getSjje() {
                return sjje;
            }

            public void setSjje(String sjje) {
                this.sjje = sjje;
            }

            public String getShrname() {
                return shrname;
            }

            public void setShrname(String shrname) {
                this.shrname = shrname;
            }

            public String getShrtel() {
                return shrtel;
            }

            public void setShrtel(String shrtel) {
                this.shrtel = shrtel;
            }

            public String getShraddr() {
                return shraddr;
            }

            public void setShraddr(String shraddr) {
                this.shraddr = shraddr;
            }

            public String getBuyremark() {
                return buyremark;
            }

            public void setBuyremark(String buyremark) {
                this.buyremark = buyremark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPaydate() {
                return paydate;
            }

            public void setPaydate(String paydate) {
                this.paydate = paydate;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            /**
             * Returns the stored list itself, so adding or removing items through it changes this
             * order's data.
             */
            public List<DtOrderItemListBean> getDtOrderItemList() {
                return dtOrderItemList;
            }

            public void setDtOrderItemList(List<DtOrderItemListBean> dtOrderItemList) {
                this.dtOrderItemList = dtOrderItemList;
            }

            /**
             * One line of the order: an id, goods name and image, two text prices, a text count
             * and the cpgg text.
             */
            public static class DtOrderItemListBean {

                private String orderItemId;
                private String goodsname;
                private String goodsimg;
                /**
                 * originalprice and saleprice are separate Strings; any difference shown from
                 * them, such as "30" minus "25" giving 5, has to be computed by the caller after
                 * parsing.
                 */
                private String originalprice;
                private String saleprice;
                /**
                 * Held as text, so a line total like saleprice times count ("25" times "2" giving
                 * 50) needs both values parsed first.
                 */
                private String count;
                private String cpgg;

                public String getOrderItemId() {
                    return orderItemId;
                }

                public void setOrderItemId(String orderItemId) {
                    this.orderItemId = orderItemId;
                }

                public String getGoodsname() {
                    return goodsname;
                }

                public void setGoodsname(String goodsname) {
                    this.goodsname = goodsname;
                }

                public String getGoodsimg() {
                    return goodsimg;
                }

                public void setGoodsimg(String goodsimg) {
                    this.goodsimg = goodsimg;
                }

                public String getOriginalprice() {
                    return originalprice;
                }

                public void setOriginalprice(String originalprice) {
                    this.originalprice = originalprice;
                }

                public String getSaleprice() {
                    return saleprice;
                }

                public void setSaleprice(String saleprice) {
                    this.saleprice = saleprice;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                public String getCpgg() {
                    return cpgg;
                }

                public void setCpgg(String cpgg) {
                    this.cpgg = cpgg;
                }
            }
        }
    }
}
