/*
 * Holds a code, a msg text and a data object that carries three text values, zje, yfprice and
 * sumCtp, plus one nested goods holder and one nested address holder. Callers walk it top-down:
 * getData, then getGoodsVO or getHyAddress, then their fields. Every level is a plain holder whose
 * object fields stay null until set, and nothing here checks, parses or computes a value.
 */
package com.velrinix.keepcool.bean;

public class OrderAdd {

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

    /**
     * Groups the three text values with exactly one goods entry and one address entry rather than
     * lists, so this shape holds a single goods line at a time.
     */
    public static class DataBean {

        /**
         * Kept as String rather than a number, so any sum or comparison needs the caller to parse
         * it first; a value such as "12.50" is stored exactly as set.
         */
        private String zje;
        private String yfprice;
        private String sumCtp;
        /**
         * Null until set; getGoodsVO hands back this same object, so changes made through it show
         * up in this DataBean too.
         */
        private GoodsVOBean goodsVO;
        /**
         * Null until set, so callers must check it before reading any address field.
         */
        private HyAddressBean hyAddress;

        public String getZje() {
            return zje;
        }

        public void setZje(String zje) {
            this.zje = zje;
        }

        public String getYfprice() {
            return yfprice;
        }

        public void setYfprice(String yfprice) {
            this.yfprice = yfprice;
        }

        public String getSumCtp() {
            return sumCtp;
        }

        public void setSumCtp(String sumCtp) {
            this.sumCtp = sumCtp;
        }

        public GoodsVOBean getGoodsVO() {
            return goodsVO;
        }

        public void setGoodsVO(GoodsVOBean goodsVO) {
            this.goodsVO = goodsVO;
        }

        public HyAddressBean getHyAddress() {
            return hyAddress;
        }

        public void setHyAddress(HyAddressBean hyAddress) {
            this.hyAddress = hyAddress;
        }

        /**
         * Describes one goods entry by id, stock id, names, image and text-valued hyprice, count
         * and ctp; all eight fields are Strings, including the ids.
         */
        public static class GoodsVOBean {

            private String goodsId;
            private String stockId;
            private String goodsname;
            private String stockname;
            private String hyprice;
            /**
             * Held as text, so a value like "3" must be parsed before any arithmetic; a
             * non-numeric string is accepted here and only fails at that parse.
             */
            private String count;
            private String goodsimg;
            private String ctp;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getStockId() {
                return stockId;
            }

            public void setStockId(String stockId) {
                this.stockId = stockId;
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

            public String getHyprice() {
                return hyprice;
            }

            public void setHyprice(String hyprice) {
                this.hyprice = hyprice;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getGoodsimg() {
                return goodsimg;
            }

            public void setGoodsimg(String goodsimg) {
                this.goodsimg = goodsimg;
            }

            public String getCtp() {
                return ctp;
            }

            public void setCtp(String ctp) {
                this.ctp = ctp;
            }
        }

        /**
         * Carries one address as separate username, tel, province, city, area and address texts
         * plus an int addressId; joining them for display is left to the caller.
         */
        public static class HyAddressBean {

            /**
             * An int, unlike the String ids in GoodsVOBean, so it reads 0 when never set rather
             * than null; an unset value cannot be told apart from a real id of 0.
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
    }
}
