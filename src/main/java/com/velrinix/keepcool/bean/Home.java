/*
 * Gathers several independent pieces under one DataBean: five single ad objects and four lists for
 * slides, merchant projects, goods and notices, beside an int code and String msg. The five ad
 * types and BaseSlideListBean share the same img and url String shape but are distinct classes. A
 * value of one can't be passed where another is expected without copying its fields. Every
 * accessor only stores or returns a reference, so each field is null until set and each list is
 * shared with whoever called its getter.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class Home {

    /**
     * Reads 0 when never set, which a caller cannot tell apart from an explicit 0.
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
         * Each of these five ad fields is set and read on its own, and any may be null while the
         * others are filled. Code reading getKpAd().getImg() must therefore check getKpAd() first.
         */
        private KpAdBean kpAd;
        private KeepCoolAdBean keepCoolAd;
        private PractiseAdBean practiseAd;
        private TeachingAdBean teachingAd;
        private ActivityAdBean activityAd;
        /**
         * The four list fields start null, not empty, so iterating one that was never set throws
         * NullPointerException.
         */
        private List<BaseSlideListBean> baseSlideList;
        private List<MerchantProjectListBean> merchantProjectList;
        private List<GoodsListBean> goodsList;
        private List<BaseNoiceListBean> baseNoiceList;

        /**
         * Returns the stored object itself, so calling setImg on the returned KpAdBean changes
         * what this DataBean holds.
         */
        public KpAdBean getKpAd() {
            return kpAd;
        }

        public void setKpAd(KpAdBean kpAd) {
            this.kpAd = kpAd;
        }

        public KeepCoolAdBean getKeepCoolAd() {
            return keepCoolAd;
        }

        public void setKeepCoolAd(KeepCoolAdBean keepCoolAd) {
            this.keepCoolAd = keepCoolAd;
        }

        public PractiseAdBean getPractiseAd() {
            return practiseAd;
        }

        public void setPractiseAd(PractiseAdBean practiseAd) {
            this.practiseAd = practiseAd;
        }

        public TeachingAdBean getTeachingAd() {
            return teachingAd;
        }

        public void setTeachingAd(TeachingAdBean teachingAd) {
            this.teachingAd = teachingAd;
        }

        public ActivityAdBean getActivityAd() {
            return activityAd;
        }

        public void setActivityAd(ActivityAdBean activityAd) {
            this.activityAd = activityAd;
        }

        public List<BaseSlideListBean> getBaseSlideList() {
            return baseSlideList;
        }

        public void setBaseSlideList(List<BaseSlideListBean> baseSlideList) {
            this.baseSlideList = baseSlideList;
        }

        public List<MerchantProjectListBean> getMerchantProjectList() {
            return merchantProjectList;
        }

        public void setMerchantProjectList(List<MerchantProjectListBean> merchantProjectList) {
            this.merchantProjectList = merchantProjectList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public List<BaseNoiceListBean> getBaseNoiceList() {
            return baseNoiceList;
        }

        public void setBaseNoiceList(List<BaseNoiceListBean> baseNoiceList) {
            this.baseNoiceList = baseNoiceList;
        }

        /**
         * Has the same two String fields as the four ad classes below it but is a separate type,
         * so a change to one of them does not carry over to the others.
         */
        public static class KpAdBean {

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

        /**
         * A static nested class with no link to KpAdBean despite the matching fields. Neither img
         * nor url is checked for format or null.
         */
        public static class KeepCoolAdBean {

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

        public static class PractiseAdBean {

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

        public static class TeachingAdBean {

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

        public static class ActivityAdBean {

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

        /**
         * Unlike the five single ad fields, this shape is used for list elements, so a DataBean
         * may hold zero, one or many slides, or null if the list was never set.
         */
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

        public static class MerchantProjectListBean {

            /**
             * An int, so it defaults to 0 and cannot be null. It differs from the String goodsId
             * in GoodsListBean, so ids from the two lists compare only after conversion.
             */
            private int projectId;
            private String name;
            private String syimg;
            private String createTime;
            /**
             * top and status are Strings with no check on their values, so a caller testing them
             * must compare exact text and allow for null when they are unset.
             */
            private String top;
            private String status;

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSyimg() {
                return syimg;
            }

            public void setSyimg(String syimg) {
                this.syimg = syimg;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getTop() {
                return top;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Carries the same six String fields as HotGoodsList's HotGoodsListBean but is a separate
         * class. Entries from one list can't be added to the other without copying each field.
         */
        public static class GoodsListBean {

            private String goodsId;
            private String name;
            /**
             * saleprice and originalprice stay text, so comparing "9.9" and "10" as Strings puts
             * "10" first, and numeric comparison needs parsing.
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
         * Shares its simple name with the BaseNoiceListBean nested in HomeNotice but is a
         * different class with no createTime field, so code using both must refer to them by
         * qualified name.
         */
        public static class BaseNoiceListBean {

            /**
             * An int id that reads 0 when unset.
             */
            private int noiceId;
            private String title;

            public int getNoiceId() {
                return noiceId;
            }

            public void setNoiceId(int noiceId) {
                this.noiceId = noiceId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
