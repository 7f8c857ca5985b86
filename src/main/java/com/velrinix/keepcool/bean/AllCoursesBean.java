/*
 * Holds a code, a message and a paged course result made of a total count and a list of course
 * entries. Data moves only through plain setters and getters, with no validation or copying.
 * Callers reach entries through getData().getCourseList() and must guard each level against null.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class AllCoursesBean {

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
         * total is kept apart from courseList and nothing keeps the two equal. For example, total
         * may be 25 while the list holds 10 entries, so paging logic should read total, not the
         * list size.
         */
        private int total;
        private List<CourseListBean> courseList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        public static class CourseListBean {

            /**
             * courseId is an int here, while AudioCourseDetailsBean keeps courseId as a String, so
             * matching the two needs a conversion, e.g. 7 versus "7".
             */
            private int courseId;
            private String syimg;
            private String name;
            private String teacherName;
            /**
             * price is text, not a number, so any sum or comparison must parse it first. A null or
             * non-numeric value fails at that parse.
             */
            private String price;
            private String ctp;

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getSyimg() {
                return syimg;
            }

            public void setSyimg(String syimg) {
                this.syimg = syimg;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCtp() {
                return ctp;
            }

            public void setCtp(String ctp) {
                this.ctp = ctp;
            }
        }
    }
}
