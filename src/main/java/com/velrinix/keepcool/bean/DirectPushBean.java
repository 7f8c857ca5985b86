/*
 * Models a response with a message, a numeric code and a data block that pairs a total with a list
 * of user records. Each class only stores values through plain getters and setters; nothing is
 * computed, checked or copied. HyMuserListBean is a flat record mixing String, int and Object
 * fields, and ParamsBean declares no members.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class DirectPushBean {

    /**
     * msg and data are null and code is 0 until set, since the fields have no initial values.
     */
    private String msg;
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * code is returned as stored; this class does not decide which values mean success.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the count and the list side by side; neither is checked against the other.
     */
    public static class DataBean {

        /**
         * total is stored on its own and is not taken from the list's size, so it can differ from
         * hyMuserList.size().
         */
        private int total;
        private List<HyMuserListBean> hyMuserList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in this
         * bean; null until set.
         */
        public List<HyMuserListBean> getHyMuserList() {
            return hyMuserList;
        }

        public void setHyMuserList(List<HyMuserListBean> hyMuserList) {
            this.hyMuserList = hyMuserList;
        }

        /**
         * One user record in the list; params is its only field with a declared class type of its
         * own.
         */
        public static class HyMuserListBean {

            /**
             * Object-typed fields declare no shape, so callers must test with instanceof or cast
             * before use, and a cast to the wrong type throws ClassCastException.
             */
            private Object searchValue;
            /**
             * As with every int field here, an unset value reads as 0, so a missing value and a
             * real zero cannot be told apart.
             */
            private int ctp;
            private String project;
            private int muserId;
            private String createBy;
            private String updateBy;
            private String updateTime;
            private String province;
            private String city;
            private String area;
            private Object latitude;
            private Object longitude;
            private String registerChannel;
            private Object userinfo;
            private String lpassword;
            private int jf;
            private Object avatarurl;
            private Object name;
            private String nickname;
            private Object wxsubscribe;
            private int kym;
            private String pids;
            private Object sex;
            private String hyjbname;
            private Object age;
            private int jbId;
            /**
             * price is an int, so it holds whole numbers only; an amount such as 12.5 cannot be
             * stored.
             */
            private int price;
            private Object birthday;
            private Object fpassword;
            private Object orderentdate;
            private Object yj;
            private Object merchant;
            /**
             * createTime is plain text; ordering two times by string compare works only when both
             * use the same fixed-width layout, otherwise parse them first.
             */
            private String createTime;
            private Object department;
            private int djkym;
            private int pid;
            private Object ljjf;
            private int ordernum;
            /**
             * tel is a String, so leading zeros and a leading "+" are kept as written, which a
             * number type would lose.
             */
            private String tel;
            private Object notmuserIds;
            private String remark;
            private int tjrId;
            private ParamsBean params;
            private Object zcount;
            private Object ztcount;
            private Object sjname;
            private Object fxyj;
            private int orderprice;
            private Object gdfh;
            private Object jxstc;
            private Object qyfh;
            private Object zsfh;
            private Object flPrice;
            private Object txsxf;
            private Object ytxje;
            private Object jtcount;
            private Object cardTime;
            private Object sjavatarurl;
            private Object sjnickname;
            private Object sjhyjbname;
            private String teacher;
            private String agency;
            private Object sjwxnickname;
            private Object sjwximg;
            private Object merchantType;
            private int teamCount;

            public String getTeacher() {
                return teacher;
            }

            /**
             * Like every setter in this class, it stores the argument as given and accepts null.
             */
            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public String getAgency() {
                return agency;
            }

            public void setAgency(String agency) {
                this.agency = agency;
            }

            public Object getSjwxnickname() {
                return sjwxnickname;
            }

            public void setSjwxnickname(Object sjwxnickname) {
                this.sjwxnickname = sjwxnickname;
            }

            public Object getSjwximg() {
                return sjwximg;
            }

            public void setSjwximg(Object sjwximg) {
                this.sjwximg = sjwximg;
            }

            public Object getMerchantType() {
                return merchantType;
            }

            public void setMerchantType(Object merchantType) {
                this.merchantType = merchantType;
            }

            public int getTeamCount() {
                return teamCount;
            }

            public void setTeamCount(int teamCount) {
                this.teamCount = teamCount;
            }



            public Object getSearchValue() {
                return searchValue;
            }

            public void setSearchValue(Object searchValue) {
                this.searchValue = searchValue;
            }

            public int getCtp() {
                return ctp;
            }

            public void setCtp(int ctp) {
                this.ctp = ctp;
            }

            public String getProject() {
                return project;
            }

            public void setProject(String project) {
                this.project = project;
            }

            public int getMuserId() {
                return muserId;
            }

            public void setMuserId(int muserId) {
                this.muserId = muserId;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            /**
             * latitude and longitude are typed Object, so arithmetic on them needs a type check
             * and conversion first.
             */
            public Object getLatitude() {
                return latitude;
            }

            public void setLatitude(Object latitude) {
                this.latitude = latitude;
            }

            public Object getLongitude() {
                return longitude;
            }

            public void setLongitude(Object longitude) {
                this.longitude = longitude;
            }

            public String getRegisterChannel() {
                return registerChannel;
            }

            public void setRegisterChannel(String registerChannel) {
                this.registerChannel = registerChannel;
            }

            public Object getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(Object userinfo) {
                this.userinfo = userinfo;
            }

            public String getLpassword() {
                return lpassword;
            }

            public void setLpassword(String lpassword) {
                this.lpassword = lpassword;
            }

            public int getJf() {
                return jf;
            }

            public void setJf(int jf) {
                this.jf = jf;
            }

            /**
             * avatarurl is an Object while nickname is a String, so a caller expecting text should
             * check instanceof String rather than cast blindly.
             */
            public Object getAvatarurl() {
                return avatarurl;
            }

            public void setAvatarurl(Object avatarurl) {
                this.avatarurl = avatarurl;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public Object getWxsubscribe() {
                return wxsubscribe;
            }

            public void setWxsubscribe(Object wxsubscribe) {
                this.wxsubscribe = wxsubscribe;
            }

            public int getKym() {
                return kym;
            }

            public void setKym(int kym) {
                this.kym = kym;
            }

            /**
             * pids is a String while pid is an int; nothing here keeps the two consistent.
             */
            public String getPids() {
                return pids;
            }

            public void setPids(String pids) {
                this.pids = pids;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public String getHyjbname() {
                return hyjbname;
            }

            public void setHyjbname(String hyjbname) {
                this.hyjbname = hyjbname;
            }

            public Object getAge() {
                return age;
            }

            public void setAge(Object age) {
                this.age = age;
            }

            public int getJbId() {
                return jbId;
            }

            public void setJbId(int jbId) {
                this.jbId = jbId;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public Object getBirthday() {
                return birthday;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public Object getFpassword() {
                return fpassword;
            }

            public void setFpassword(Object fpassword) {
                this.fpassword = fpassword;
            }

            public Object getOrderentdate() {
                return orderentdate;
            }

            public void setOrderentdate(Object orderentdate) {
                this.orderentdate = orderentdate;
            }

            public Object getYj() {
                return yj;
            }

            public void setYj(Object yj) {
                this.yj = yj;
            }

            public Object getMerchant() {
                return merchant;
            }

            public void setMerchant(Object merchant) {
                this.merchant = merchant;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getDepartment() {
                return department;
            }

            public void setDepartment(Object department) {
                this.department = department;
            }

            public int getDjkym() {
                return djkym;
            }

            public void setDjkym(int djkym) {
                this.djkym = djkym;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public Object getLjjf() {
                return ljjf;
            }

            public void setLjjf(Object ljjf) {
                this.ljjf = ljjf;
            }

            public int getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(int ordernum) {
                this.ordernum = ordernum;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public Object getNotmuserIds() {
                return notmuserIds;
            }

            public void setNotmuserIds(Object notmuserIds) {
                this.notmuserIds = notmuserIds;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getTjrId() {
                return tjrId;
            }

            public void setTjrId(int tjrId) {
                this.tjrId = tjrId;
            }

            /**
             * Returns the stored reference; since ParamsBean has no fields, only null versus
             * non-null carries information.
             */
            public ParamsBean getParams() {
                return params;
            }

            public void setParams(ParamsBean params) {
                this.params = params;
            }

            public Object getZcount() {
                return zcount;
            }

            public void setZcount(Object zcount) {
                this.zcount = zcount;
            }

            public Object getZtcount() {
                return ztcount;
            }

            public void setZtcount(Object ztcount) {
                this.ztcount = ztcount;
            }

            public Object getSjname() {
                return sjname;
            }

            public void setSjname(Object sjname) {
                this.sjname = sjname;
            }

            public Object getFxyj() {
                return fxyj;
            }

            public void setFxyj(Object fxyj) {
                this.fxyj = fxyj;
            }

            /**
             * orderprice and price are separate ints; nothing here derives one from the other.
             */
            public int getOrderprice() {
                return orderprice;
            }

            public void setOrderprice(int orderprice) {
                this.orderprice = orderprice;
            }

            public Object getGdfh() {
                return gdfh;
            }

            public void setGdfh(Object gdfh) {
                this.gdfh = gdfh;
            }

            public Object getJxstc() {
                return jxstc;
            }

            public void setJxstc(Object jxstc) {
                this.jxstc = jxstc;
            }

            public Object getQyfh() {
                return qyfh;
            }

            public void setQyfh(Object qyfh) {
                this.qyfh = qyfh;
            }

            public Object getZsfh() {
                return zsfh;
            }

            public void setZsfh(Object zsfh) {
                this.zsfh = zsfh;
            }

            public Object getFlPrice() {
                return flPrice;
            }

            public void setFlPrice(Object flPrice) {
                this.flPrice = flPrice;
            }

            public Object getTxsxf() {
                return txsxf;
            }

            public void setTxsxf(Object txsxf) {
                this.txsxf = txsxf;
            }

            public Object getYtxje() {
                return ytxje;
            }

            public void setYtxje(Object ytxje) {
                this.ytxje = ytxje;
            }

            public Object getJtcount() {
                return jtcount;
            }

            public void setJtcount(Object jtcount) {
                this.jtcount = jtcount;
            }

            /**
             * cardTime is typed Object while createTime and updateTime are Strings, so each needs
             * its own handling before use as a time.
             */
            public Object getCardTime() {
                return cardTime;
            }

            public void setCardTime(Object cardTime) {
                this.cardTime = cardTime;
            }

            public Object getSjavatarurl() {
                return sjavatarurl;
            }

            public void setSjavatarurl(Object sjavatarurl) {
                this.sjavatarurl = sjavatarurl;
            }

            public Object getSjnickname() {
                return sjnickname;
            }

            public void setSjnickname(Object sjnickname) {
                this.sjnickname = sjnickname;
            }


            /**
             * hyjbname is a String but this value is an Object, so
             * hyjbname.equals(getSjhyjbname()) is true only when this holds a String with the same
             * characters.
             */
            public Object getSjhyjbname() {
                return sjhyjbname;
            }

            public void setSjhyjbname(Object sjhyjbname) {
                this.sjhyjbname = sjhyjbname;
            }

            /**
             * Declares no members, so an instance holds no data of its own.
             */
            public static class ParamsBean {
            }
        }
    }
}
