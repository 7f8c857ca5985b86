/*
 * Holds a three-level value tree shaped like the one in Mine: an outer object with a message, an
 * int code and one DataBean. Here DataBean pairs one HyMuserBean record with an int usercount. The
 * record repeats many of Mine's field names but keeps the numeric amounts as int, keeps location
 * and teacher fields as String, and adds project, agency and merchantType. All members only store
 * and return values through paired accessors, with no checks or derived values, and default to
 * null or zero until set. The nested classes are static, so new MyTeamBean.DataBean() works
 * without an outer instance.
 */
package com.velrinix.keepcool.bean;

public class MyTeamBean {

    private String msg;
    /**
     * Stays 0 until setCode is called, so an unset code and a real zero look identical to readers.
     */
    private int code;
    /**
     * Null until setData is called; chained reads such as getData().getUsercount() need a null
     * check first.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference itself, not a copy, so changes made later through the caller's
     * DataBean are visible through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type with no link to an outer MyTeamBean; it can be built on its own and then
     * attached with setData.
     */
    public static class DataBean {

        private HyMuserBean hyMuser;
        /**
         * usercount is stored next to hyMuser rather than derived from it, and nothing here checks
         * that it agrees with any field of the record; it reads 0 until set.
         */
        private int usercount;

        public HyMuserBean getHyMuser() {
            return hyMuser;
        }

        public void setHyMuser(HyMuserBean hyMuser) {
            this.hyMuser = hyMuser;
        }

        public int getUsercount() {
            return usercount;
        }

        public void setUsercount(int usercount) {
            this.usercount = usercount;
        }

        /**
         * Distinct class from Mine's nested HyMuserBean despite the shared simple name, so values
         * must be copied field by field to move between the two.
         */
        public static class HyMuserBean {

            private Object searchValue;
            private String createBy;
            private String createTime;
            private String updateBy;
            private String updateTime;
            private String remark;
            /**
             * Typed as the empty ParamsBean at the end of this class, so it can be null or an
             * instance with no readable content.
             */
            private ParamsBean params;
            private int muserId;
            private int jbId;
            private int tjrId;
            private int pid;
            private String pids;
            private Object name;
            private String tel;
            private Object sex;
            private String lpassword;
            private Object fpassword;
            /**
             * These fields are int here while Mine's record types the same names as double, so a
             * fractional value such as 12.5 cannot be held; casting a double to int truncates
             * toward zero, giving 12.
             */
            private int price;
            private int jf;
            private int ctp;
            private int kym;
            private int djkym;
            private Object ljjf;
            private int ordernum;
            /**
             * orderprice is also int here, unlike the double of the same name in Mine's record.
             */
            private int orderprice;
            private Object birthday;
            private String nickname;
            private Object avatarurl;
            private Object wxsubscribe;
            /**
             * province, city and area are String here, so they can be read without a cast, unlike
             * the Object fields of the same names in Mine's record.
             */
            private String province;
            private String city;
            private String area;
            private Object latitude;
            private Object longitude;
            private String registerChannel;
            private Object userinfo;
            /**
             * project, teacher and agency are String fields; Mine's record has no project or
             * agency and types teacher as Object.
             */
            private String project;
            private String teacher;
            private String agency;
            private String hyjbname;
            private Object cardTime;
            private Object sjavatarurl;
            private Object sjnickname;
            private Object sjhyjbname;
            private Object orderentdate;
            private Object yj;
            private Object jtcount;
            /**
             * merchantType exists only in this record and is typed Object, so readers must check
             * its runtime type before use.
             */
            private Object merchantType;
            private Object notmuserIds;
            private Object age;
            private Object sjwximg;
            private Object sjwxnickname;
            private Object sjname;
            private Object teamCount;
            private Object merchant;
            private Object ztcount;
            private Object zcount;
            private Object flPrice;
            private Object fxyj;
            private Object jxstc;
            private Object gdfh;
            private Object qyfh;
            private Object zsfh;
            private Object ytxje;
            private Object txsxf;

            /**
             * Each getter below returns its field as stored and each setter overwrites it without
             * validation, so null, negative or out-of-range values are kept unchanged.
             */
            public Object getSearchValue() {
                return searchValue;
            }

            public void setSearchValue(Object searchValue) {
                this.searchValue = searchValue;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public ParamsBean getParams() {
                return params;
            }

            public void setParams(ParamsBean params) {
                this.params = params;
            }

            public int getMuserId() {
                return muserId;
            }

            public void setMuserId(int muserId) {
                this.muserId = muserId;
            }

            public int getJbId() {
                return jbId;
            }

            public void setJbId(int jbId) {
                this.jbId = jbId;
            }

            public int getTjrId() {
                return tjrId;
            }

            public void setTjrId(int tjrId) {
                this.tjrId = tjrId;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getPids() {
                return pids;
            }

            public void setPids(String pids) {
                this.pids = pids;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public String getLpassword() {
                return lpassword;
            }

            public void setLpassword(String lpassword) {
                this.lpassword = lpassword;
            }

            public Object getFpassword() {
                return fpassword;
            }

            public void setFpassword(Object fpassword) {
                this.fpassword = fpassword;
            }

            /**
             * Returns the stored int, or 0 when never set.
             */
            public int getPrice() {
                return price;
            }

            /**
             * Any int is accepted; values beyond the int range of -2147483648 to 2147483647 cannot
             * be represented in this field at all.
             */
            public void setPrice(int price) {
                this.price = price;
            }

            public int getJf() {
                return jf;
            }

            public void setJf(int jf) {
                this.jf = jf;
            }

            public int getCtp() {
                return ctp;
            }

            public void setCtp(int ctp) {
                this.ctp = ctp;
            }

            public int getKym() {
                return kym;
            }

            public void setKym(int kym) {
                this.kym = kym;
            }

            public int getDjkym() {
                return djkym;
            }

            public void setDjkym(int djkym) {
                this.djkym = djkym;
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

            /**
             * Returns a whole number only, since the field is int; any fractional part must have
             * been dropped before setOrderprice was called.
             */
            public int getOrderprice() {
                return orderprice;
            }

            public void setOrderprice(int orderprice) {
                this.orderprice = orderprice;
            }

            public Object getBirthday() {
                return birthday;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public Object getAvatarurl() {
                return avatarurl;
            }

            public void setAvatarurl(Object avatarurl) {
                this.avatarurl = avatarurl;
            }

            public Object getWxsubscribe() {
                return wxsubscribe;
            }

            public void setWxsubscribe(Object wxsubscribe) {
                this.wxsubscribe = wxsubscribe;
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

            public String getProject() {
                return project;
            }

            public void setProject(String project) {
                this.project = project;
            }

            /**
             * Returns a String here, whereas the same-named getter on Mine's record returns
             * Object.
             */
            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public String getAgency() {
                return agency;
            }

            public void setAgency(String agency) {
                this.agency = agency;
            }

            public String getHyjbname() {
                return hyjbname;
            }

            public void setHyjbname(String hyjbname) {
                this.hyjbname = hyjbname;
            }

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

            public Object getSjhyjbname() {
                return sjhyjbname;
            }

            public void setSjhyjbname(Object sjhyjbname) {
                this.sjhyjbname = sjhyjbname;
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

            public Object getJtcount() {
                return jtcount;
            }

            public void setJtcount(Object jtcount) {
                this.jtcount = jtcount;
            }

            public Object getNotmuserIds() {
                return notmuserIds;
            }

            public void setNotmuserIds(Object notmuserIds) {
                this.notmuserIds = notmuserIds;
            }

            public Object getAge() {
                return age;
            }

            public void setAge(Object age) {
                this.age = age;
            }

            public Object getSjwximg() {
                return sjwximg;
            }

            public void setSjwximg(Object sjwximg) {
                this.sjwximg = sjwximg;
            }

            public Object getSjwxnickname() {
                return sjwxnickname;
            }

            public void setSjwxnickname(Object sjwxnickname) {
                this.sjwxnickname = sjwxnickname;
            }

            public Object getSjname() {
                return sjname;
            }

            public void setSjname(Object sjname) {
                this.sjname = sjname;
            }

            public Object getTeamCount() {
                return teamCount;
            }

            public void setTeamCount(Object teamCount) {
                this.teamCount = teamCount;
            }

            public Object getMerchant() {
                return merchant;
            }

            public void setMerchant(Object merchant) {
                this.merchant = merchant;
            }

            /**
             * These accessors sit after those for merchant although the field is declared earlier,
             * beside jtcount; the order of members has no effect on behaviour.
             */
            public Object getMerchantType() {
                return merchantType;
            }

            public void setMerchantType(Object merchantType) {
                this.merchantType = merchantType;
            }

            public Object getZtcount() {
                return ztcount;
            }

            public void setZtcount(Object ztcount) {
                this.ztcount = ztcount;
            }

            public Object getZcount() {
                return zcount;
            }

            public void setZcount(Object zcount) {
                this.zcount = zcount;
            }

            public Object getFlPrice() {
                return flPrice;
            }

            public void setFlPrice(Object flPrice) {
                this.flPrice = flPrice;
            }

            public Object getFxyj() {
                return fxyj;
            }

            public void setFxyj(Object fxyj) {
                this.fxyj = fxyj;
            }

            public Object getJxstc() {
                return jxstc;
            }

            public void setJxstc(Object jxstc) {
                this.jxstc = jxstc;
            }

            public Object getGdfh() {
                return gdfh;
            }

            public void setGdfh(Object gdfh) {
                this.gdfh = gdfh;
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

            public Object getYtxje() {
                return ytxje;
            }

            public void setYtxje(Object ytxje) {
                this.ytxje = ytxje;
            }

            public Object getTxsxf() {
                return txsxf;
            }

            /**
             * Takes any reference, so different instances may hold different runtime types in this
             * field.
             */
            public void setTxsxf(Object txsxf) {
                this.txsxf = txsxf;
            }

            /**
             * Declares no members, so it only serves as the type of params and stores nothing
             * until fields are added here.
             */
            public static class ParamsBean {
            }
        }
    }
}
