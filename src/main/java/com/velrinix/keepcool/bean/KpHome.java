/*
 * Models a response whose data gathers two single entries, memberAd and welfareAd, and three
 * lists: baseSlideList, hyGoodsList and flGoodsList. Each nested type stores strings only; the two
 * ad types and the slide type carry the same img and url pair, and both goods types carry the same
 * six goods fields. Because they are separate classes, shared handling code cannot take one for
 * another without copying fields or adding a common interface.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class KpHome {

    /**
     * A primitive int, so a bean whose code was never set reports 0 rather than null.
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

    public static class DataBean {

        /**
         * A single object rather than a list; it stays null until setMemberAd runs, so
         * getMemberAd().getImg() on an unset bean throws NullPointerException.
         */
        private MemberAdBean memberAd;
        private WelfareAdBean welfareAd;
        /**
         * Not the same element type as KeepCoolHome's slide entries, even though the class name
         * and fields match.
         */
        private List<BaseSlideListBean> baseSlideList;
        /**
         * Two lists of structurally identical entries; since the element types differ, a method
         * written for List<HyGoodsListBean> will not accept flGoodsList.
         */
        private List<HyGoodsListBean> hyGoodsList;
        private List<FlGoodsListBean> flGoodsList;

        public MemberAdBean getMemberAd() {
            return memberAd;
        }

        public void setMemberAd(MemberAdBean memberAd) {
            this.memberAd = memberAd;
        }

        public WelfareAdBean getWelfareAd() {
            return welfareAd;
        }

        public void setWelfareAd(WelfareAdBean welfareAd) {
            this.welfareAd = welfareAd;
        }

        /**
         * Hands back the stored list reference, so edits through the returned list show up in this
         * DataBean.
         */
        public List<BaseSlideListBean> getBaseSlideList() {
            return baseSlideList;
        }

        public void setBaseSlideList(List<BaseSlideListBean> baseSlideList) {
            this.baseSlideList = baseSlideList;
        }

        public List<HyGoodsListBean> getHyGoodsList() {
            return hyGoodsList;
        }

        /**
         * Stores the list passed in without copying; a later change the caller makes to that list
         * is seen here too.
         */
        public void setHyGoodsList(List<HyGoodsListBean> hyGoodsList) {
            this.hyGoodsList = hyGoodsList;
        }

        public List<FlGoodsListBean> getFlGoodsList() {
            return flGoodsList;
        }

        public void setFlGoodsList(List<FlGoodsListBean> flGoodsList) {
            this.flGoodsList = flGoodsList;
        }

        /**
         * Same shape as WelfareAdBean and BaseSlideListBean, an img and a url string with plain
         * accessors, but not interchangeable with them.
         */
        public static class MemberAdBean {

            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class WelfareAdBean {

            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class BaseSlideListBean {

            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class HyGoodsListBean {

            /**
             * goodsId is a String, so two ids must be compared with equals, not ==.
             */
            private String goodsId;
            private String name;
            /**
             * Prices are text: summing over the list must parse each one, and a null saleprice
             * makes new BigDecimal(null) throw NullPointerException.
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

        /**
         * Field for field identical to HyGoodsListBean; any change to one has to be repeated in
         * the other to keep them aligned.
         */
        public static class FlGoodsListBean {

            private String goodsId;
            private String name;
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
