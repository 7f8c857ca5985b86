/*
 * Holds a code, a message and a data object with two separate lists, one of BankCardListBean
 * entries and one of ZfbCardListBean entries. Each list has its own getter and setter, so either
 * can be null or empty while the other is filled. The two entry types share cardId, zh and moren
 * but are distinct classes, so one cannot stand in for the other. Values go in and come out
 * unchanged, with no validation.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class BankCardBean {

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
         * Both list fields store the caller's references directly; neither setter copies its list
         * or checks it for null.
         */
        private List<BankCardListBean> bankCardList;
        private List<ZfbCardListBean> zfbCardList;

        public List<BankCardListBean> getBankCardList() {
            return bankCardList;
        }

        public void setBankCardList(List<BankCardListBean> bankCardList) {
            this.bankCardList = bankCardList;
        }

        public List<ZfbCardListBean> getZfbCardList() {
            return zfbCardList;
        }

        public void setZfbCardList(List<ZfbCardListBean> zfbCardList) {
            this.zfbCardList = zfbCardList;
        }

        public static class BankCardListBean {

            /**
             * cardId is a String in both entry types, so ids from the two lists can be compared
             * with equals. Nothing here keeps ids unique within or across the lists.
             */
            private String cardId;
            /**
             * bank appears only in BankCardListBean and name only in ZfbCardListBean, so code that
             * handles both lists must branch on the type to read the right label.
             */
            private String bank;
            private String zh;
            /**
             * moren is a String with no check on its content, and nothing here limits how many
             * entries carry a given value.
             */
            private String moren;

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getZh() {
                return zh;
            }

            public void setZh(String zh) {
                this.zh = zh;
            }

            public String getMoren() {
                return moren;
            }

            public void setMoren(String moren) {
                this.moren = moren;
            }
        }

        public static class ZfbCardListBean {

            private String cardId;
            private String name;
            private String zh;
            private String moren;

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getZh() {
                return zh;
            }

            public void setZh(String zh) {
                this.zh = zh;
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
