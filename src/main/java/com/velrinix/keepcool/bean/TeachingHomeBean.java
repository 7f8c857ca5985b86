/*
 * Holds an int code, a String msg and a DataBean that groups one BaseAdBean with four lists:
 * slides, hot courses, teacher courses and seckill courses. Each nested class is a plain holder
 * whose getters return exactly what its setters stored, so the data is filled once as a tree and
 * then read branch by branch. Nothing links the lists to each other, and nothing stops the same
 * course from appearing in several of them. Each list and the single ad can be null independently.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class TeachingHomeBean {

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
         * baseAd is a single object rather than a list, so a caller reads one image through
         * getBaseAd().getImg() and must guard against baseAd being null first.
         */
        private BaseAdBean baseAd;
        /**
         * The four list fields hold the references passed to their setters, and getters hand back
         * those same lists, so sorting or filtering one in place changes what every later reader
         * of this DataBean sees.
         */
        private List<BaseSlideListBean> baseSlideList;
        private List<HotCourseListBean> hotCourseList;
        private List<TeacherCoursesListBean> teacherCoursesList;
        private List<SeckillCourseListBean> seckillCourseList;

        public BaseAdBean getBaseAd() {
            return baseAd;
        }

        public void setBaseAd(BaseAdBean baseAd) {
            this.baseAd = baseAd;
        }

        public List<BaseSlideListBean> getBaseSlideList() {
            return baseSlideList;
        }

        public void setBaseSlideList(List<BaseSlideListBean> baseSlideList) {
            this.baseSlideList = baseSlideList;
        }

        public List<HotCourseListBean> getHotCourseList() {
            return hotCourseList;
        }

        public void setHotCourseList(List<HotCourseListBean> hotCourseList) {
            this.hotCourseList = hotCourseList;
        }

        public List<TeacherCoursesListBean> getTeacherCoursesList() {
            return teacherCoursesList;
        }

        public void setTeacherCoursesList(List<TeacherCoursesListBean> teacherCoursesList) {
            this.teacherCoursesList = teacherCoursesList;
        }

        public List<SeckillCourseListBean> getSeckillCourseList() {
            return seckillCourseList;
        }

        public void setSeckillCourseList(List<SeckillCourseListBean> seckillCourseList) {
            this.seckillCourseList = seckillCourseList;
        }

        /**
         * BaseAdBean carries only an image string; unlike BaseSlideListBean it has no url, so code
         * that treats both alike cannot read a target from the ad.
         */
        public static class BaseAdBean {

            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * Each slide pairs an image string with a url string; the two are independent, and either
         * may be null when absent.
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
         * HotCourseListBean, TeacherCoursesListBean and SeckillCourseListBean declare the same six
         * fields but are distinct types. One list cannot be assigned to another, so shared display
         * code must either be repeated per type or copy fields across.
         */
        public static class HotCourseListBean {

            /**
             * courseId is an int, so an absent id reads 0. price stays a String, so arithmetic on
             * it needs parsing first, for example "19.90" to a BigDecimal.
             */
            private int courseId;
            private String syimg;
            private String name;
            private String teacherName;
            private String price;
            /**
             * ctp and syimg are stored as given; nothing in this class reads or interprets them.
             */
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

        /**
         * The fields match HotCourseListBean one for one; a change to one of the three course
         * classes is not carried to the others and has to be repeated by hand.
         */
        public static class TeacherCoursesListBean {

            private int courseId;
            private String syimg;
            private String name;
            private String teacherName;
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

        /**
         * Same six fields as the other course classes. Prices here are kept as unparsed text like
         * the rest, with no second or original price field.
         */
        public static class SeckillCourseListBean {

            private int courseId;
            private String syimg;
            private String name;
            private String teacherName;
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
