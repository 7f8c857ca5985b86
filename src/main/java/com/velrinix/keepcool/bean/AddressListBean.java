/*
 * Holds an address list result: a numeric code, a message, and a data object wrapping a list of
 * address entries. Values go in only through the setters and come out through the getters, and no
 * method validates, copies or derives anything. Callers walk getData(), then getHyAddressList(),
 * then each entry. They must check each step for null, since object fields stay null until set.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class AddressListBean {

    /**
     * code defaults to 0 when never set, so an unset code cannot be told apart from a code of 0.
     */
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
     * DataBean and its nested HyAddressListBean are static, so each can be built without an outer
     * instance and attached later through the setters.
     */
    public static class DataBean {

        /**
         * The setter stores the caller's list reference itself. Later changes to that list, or to
         * the one the getter returns, show up in this bean.
         */
        private List<HyAddressListBean> hyAddressList;

        public List<HyAddressListBean> getHyAddressList() {
            return hyAddressList;
        }

        public void setHyAddressList(List<HyAddressListBean> hyAddressList) {
            this.hyAddressList = hyAddressList;
        }

        public static class HyAddressListBean {

            /**
             * addressId is an int while every other entry field is a String, so an unset id reads
             * as 0 rather than null.
             */
            private int addressId;
            private String username;
            private String tel;
            private String province;
            private String city;
            private String area;
            private String address;
            /**
             * moren is kept as a String with no check on its content.
             */
            private String moren;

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

            public String getMoren() {
                return moren;
            }

            public void setMoren(String moren) {
                this.moren = moren;
            }
        }
    }
}
