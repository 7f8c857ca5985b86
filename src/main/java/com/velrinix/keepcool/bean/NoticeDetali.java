/*
 * Holds a code, a msg text and a data object that nests one more object with a title and a detali
 * text, so reading the text means walking getData, then getBaseNoice, then getDetali.
 */
package com.velrinix.keepcool.bean;

public class NoticeDetali {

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
         * Stays null until set, so getBaseNoice returns null when this object was never filled and
         * the caller must check it before reading title or detali.
         */
        private BaseNoiceBean baseNoice;

        public BaseNoiceBean getBaseNoice() {
            return baseNoice;
        }

        public void setBaseNoice(BaseNoiceBean baseNoice) {
            this.baseNoice = baseNoice;
        }

        public static class BaseNoiceBean {

            private String title;
            private String detali;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDetali() {
                return detali;
            }

            public void setDetali(String detali) {
                this.detali = detali;
            }
        }
    }
}
