/*
 * Holds an int code, a String msg and a DataBean that combines a status string, one
 * TeacherLinkBean and a list of TeacherLinkListBean entries. TeacherLinkBean carries just a
 * courseId, while each list entry keeps six strings: linkId, name, img, file, filetype and type.
 * All classes only store and return values, so choosing how to handle an entry by filetype or type
 * happens in the calling code.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class VideoDetailsBean {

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

        private String status;
        /**
         * teacherLink and teacherLinkList are filled independently; nothing ties the single link
         * to any entry in the list or requires either to be present.
         */
        private TeacherLinkBean teacherLink;
        private List<TeacherLinkListBean> teacherLinkList;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public TeacherLinkBean getTeacherLink() {
            return teacherLink;
        }

        public void setTeacherLink(TeacherLinkBean teacherLink) {
            this.teacherLink = teacherLink;
        }

        public List<TeacherLinkListBean> getTeacherLinkList() {
            return teacherLinkList;
        }

        public void setTeacherLinkList(List<TeacherLinkListBean> teacherLinkList) {
            this.teacherLinkList = teacherLinkList;
        }

        public static class TeacherLinkBean {

            /**
             * courseId is a String here but an int in TeachingHomeBean's course classes, so
             * passing an id between them needs Integer.parseInt or String.valueOf, and parsing
             * fails on non-numeric text.
             */
            private String courseId;

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }
        }

        public static class TeacherLinkListBean {

            private String linkId;
            private String name;
            private String img;
            private String file;
            /**
             * filetype and type are separate strings with no fixed set of values enforced here;
             * any value, including null, is kept.
             */
            private String filetype;
            private String type;

            public String getLinkId() {
                return linkId;
            }

            public void setLinkId(String linkId) {
                this.linkId = linkId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }

            public String getFiletype() {
                return filetype;
            }

            public void setFiletype(String filetype) {
                this.filetype = filetype;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
