/*
 * Holds a code, a message and a data object wrapping one HyCardBean with five string fields.
 * Unlike BankCardBean, which carries lists, this bean holds a single card and has no cardId field.
 * All fields are stored and returned unchanged, with no validation.
 */
package com.velrinix.keepcool.bean;

public class BankCardEditBean {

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
         * hyCard stays null until setHyCard runs, so getData().getHyCard() can be null even when
         * data is set.
         */
        private HyCardBean hyCard;

        public HyCardBean getHyCard() {
            return hyCard;
        }

        public void setHyCard(HyCardBean hyCard) {
            this.hyCard = hyCard;
        }

        public static class HyCardBean {

            /**
             * Every card field is a String, and none is trimmed or checked for length or format
             * here.
             */
            private String name;
            private String zh;
            private String bank;
            private String khbank;
            private String sfz;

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

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getKhbank() {
                return khbank;
            }

            public void setKhbank(String khbank) {
                this.khbank = khbank;
            }

            public String getSfz() {
                return sfz;
            }

            public void setSfz(String sfz) {
                this.sfz = sfz;
            }
        }
    }
}
