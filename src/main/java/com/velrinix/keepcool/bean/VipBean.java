/*
 * Holds an int code, a String msg and a DataBean of a cardState string, a cardTime of type Object
 * and a list of CardListBean offers. Each offer stores cardId, name, saleprice, originalprice and
 * discount as strings and returns them unchanged.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class VipBean {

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
         * cardState is text, so callers compare it with equals and must allow for null.
         */
        private String cardState;
        /**
         * cardTime is typed Object, so it accepts any value, and a reader must test it with
         * instanceof before casting; a wrong cast throws ClassCastException in the reader, not
         * here.
         */
        private Object cardTime;
        private List<CardListBean> cardList;

        public String getCardState() {
            return cardState;
        }

        public void setCardState(String cardState) {
            this.cardState = cardState;
        }

        public Object getCardTime() {
            return cardTime;
        }

        public void setCardTime(Object cardTime) {
            this.cardTime = cardTime;
        }

        public List<CardListBean> getCardList() {
            return cardList;
        }

        public void setCardList(List<CardListBean> cardList) {
            this.cardList = cardList;
        }

        public static class CardListBean {

            private String cardId;
            private String name;
            private String saleprice;
            private String originalprice;
            /**
             * discount is stored separately from the two prices, so nothing keeps it consistent
             * with them; a saleprice of "30" and an originalprice of "60" can sit beside any
             * discount text.
             */
            private String discount;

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

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }
        }
    }
}
