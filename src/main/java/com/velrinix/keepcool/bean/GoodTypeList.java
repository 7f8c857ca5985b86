/*
 * Wraps a list of DtTypeListBean entries, each pairing a String typeId with a String name, beneath
 * the usual int code and String msg fields. The list is null until setDtTypeList runs.
 * getDtTypeList returns the stored list itself, so changes made through it show up in this object.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class GoodTypeList {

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

        private List<DtTypeListBean> dtTypeList;

        public List<DtTypeListBean> getDtTypeList() {
            return dtTypeList;
        }

        public void setDtTypeList(List<DtTypeListBean> dtTypeList) {
            this.dtTypeList = dtTypeList;
        }

        public static class DtTypeListBean {

            /**
             * A String, not an int, so matching it against a numeric id needs either a text
             * comparison with equals or a parse.
             */
            private String typeId;
            private String name;

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
