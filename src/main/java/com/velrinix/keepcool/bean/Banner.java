/*
 * Holds a code, a message and a data object wrapping one BasePageBean with title, img, video and
 * remark strings, all set and read unchanged. Here video is a String, while in BannerBean it is a
 * boolean flag, so moving data between the two needs an explicit conversion for each entry.
 */
package com.velrinix.keepcool.bean;

public class Banner {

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

        private BasePageBean basePage;

        public BasePageBean getBasePage() {
            return basePage;
        }

        public void setBasePage(BasePageBean basePage) {
            this.basePage = basePage;
        }

        public static class BasePageBean {

            private String title;
            /**
             * img and video are independent Strings. Either, both or neither may be set, and
             * nothing here chooses between them.
             */
            private String img;
            private String video;
            private String remark;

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

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
