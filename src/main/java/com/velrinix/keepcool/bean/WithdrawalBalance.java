package com.velrinix.keepcool.bean;

public class WithdrawalBalance {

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

        private String price;
        private String sxfl;
        private String mintx;
        private HyCardBean hyCard;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSxfl() {
            return sxfl;
        }

        public void setSxfl(String sxfl) {
            this.sxfl = sxfl;
        }

        public String getMintx() {
            return mintx;
        }

        public void setMintx(String mintx) {
            this.mintx = mintx;
        }

        public HyCardBean getHyCard() {
            return hyCard;
        }

        public void setHyCard(HyCardBean hyCard) {
            this.hyCard = hyCard;
        }

        public static class HyCardBean {

            private String cardId;
            private String zh;

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getZh() {
                return zh;
            }

            public void setZh(String zh) {
                this.zh = zh;
            }
        }
    }
}
