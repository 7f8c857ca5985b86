/*
 * Holds a code, a message and a data object wrapping a list of cart entries. Each entry has a
 * String cartId, image, name, stock name and sale price, plus an int count. Data passes through
 * the setters and getters unchanged, and callers must null-check data and the list before reading
 * entries.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class CartList {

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

        private List<HyCartListBean> hyCartList;

        public List<HyCartListBean> getHyCartList() {
            return hyCartList;
        }

        public void setHyCartList(List<HyCartListBean> hyCartList) {
            this.hyCartList = hyCartList;
        }

        public static class HyCartListBean {

            /**
             * cartId is a String and the only field here that identifies an entry; nothing checks
             * it for duplicates.
             */
            private String cartId;
            private String goodsimg;
            private String goodsname;
            private String stockname;
            /**
             * saleprice is text while count is an int, so a line total needs parsing first:
             * "12.50" parsed and multiplied by a count of 3 gives 37.50.
             */
            private String saleprice;
            /**
             * count defaults to 0 if never set, and the setter does not reject negative values.
             */
            private int count;

            public String getCartId() {
                return cartId;
            }

            public void setCartId(String cartId) {
                this.cartId = cartId;
            }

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

            public String getStockname() {
                return stockname;
            }

            public void setStockname(String stockname) {
                this.stockname = stockname;
            }

            public String getSaleprice() {
                return saleprice;
            }

            public void setSaleprice(String saleprice) {
                this.saleprice = saleprice;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
