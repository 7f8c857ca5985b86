/*
 * Holds a list of DtAssessListBean records plus an imgCount, all under a DataBean next to an int
 * code and String msg. Each record keeps nine fields: eight Strings and a list of String entries
 * named imglist. Accessors only store and hand back references, so a list read through a getter is
 * the stored list itself rather than a copy. Every reference field is null until its setter runs.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class GoodsAssess {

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
         * A String, not an int, and nothing ties it to the sizes of the imglist lists in the
         * records. For example, it may read "3" while those lists together hold a different number
         * of entries.
         */
        private String imgCount;
        private List<DtAssessListBean> dtAssessList;

        public String getImgCount() {
            return imgCount;
        }

        public void setImgCount(String imgCount) {
            this.imgCount = imgCount;
        }

        public List<DtAssessListBean> getDtAssessList() {
            return dtAssessList;
        }

        public void setDtAssessList(List<DtAssessListBean> dtAssessList) {
            this.dtAssessList = dtAssessList;
        }

        /**
         * A static nested type that can be instantiated without an outer GoodsAssess or DataBean,
         * so entries can be built on their own and then added to dtAssessList.
         */
        public static class DtAssessListBean {

            private String muserimg;
            private String musernick;
            private String assesstime;
            private String goodscpgg;
            private String name;
            private String assesscontent;
            private String replycontent;
            /**
             * Stored as text, so a caller that needs a numeric value must parse it and handle null
             * or unparsable content.
             */
            private String level;
            /**
             * Can be null or empty separately in each record, and iterating it without a null
             * check throws NullPointerException when it was never set.
             */
            private List<String> imglist;

            public String getMuserimg() {
                return muserimg;
            }

            public void setMuserimg(String muserimg) {
                this.muserimg = muserimg;
            }

            public String getMusernick() {
                return musernick;
            }

            public void setMusernick(String musernick) {
                this.musernick = musernick;
            }

            public String getAssesstime() {
                return assesstime;
            }

            public void setAssesstime(String assesstime) {
                this.assesstime = assesstime;
            }

            public String getGoodscpgg() {
                return goodscpgg;
            }

            public void setGoodscpgg(String goodscpgg) {
                this.goodscpgg = goodscpgg;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAssesscontent() {
                return assesscontent;
            }

            public void setAssesscontent(String assesscontent) {
                this.assesscontent = assesscontent;
            }

            public String getReplycontent() {
                return replycontent;
            }

            public void setReplycontent(String replycontent) {
                this.replycontent = replycontent;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public List<String> getImglist() {
                return imglist;
            }

            public void setImglist(List<String> imglist) {
                this.imglist = imglist;
            }
        }
    }
}
