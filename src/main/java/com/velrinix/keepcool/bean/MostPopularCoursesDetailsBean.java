/*
 * Models a course detail response whose data combines a status string, one CourseBean, one
 * TeacherBean and two lists of teacher links and appraisals. The nested classes hold only fields
 * and accessors, and the data getters return whatever was set, null included. Identifier types
 * differ between parts: courseId and linkId are strings while teacherId is an int, so matching ids
 * across them needs a conversion.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class MostPopularCoursesDetailsBean {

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
         * A string kept at data level, separate from every field inside course or teacher.
         */
        private String status;
        /**
         * A single object that stays null until setCourse runs, so getCourse().getName() throws
         * NullPointerException on a bean whose course was never set.
         */
        private CourseBean course;
        private TeacherBean teacher;
        /**
         * Both lists are stored and returned as the same references, so a caller that modifies a
         * returned list changes this DataBean.
         */
        private List<TeacherLinkListBean> teacherLinkList;
        private List<AppraiseListBean> appraiseList;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public void setTeacher(TeacherBean teacher) {
            this.teacher = teacher;
        }

        public List<TeacherLinkListBean> getTeacherLinkList() {
            return teacherLinkList;
        }

        public void setTeacherLinkList(List<TeacherLinkListBean> teacherLinkList) {
            this.teacherLinkList = teacherLinkList;
        }

        public List<AppraiseListBean> getAppraiseList() {
            return appraiseList;
        }

        public void setAppraiseList(List<AppraiseListBean> appraiseList) {
            this.appraiseList = appraiseList;
        }

        public static class CourseBean {

            /**
             * A String id, compared with equals; converting it to match the int teacherId needs
             * Integer.parseInt, which throws on non-numeric text.
             */
            private String courseId;
            private String name;
            /**
             * The getter hands back the stored list, so a caller that clears it empties it for
             * every holder of this CourseBean.
             */
            private List<String> imgs;
            /**
             * Price is text; arithmetic or comparison needs parsing first, and a null or
             * non-numeric value makes the parse throw.
             */
            private String price;
            private String ctp;
            /**
             * A string, so comparing two values as text misranks them: "9" sorts after "10".
             */
            private String payNum;
            private String introduce;
            private String datali;

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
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

            public String getPayNum() {
                return payNum;
            }

            public void setPayNum(String payNum) {
                this.payNum = payNum;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getDatali() {
                return datali;
            }

            public void setDatali(String datali) {
                this.datali = datali;
            }
        }

        public static class TeacherBean {

            /**
             * An int id, unlike courseId and linkId; as a primitive it reads 0 when unset, so
             * String.valueOf(getTeacherId()) gives "0" for a fresh TeacherBean.
             */
            private int teacherId;
            private String name;
            private String rank;
            private String sex;
            /**
             * Named introduction here but introduce in CourseBean, so code copying between them
             * must map the names by hand.
             */
            private String introduction;

            public int getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(int teacherId) {
                this.teacherId = teacherId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }
        }

        /**
         * Each entry holds five strings; filetype and type are separate fields and nothing here
         * relates one to the other.
         */
        public static class TeacherLinkListBean {

            private String linkId;
            private String name;
            private String img;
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

        /**
         * Does not override equals, so List.contains finds only the same instance, never a
         * different entry with the same nickname and content.
         */
        public static class AppraiseListBean {

            private String nickname;
            private String content;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
