/*
 * Holds a nested result object made of a top-level int code and String msg plus a DataBean, which
 * in turn carries a String path and a HyMuserBean holding a large set of per-user fields. Every
 * type is a plain holder with private fields and a matching get/set pair, with no constructors,
 * validation, derived values or logic between fields, so each getter returns exactly what the last
 * setter stored, or the Java default if nothing was set. Reading goes top-down: getData(), then
 * getHyMuser() or getPath(), then the individual getters, and every link in that chain may be
 * null.
 */
package com.velrinix.keepcool.bean;

/**
 * Has no declared constructor, so Java supplies a public no-argument one and every field starts at
 * its default until a setter runs.
 */
public class ShareCodeBean {

    /**
     * Starts at 0 and stays 0 unless setCode is called, so an instance that was never filled
     * cannot be told apart from one whose code was set to 0.
     */
    private int code;
    /**
     * Null until setMsg is called; nothing here trims, checks or replaces an empty string.
     */
    private String msg;
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Null by default, so getData().getPath() or getData().getHyMuser() throws
     * NullPointerException when setData was never called or was called with null.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the same DataBean reference that was stored rather than a copy, so changes made
     * through the returned object show up in this instance as well.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be created as new ShareCodeBean.DataBean() without any
     * ShareCodeBean, and it holds no reference to an enclosing instance.
     */
    public static class DataBean {

        private HyMuserBean hyMuser;
        /**
         * A free-form String with no format check; nothing in these classes joins it with the
         * fields of hyMuser.
         */
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Returns null until setHyMuser is called, so callers reading user fields need a null
         * check at this step.
         */
        public HyMuserBean getHyMuser() {
            return hyMuser;
        }

        public void setHyMuser(HyMuserBean hyMuser) {
            this.hyMuser = hyMuser;
        }

        /**
         * Also static, so it can be built on its own as ShareCodeBean.DataBean.HyMuserBean and
         * passed to setHyMuser; it is a different type from the HyMuserBean nested in SignIn, even
         * though many field names match.
         */
        public static class HyMuserBean {

            /**
             * Always null by default, and because ParamsBean declares no fields, any ParamsBean
             * stored here carries no data of its own.
             */
            private ParamsBean params;
            /**
             * The int fields from here down default to 0, so a value that was never set reads as 0
             * and not as missing; code that has to tell the two apart cannot do so with these
             * fields.
             */
            private int muserId;
            private int jbId;
            private int tjrId;
            private int pid;
            /**
             * A String kept beside the int pid; nothing here derives one from the other or checks
             * that they agree.
             */
            private String pids;
            /**
             * Declared as Object, so any value fits, including a String, a number or a map, and
             * callers must check and cast what getName returns before using it as a particular
             * type.
             */
            private Object name;
            private String tel;
            private Object sex;
            private String lpassword;
            private Object fpassword;
            /**
             * An int here, while SignIn's HyMuserBean keeps price as a double, so a value such as
             * 12.5 only fits the SignIn field; code moving price from SignIn to this class has to
             * round or truncate first, and a cast keeps 12.
             */
            private int price;
            private int jf;
            private int ctp;
            private int kym;
            private int djkym;
            /**
             * Held as Object even though jf next to it is an int, so reading ljjf as a number
             * needs an instanceof check and a cast.
             */
            private Object ljjf;
            private int ordernum;
            private int orderprice;
            private Object birthday;
            private String nickname;
            private Object avatarurl;
            private Object wxsubscribe;
            private String province;
            private String city;
            private String area;
            private Object latitude;
            private Object longitude;
            private String registerChannel;
            private Object userinfo;
            private String project;
            private String teacher;
            private String agency;
            private Object cardTime;
            private Object hyjbname;
            private Object sjavatarurl;
            private Object sjnickname;
            private Object sjhyjbname;
            private Object orderentdate;
            private Object yj;
            private Object notmuserIds;
            private Object age;
            private Object sjwximg;
            private Object sjwxnickname;
            private Object sjname;
            private Object teamCount;
            private Object merchant;
            private Object merchantType;
            private Object ztcount;
            private Object jtcount;
            private Object zcount;
            private Object flPrice;
            private Object fxyj;
            private Object jxstc;
            private Object gdfh;
            private Object qyfh;
            private Object zsfh;
            private Object ytxje;
            private Object txsxf;
            private Object searchValue;
            /**
             * The four audit-style values and remark are plain Strings; no date is parsed from
             * createTime or updateTime, so sorting or comparing them as times needs parsing
             * elsewhere, and compareTo on the raw text only orders them by characters.
             */
            private String createBy;
            private String createTime;
            private String updateBy;
            private String updateTime;
            private String remark;

            /**
             * Returns the stored reference unchanged; null unless setSearchValue was called.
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

            /**
             * Returns Object here, while SignIn's HyMuserBean returns String from getName, so code
             * shared between the two user types cannot assume one return type.
             */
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

            /**
             * lpassword is typed String and fpassword Object, so their getters return different
             * types even though the names are parallel.
             */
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

            public int getPrice() {
                return price;
            }

            /**
             * Stores the whole number as given, with no range or sign check, so negative values
             * such as -5 are kept as -5.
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

            public int getOrderprice() {
                return orderprice;
            }

            /**
             * Takes an int like setPrice, so in this class orderprice holds whole numbers only,
             * unlike the double field in SignIn.
             */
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
             * Typed String in this class, while SignIn's HyMuserBean holds teacher as Object.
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

            public Object getCardTime() {
                return cardTime;
            }

            public void setCardTime(Object cardTime) {
                this.cardTime = cardTime;
            }

            public Object getHyjbname() {
                return hyjbname;
            }

            public void setHyjbname(Object hyjbname) {
                this.hyjbname = hyjbname;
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

            /**
             * Object-typed like the other count fields below, so a count read here needs a cast
             * before arithmetic; a null result means the value was never set.
             */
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

            public Object getJtcount() {
                return jtcount;
            }

            public void setJtcount(Object jtcount) {
                this.jtcount = jtcount;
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

            public void setTxsxf(Object txsxf) {
                this.txsxf = txsxf;
            }

            /**
             * Has no fields or methods; it exists only so params has a type of its own.
             */
            public static class ParamsBean {
            }
        }
    }
}
