/*
 * Models a response envelope whose data part carries two strings, isLike and likeCount, plus a
 * nested MerchantLecturerBean of eight string fields. Callers reach lecturer fields through
 * getData().getMerchantLecturer(), and either step returns null until its setter has run, so both
 * need a null check before use. No accessor converts, trims or validates a value.
 */
package com.velrinix.keepcool.bean;

public class InstructorDetailsBean {

    /**
     * Primitive int, so an unset code reads as 0 rather than null, and a caller cannot tell an
     * absent code from a real 0 by this field alone.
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
         * Kept as a String, not a boolean; a caller testing it has to compare contents with
         * equals, because == compares references.
         */
        private String isLike;
        /**
         * Also a String, so counting needs parsing: Integer.parseInt("12") yields 12, while a null
         * or non-numeric value makes parseInt throw NumberFormatException.
         */
        private String likeCount;
        private MerchantLecturerBean merchantLecturer;

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public MerchantLecturerBean getMerchantLecturer() {
            return merchantLecturer;
        }

        public void setMerchantLecturer(MerchantLecturerBean merchantLecturer) {
            this.merchantLecturer = merchantLecturer;
        }

        /**
         * Every field here is a String whose only default is null, so display code must handle
         * null for each of the eight before using it.
         */
        public static class MerchantLecturerBean {

            private String name;
            private String avatarurl;
            private String rank;
            private String sex;
            private String introduce;
            private String fxtitle;
            private String fxcontent;
            private String fximg;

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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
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
    }
}
