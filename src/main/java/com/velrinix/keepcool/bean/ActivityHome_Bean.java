/*
 * Data holder for the activity home response: a code and message wrap a DataBean that holds a
 * slide list and a merchant project list. The nested static classes mirror that nesting, and every
 * field is reached only through plain getter and setter pairs.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class ActivityHome_Bean {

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
     * Both lists start null and stay null until set, so callers should check them before
     * iterating.
     */
    public static class DataBean {

        private List<BaseSlideListBean> baseSlideList;
        private List<MerchantProjectListBean> merchantProjectList;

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

        /**
         * One slide holds an img and a url string, and both are null until set.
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

        /**
         * One merchant project holds its id, name, syimg, startTime and top.
         */
        public static class MerchantProjectListBean {

            /**
             * projectId is an int, so an unset value reads as 0 rather than null, unlike the
             * String fields.
             */
            private int projectId;
            private String name;
            private String syimg;
            private String startTime;
            /**
             * top is kept as a String rather than a number or boolean, and this class does not
             * interpret it.
             */
            private String top;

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

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getTop() {
                return top;
            }

            public void setTop(String top) {
                this.top = top;
            }
        }
    }
}
