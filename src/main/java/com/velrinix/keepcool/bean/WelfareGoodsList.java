/*
 * Holds an int code, a String msg and a DataBean with an int total and a list of
 * GoodsGoodsListBean items, each storing six strings: goodsId, name, saleprice, originalprice, ctp
 * and syimg. It matches TypeGoodsList except that an item has a single name where that class has
 * subtitle and shorttitle.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class WelfareGoodsList {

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
         * total and goodsGoodsList are set separately and never reconciled, so a null list with a
         * total of 0 is the normal unset state.
         */
        private List<GoodsGoodsListBean> goodsGoodsList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<GoodsGoodsListBean> getGoodsGoodsList() {
            return goodsGoodsList;
        }

        public void setGoodsGoodsList(List<GoodsGoodsListBean> goodsGoodsList) {
            this.goodsGoodsList = goodsGoodsList;
        }

        /**
         * This GoodsGoodsListBean is a different type from the one nested in TypeGoodsList despite
         * the shared name, so an item from one list cannot be added to the other without copying
         * fields.
         */
        public static class GoodsGoodsListBean {

            private String goodsId;
            private String name;
            /**
             * Prices stay as text, and parsing is left to readers.
             */
            private String saleprice;
            private String originalprice;
            private String ctp;
            private String syimg;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSaleprice() {
                return saleprice;
            }

            public void setSaleprice(String saleprice) {
                this.saleprice = saleprice;
            }

            public String getOriginalprice() {
                return originalprice;
            }

            public void setOriginalprice(String originalprice) {
                this.originalprice = originalprice;
            }

            public String getCtp() {
                return ctp;
            }

            public void setCtp(String ctp) {
                this.ctp = ctp;
            }

            public String getSyimg() {
                return syimg;
            }

            public void setSyimg(String syimg) {
                this.syimg = syimg;
            }
        }
    }
}
