/*
 * Models a response whose data holds two lists: slide entries with img and url strings, and icon
 * entries that add a title. The nested types only carry strings, and each list getter returns null
 * when its setter was never called.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class KeepCoolHome {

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

        private List<BaseSlideListBean> baseSlideList;
        private List<BaseIconListBean> baseIconList;

        /**
         * Returns the held list reference, not a copy; adding or removing entries through it
         * changes this DataBean's content.
         */
        public List<BaseSlideListBean> getBaseSlideList() {
            return baseSlideList;
        }

        public void setBaseSlideList(List<BaseSlideListBean> baseSlideList) {
            this.baseSlideList = baseSlideList;
        }

        public List<BaseIconListBean> getBaseIconList() {
            return baseIconList;
        }

        public void setBaseIconList(List<BaseIconListBean> baseIconList) {
            this.baseIconList = baseIconList;
        }

        /**
         * Shares its simple name with KpHome.DataBean.BaseSlideListBean; the two are distinct
         * types, so code using both must qualify the outer class to pick one.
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
         * Differs from BaseSlideListBean only by the extra title field; the types are unrelated,
         * so one cannot be assigned to or cast to the other.
         */
        public static class BaseIconListBean {

            private String title;
            private String img;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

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
    }
}
