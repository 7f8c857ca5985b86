/*
 * Holds an int code, a String msg and a DataBean with version, content and downloadURL strings,
 * all stored and returned as set.
 */
package com.velrinix.keepcool.bean;

public class UpdateBean {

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
         * version is plain text, and nothing here compares versions; a string comparison places
         * "1.10" before "1.9", so any ordering needs its own parse.
         */
        private String version;
        private String content;
        /**
         * downloadURL is returned exactly as stored, and is null if never set.
         */
        private String downloadURL;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownloadURL() {
            return downloadURL;
        }

        public void setDownloadURL(String downloadURL) {
            this.downloadURL = downloadURL;
        }
    }
}
