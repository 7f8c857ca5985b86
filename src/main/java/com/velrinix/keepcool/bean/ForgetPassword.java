/*
 * Describes a response with no logic of its own. The outer object has a message, an integer code
 * and a DataBean whose only content is one HyMuserBean of user fields, which in turn holds an
 * empty ParamsBean. Data moves in through setters and out through getters, each touching exactly
 * one field, with no checking, copying or conversion. No state is shared between instances and no
 * call order is required. Every reference field stays null and every int stays 0 until its setter
 * runs.
 */
package com.velrinix.keepcool.bean;

/**
 * Only the implicit no-argument constructor exists, so a caller builds an empty instance and then
 * fills it with setters.
 */
public class ForgetPassword {

    private String msg;
    /**
     * As a primitive int, code returns 0 both before any setCode call and after setCode(0), so the
     * value alone cannot show whether it was assigned.
     */
    private int code;
    /**
     * data is null until setData is called, so a chain such as getData().getHyMuser().getTel()
     * throws NullPointerException on a new instance.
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
     * Stores the caller's reference without copying, so mutating that DataBean afterwards changes
     * what getData returns here.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the DataBean nested in Exercise, this one carries only hyMuser. Being static, it can
     * be created as new ForgetPassword.DataBean() with no outer instance.
     */
    public static class DataBean {

        private HyMuserBean hyMuser;

        public HyMuserBean getHyMuser() {
            return hyMuser;
        }

        /**
         * Accepts null, which returns hyMuser to its initial state. The same HyMuserBean may also
         * be passed to several DataBean instances and is then shared by all of them.
         */
        public void setHyMuser(HyMuserBean hyMuser) {
            this.hyMuser = hyMuser;
        }

        /**
         * Its fields match the user class nested in Exercise by name and type, but the two are
         * separate Java types. An instance of one cannot be passed where the other is expected, so
         * copying means setting each field across.
         */
        public static class HyMuserBean {

            /**
             * Object-typed fields such as age keep whatever the setter received. A reader must
             * inspect the runtime type before casting, since a mismatched cast fails with
             * ClassCastException.
             */
            private Object age;
            private String agency;
            private String area;
            private Object avatarurl;
            private Object birthday;
            private Object cardTime;
            private String city;
            private String createBy;
            private String createTime;
            private int ctp;
            /**
             * djkym, kym and the other int fields cannot be null and start at 0, so an absent
             * value and a zero look the same through these getters.
             */
            private int djkym;
            private Object flPrice;
            private Object fpassword;
            private Object fxyj;
            private Object gdfh;
            private Object hyjbname;
            private int jbId;
            private int jf;
            private Object jtcount;
            private Object jxstc;
            private int kym;
            private Object latitude;
            private Object ljjf;
            private Object longitude;
            /**
             * lpassword is a String while fpassword is an Object. Each is stored and returned as
             * given, and neither setter affects the other.
             */
            private String lpassword;
            private Object merchant;
            private Object merchantType;
            private int muserId;
            private Object name;
            private String nickname;
            private Object notmuserIds;
            private Object orderentdate;
            private int ordernum;
            private int orderprice;
            /**
             * Remains null unless setParams is called, and a set ParamsBean adds no data because
             * that class declares no fields.
             */
            private ParamsBean params;
            private int pid;
            private String pids;
            private int price;
            private String project;
            private String province;
            private Object qyfh;
            private String registerChannel;
            private String remark;
            private Object searchValue;
            private Object sex;
            private Object sjavatarurl;
            private Object sjhyjbname;
            private Object sjname;
            private Object sjnickname;
            private Object sjwximg;
            private Object sjwxnickname;
            private String teacher;
            private Object teamCount;
            private String tel;
            private int tjrId;
            private Object txsxf;
            private String updateBy;
            private String updateTime;
            private Object userinfo;
            private Object wxsubscribe;
            private Object yj;
            private Object ytxje;
            private Object zcount;
            private Object zsfh;
            private Object ztcount;

            /**
             * The accessors here run in field order. Each getter and setter pair reads or writes
             * exactly one field, so reordering them would change nothing.
             */
            public Object getAge() {
                return age;
            }

            public void setAge(Object age) {
                this.age = age;
            }

            public String getAgency() {
                return agency;
            }

            public void setAgency(String agency) {
                this.agency = agency;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public Object getAvatarurl() {
                return avatarurl;
            }

            public void setAvatarurl(Object avatarurl) {
                this.avatarurl = avatarurl;
            }

            public Object getBirthday() {
                return birthday;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public Object getCardTime() {
                return cardTime;
            }

            public void setCardTime(Object cardTime) {
                this.cardTime = cardTime;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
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

            public int getCtp() {
                return ctp;
            }

            public void setCtp(int ctp) {
                this.ctp = ctp;
            }

            public int getDjkym() {
                return djkym;
            }

            public void setDjkym(int djkym) {
                this.djkym = djkym;
            }

            public Object getFlPrice() {
                return flPrice;
            }

            public void setFlPrice(Object flPrice) {
                this.flPrice = flPrice;
            }

            public Object getFpassword() {
                return fpassword;
            }

            public void setFpassword(Object fpassword) {
                this.fpassword = fpassword;
            }

            public Object getFxyj() {
                return fxyj;
            }

            public void setFxyj(Object fxyj) {
                this.fxyj = fxyj;
            }

            public Object getGdfh() {
                return gdfh;
            }

            public void setGdfh(Object gdfh) {
                this.gdfh = gdfh;
            }

            public Object getHyjbname() {
                return hyjbname;
            }

            public void setHyjbname(Object hyjbname) {
                this.hyjbname = hyjbname;
            }

            public int getJbId() {
                return jbId;
            }

            public void setJbId(int jbId) {
                this.jbId = jbId;
            }

            public int getJf() {
                return jf;
            }

            public void setJf(int jf) {
                this.jf = jf;
            }

            public Object getJtcount() {
                return jtcount;
            }

            public void setJtcount(Object jtcount) {
                this.jtcount = jtcount;
            }

            public Object getJxstc() {
                return jxstc;
            }

            public void setJxstc(Object jxstc) {
                this.jxstc = jxstc;
            }

            public int getKym() {
                return kym;
            }

            public void setKym(int kym) {
                this.kym = kym;
            }

            /**
             * latitude and longitude are Object, so no numeric range applies, and a caller needing
             * numbers must convert whatever was stored.
             */
            public Object getLatitude() {
                return latitude;
            }

            public void setLatitude(Object latitude) {
                this.latitude = latitude;
            }

            public Object getLjjf() {
                return ljjf;
            }

            public void setLjjf(Object ljjf) {
                this.ljjf = ljjf;
            }

            public Object getLongitude() {
                return longitude;
            }

            public void setLongitude(Object longitude) {
                this.longitude = longitude;
            }

            public String getLpassword() {
                return lpassword;
            }

            public void setLpassword(String lpassword) {
                this.lpassword = lpassword;
            }

            public Object getMerchant() {
                return merchant;
            }

            public void setMerchant(Object merchant) {
                this.merchant = merchant;
            }

            public Object getMerchantType() {
                return merchantType;
            }

            public void setMerchantType(Object merchantType) {
                this.merchantType = merchantType;
            }

            public int getMuserId() {
                return muserId;
            }

            /**
             * A muserId of 0 can mean either never set or explicitly set to 0, and nothing in this
             * class distinguishes the two.
             */
            public void setMuserId(int muserId) {
                this.muserId = muserId;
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

            public Object getNotmuserIds() {
                return notmuserIds;
            }

            public void setNotmuserIds(Object notmuserIds) {
                this.notmuserIds = notmuserIds;
            }

            public Object getOrderentdate() {
                return orderentdate;
            }

            public void setOrderentdate(Object orderentdate) {
                this.orderentdate = orderentdate;
            }

            public int getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(int ordernum) {
                this.ordernum = ordernum;
            }

            public int getOrderprice() {
                return orderprice;
            }

            public void setOrderprice(int orderprice) {
                this.orderprice = orderprice;
            }

            public ParamsBean getParams() {
                return params;
            }

            public void setParams(ParamsBean params) {
                this.params = params;
            }

            /**
             * pid and pids are unrelated in code: setPid leaves pids untouched and the reverse
             * holds too, so the caller keeps them consistent.
             */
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

            public int getPrice() {
                return price;
            }

            /**
             * Takes an int, so the full int range, including negative values, is stored as is,
             * with no bounds check or rounding applied here.
             */
            public void setPrice(int price) {
                this.price = price;
            }

            public String getProject() {
                return project;
            }

            public void setProject(String project) {
                this.project = project;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public Object getQyfh() {
                return qyfh;
            }

            public void setQyfh(Object qyfh) {
                this.qyfh = qyfh;
            }

            public String getRegisterChannel() {
                return registerChannel;
            }

            public void setRegisterChannel(String registerChannel) {
                this.registerChannel = registerChannel;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public Object getSearchValue() {
                return searchValue;
            }

            public void setSearchValue(Object searchValue) {
                this.searchValue = searchValue;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public Object getSjavatarurl() {
                return sjavatarurl;
            }

            public void setSjavatarurl(Object sjavatarurl) {
                this.sjavatarurl = sjavatarurl;
            }

            public Object getSjhyjbname() {
                return sjhyjbname;
            }

            public void setSjhyjbname(Object sjhyjbname) {
                this.sjhyjbname = sjhyjbname;
            }

            public Object getSjname() {
                return sjname;
            }

            public void setSjname(Object sjname) {
                this.sjname = sjname;
            }

            public Object getSjnickname() {
                return sjnickname;
            }

            public void setSjnickname(Object sjnickname) {
                this.sjnickname = sjnickname;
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

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public Object getTeamCount() {
                return teamCount;
            }

            public void setTeamCount(Object teamCount) {
                this.teamCount = teamCount;
            }

            public String getTel() {
                return tel;
            }

            /**
             * Any string, including empty or null, is stored unchanged, and this class does no
             * format checking on tel.
             */
            public void setTel(String tel) {
                this.tel = tel;
            }

            public int getTjrId() {
                return tjrId;
            }

            public void setTjrId(int tjrId) {
                this.tjrId = tjrId;
            }

            public Object getTxsxf() {
                return txsxf;
            }

            public void setTxsxf(Object txsxf) {
                this.txsxf = txsxf;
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

            public Object getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(Object userinfo) {
                this.userinfo = userinfo;
            }

            public Object getWxsubscribe() {
                return wxsubscribe;
            }

            public void setWxsubscribe(Object wxsubscribe) {
                this.wxsubscribe = wxsubscribe;
            }

            public Object getYj() {
                return yj;
            }

            public void setYj(Object yj) {
                this.yj = yj;
            }

            public Object getYtxje() {
                return ytxje;
            }

            public void setYtxje(Object ytxje) {
                this.ytxje = ytxje;
            }

            public Object getZcount() {
                return zcount;
            }

            public void setZcount(Object zcount) {
                this.zcount = zcount;
            }

            public Object getZsfh() {
                return zsfh;
            }

            public void setZsfh(Object zsfh) {
                this.zsfh = zsfh;
            }

            /**
             * Like every accessor before it, getZtcount returns the stored reference or null, with
             * no default substituted.
             */
            public Object getZtcount() {
                return ztcount;
            }

            public void setZtcount(Object ztcount) {
                this.ztcount = ztcount;
            }

            /**
             * An empty class, so all its instances are interchangeable, and getParams shows only
             * whether one was set, not any content.
             */
            public static class ParamsBean {
            }
        }
    }
}
