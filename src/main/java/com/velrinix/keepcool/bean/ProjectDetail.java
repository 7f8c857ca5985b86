/*
 * Holds a code, a msg text and a data object that gathers one project record and three lists:
 * goods entries, gz entries and jsgx entries. Callers walk getData, then getMerchantProject for
 * the single record or one of the list getters for the entries. Each nested type is a plain
 * holder; object fields stay null until set, every getter returns the stored object itself, and
 * every leaf value except the imgs list is a String.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class ProjectDetail {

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
         * The single project record; null until set, so check it before reading any project field.
         */
        private MerchantProjectBean merchantProject;
        /**
         * Null until set, not empty; each list here needs a null check before looping.
         */
        private List<DtGoodsListBean> dtGoodsList;
        /**
         * Like dtGoodsList, null until set; getMerchantGzList returns this same list, so changes
         * through it alter this object's data.
         */
        private List<MerchantGzListBean> merchantGzList;
        private List<MerchantJsgxListBean> merchantJsgxList;

        public MerchantProjectBean getMerchantProject() {
            return merchantProject;
        }

        public void setMerchantProject(MerchantProjectBean merchantProject) {
            this.merchantProject = merchantProject;
        }

        public List<DtGoodsListBean> getDtGoodsList() {
            return dtGoodsList;
        }

        public void setDtGoodsList(List<DtGoodsListBean> dtGoodsList) {
            this.dtGoodsList = dtGoodsList;
        }

        public List<MerchantGzListBean> getMerchantGzList() {
            return merchantGzList;
        }

        public void setMerchantGzList(List<MerchantGzListBean> merchantGzList) {
            this.merchantGzList = merchantGzList;
        }

        public List<MerchantJsgxListBean> getMerchantJsgxList() {
            return merchantJsgxList;
        }

        public void setMerchantJsgxList(List<MerchantJsgxListBean> merchantJsgxList) {
            this.merchantJsgxList = merchantJsgxList;
        }

        /**
         * One project record: id, name, images, times, content, status and like flag, and three fx
         * texts, all as Strings except the imgs list.
         */
        public static class MerchantProjectBean {

            private String projectId;
            private String name;
            /**
             * A list of image strings rather than one; getImgs returns this same list, so removing
             * an entry through it removes it here too.
             */
            private List<String> imgs;
            private String gzCount;
            /**
             * startTime and endTime are text with no format enforced; comparing them as strings
             * only matches time order when both use the same zero-padded layout.
             */
            private String startTime;
            private String endTime;
            private String content;
            private String status;
            /**
             * isLike is text, not a boolean, so a check must match the exact string used for it;
             * an unset field reads null, not false.
             */
            private String isLike;
            /**
             * fxtitle, fxcontent and fximg are three separate texts kept alongside the project
             * fields, with no link between them checked here.
             */
            private String fxtitle;
            private String fxcontent;
            private String fximg;

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

            public String getGzCount() {
                return gzCount;
            }

            public void setGzCount(String gzCount) {
                this.gzCount = gzCount;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIsLike() {
                return isLike;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public String getFxtitle() {
                return fxtitle;
            }

            public void setFxtitle(String fxtitle) {
                this.fxtitle = fxtitle;
            }

            public String getFxcontent() {
                return fxcontent;
            }

            public void setFxcontent(String fxcontent) {
                this.fxcontent = fxcontent;
            }

            public String getFximg() {
                return fximg;
            }

            public void setFximg(String fximg) {
                this.fximg = fximg;
            }
        }

        /**
         * One goods entry with id, name, two text prices, ctp and syimg; it matches the goods
         * shape in OrderAdd only partly, with name instead of goodsname.
         */
        public static class DtGoodsListBean {

            private String goodsId;
            private String name;
            /**
             * saleprice and originalprice are Strings, so showing a difference such as "30" minus
             * "24" giving 6 needs both parsed to numbers first.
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
         * One gz entry with nickname, tel, updateTime and sort, all as text.
         */
        public static class MerchantGzListBean {

            private String nickname;
            private String tel;
            private String updateTime;
            /**
             * sort is text, so ordering entries by it as strings puts "10" before "9"; parse it to
             * a number first for numeric order.
             */
            private String sort;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }

        /**
         * One jsgx entry with id, name, avatarurl, rank, like, isLike and sex, all as text.
         */
        public static class MerchantJsgxListBean {

            private String gxId;
            private String name;
            private String avatarurl;
            /**
             * rank is text, so "10" sorts before "2" when compared as strings; parse it to order
             * entries by number.
             */
            private String rank;
            /**
             * like and isLike are separate Strings; this type keeps both without relating them,
             * and neither is a boolean.
             */
            private String like;
            private String isLike;
            /**
             * sex is free text with no fixed set of values checked here.
             */
            private String sex;

            public String getGxId() {
                return gxId;
            }

            public void setGxId(String gxId) {
                this.gxId = gxId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatarurl() {
                return avatarurl;
            }

            public void setAvatarurl(String avatarurl) {
                this.avatarurl = avatarurl;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getLike() {
                return like;
            }

            public void setLike(String like) {
                this.like = like;
            }

            public String getIsLike() {
                return isLike;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }
}
