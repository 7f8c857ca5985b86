/*
 * Holds a code, a message and a data object grouping three independent parts: a yfprice string,
 * one HyAddressBean and a list of HyCartListBean items. The nested types share names and most
 * fields with types in AddressListBean and CartList, but they are separate classes, so values must
 * be copied field by field between them. Nothing here adds up prices or links the address to the
 * items; each part is set and read on its own.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class CartOrderAdd {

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
         * yfprice is a String kept apart from the items. No method here adds it to the item
         * prices, so the caller must compute any order total.
         */
        private String yfprice;
        /**
         * hyAddress may be null while the item list is filled, so callers should check it before
         * reading address fields.
         */
        private HyAddressBean hyAddress;
        private List<HyCartListBean> hyCartList;

        public String getYfprice() {
            return yfprice;
        }

        public void setYfprice(String yfprice) {
            this.yfprice = yfprice;
        }

        public HyAddressBean getHyAddress() {
            return hyAddress;
        }

        public void setHyAddress(HyAddressBean hyAddress) {
            this.hyAddress = hyAddress;
        }

        public List<HyCartListBean> getHyCartList() {
            return hyCartList;
        }

        public void setHyCartList(List<HyCartListBean> hyCartList) {
            this.hyCartList = hyCartList;
        }

        /**
         * This type has the same fields as AddressListBean's HyAddressListBean except moren. As a
         * distinct class, an instance of one cannot be passed where the other is expected.
         */
        public static class HyAddressBean {

            /**
             * addressId is an int, as in AddressListBean's entries, so ids from the two can be
             * compared directly with ==.
             */
            private int addressId;
            private String username;
            private String tel;
            private String province;
            private String city;
            private String area;
            private String address;

            public int getAddressId() {
                return addressId;
            }

            public void setAddressId(int addressId) {
                this.addressId = addressId;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * This HyCartListBean differs from CartList's nested class of the same simple name: it has
         * no cartId and adds hyprice. Importing the wrong outer class leaves these getters
         * unresolved at compile time.
         */
        public static class HyCartListBean {

            private String goodsname;
            private String stockname;
            private String goodsimg;
            /**
             * hyprice and saleprice are both Strings, and nothing here picks which one applies.
             * For example, with hyprice "8.00", saleprice "10.00" and count 2, the caller's choice
             * yields 16.00 or 20.00.
             */
            private String hyprice;
            private String saleprice;
            /**
             * count is an int that defaults to 0 if unset, and the setter does not check that it
             * is positive.
             */
            private int count;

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

            public String getGoodsimg() {
                return goodsimg;
            }

            public void setGoodsimg(String goodsimg) {
                this.goodsimg = goodsimg;
            }

            public String getHyprice() {
                return hyprice;
            }

            public void setHyprice(String hyprice) {
                this.hyprice = hyprice;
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
