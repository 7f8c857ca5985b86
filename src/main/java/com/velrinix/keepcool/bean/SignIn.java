/*
 * Holds a nested result object in the same shape as ShareCodeBean, with a top-level int code,
 * String msg and a DataBean. Here DataBean carries a String token, a boolean boundWx, five Kefu
 * String fields and its own HyMuserBean. That HyMuserBean shares most field names with the one in
 * ShareCodeBean but adds guardId, agentId, power, agentarea, agentcity, department, guardname and
 * agentname. It keeps price and orderprice as double, name as String and teacher as Object. Every
 * type is a plain holder with get/set pairs and no logic, so values come back exactly as set, or
 * as Java defaults.
 */
package com.velrinix.keepcool.bean;

/**
 * Has no declared constructor, so Java supplies a public no-argument one; code starts at 0 and msg
 * and data start at null.
 */
public class SignIn {

    /**
     * Defaults to 0, so an instance that setCode never touched reads the same as one whose code
     * was set to 0.
     */
    private int code;

    /**
     * Null until setData runs, so chains such as getData().getToken() throw NullPointerException
     * on an instance that was never filled.
     */
    private DataBean data;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored int with no mapping to names or success flags; any meaning given to
     * particular values is left to callers.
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
     * Static nested, so new SignIn.DataBean() works without a SignIn instance; it is a separate
     * type from ShareCodeBean.DataBean and has no path field.
     */
    public static class DataBean {

        private HyMuserBean hyMuser;
        /**
         * The five Kefu fields (project, ky, kp, fl, teacher) are independent Strings with no
         * shared storage or fallback, so setting one leaves the others null.
         */
        private String projectKefu;
        private String kyKefu;
        private String kpKefu;
        private String flKefu;
        /**
         * Stored and returned as given, with no trimming, expiry or format check; it stays null
         * unless setToken is called.
         */
        private String token;
        private String teacherKefu;
        /**
         * A primitive boolean, so it reads false both when never set and when set to false; unlike
         * the Object fields it can never be null.
         */
        private boolean boundWx;

        public HyMuserBean getHyMuser() {
            return hyMuser;
        }

        public void setHyMuser(HyMuserBean hyMuser) {
            this.hyMuser = hyMuser;
        }

        public String getTeacherKefu() {
            return teacherKefu;
        }

        public void setTeacherKefu(String teacherKefu) {
            this.teacherKefu = teacherKefu;
        }

        public String getProjectKefu() {
            return projectKefu;
        }

        public void setProjectKefu(String projectKefu) {
            this.projectKefu = projectKefu;
        }

        public String getKyKefu() {
            return kyKefu;
        }

        public void setKyKefu(String kyKefu) {
            this.kyKefu = kyKefu;
        }

        public String getKpKefu() {
            return kpKefu;
        }

        public void setKpKefu(String kpKefu) {
            this.kpKefu = kpKefu;
        }

        public String getFlKefu() {
            return flKefu;
        }

        public void setFlKefu(String flKefu) {
            this.flKefu = flKefu;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Uses the is prefix that JavaBean naming gives to primitive boolean getters, so the
         * property name read by bean tools is boundWx.
         */
        public boolean isBoundWx() {
            return boundWx;
        }

        public void setBoundWx(boolean boundWx) {
            this.boundWx = boundWx;
        }

        /**
         * Static nested and distinct from ShareCodeBean's HyMuserBean, so an instance of one
         * cannot be passed where the other is expected even though most getters have matching
         * names; values have to be copied one field at a time.
         */
        public static class HyMuserBean {

            private ParamsBean params;
            private int muserId;
            private int jbId;
            /**
             * guardId, agentId and power are ints with default 0 and exist only in this class;
             * they have no matching guardname or agentname logic tying an id to its Object name
             * field.
             */
            private int guardId;
            private int agentId;
            private int power;
            /**
             * Plain Strings beside the separate province, city and area fields; nothing here keeps
             * the two sets in agreement.
             */
            private String agentarea;
            private String agentcity;
            /**
             * Typed Object, so any value type fits and callers must check the runtime type of
             * getDepartment before casting.
             */
            private Object department;
            private int tjrId;
            private int pid;
            private String pids;
            /**
             * A String here, while ShareCodeBean's HyMuserBean declares name as Object.
             */
            private String name;
            private String tel;
            private Object sex;
            private String lpassword;
            private Object fpassword;
            /**
             * A double, so fractional values such as 12.5 are kept as given; the same field in
             * ShareCodeBean is an int and would need rounding or truncation to hold this value.
             */
            private double price;
            private int jf;
            private int ctp;
            private int kym;
            private int djkym;
            private Object ljjf;
            private int ordernum;
            /**
             * Also a double, matching price, unlike the int orderprice in ShareCodeBean.
             */
            private double orderprice;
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
            private Object cardTime;
            private Object hyjbname;
            private Object guardname;
            private Object agentname;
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
            /**
             * Typed Object here, while ShareCodeBean keeps teacher as a String, so the value from
             * getTeacher needs a cast before any String method can be used on it.
             */
            private Object teacher;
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
             * Declared before the createBy to remark fields below, which is allowed because Java
             * field order inside a class does not affect which members can see which; the getter
             * returns null until setSearchValue runs.
             */
            public Object getSearchValue() {
                return searchValue;
            }

            public void setSearchValue(Object searchValue) {
                this.searchValue = searchValue;
            }

            /**
             * Although written after a method, these fields belong to the class like the rest and
             * start at null; their getters and setters follow.
             */
            private String createBy;
            private String createTime;
            private String updateBy;
            private String updateTime;
            private String remark;

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            /**
             * Returns the raw String; no date parsing is done, so ordering by time needs parsing
             * outside this class.
             */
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

            /**
             * Returns 0 when guardId was never set, the same as an explicit 0, so a 0 here cannot
             * mark a missing value.
             */
            public int getGuardId() {
                return guardId;
            }

            public void setGuardId(int guardId) {
                this.guardId = guardId;
            }

            public int getAgentId() {
                return agentId;
            }

            public void setAgentId(int agentId) {
                this.agentId = agentId;
            }

            /**
             * Returns the stored int as is; no bit masks or level checks are applied to power in
             * this class.
             */
            public int getPower() {
                return power;
            }

            public void setPower(int power) {
                this.power = power;
            }

            public String getAgentarea() {
                return agentarea;
            }

            public void setAgentarea(String agentarea) {
                this.agentarea = agentarea;
            }

            public String getAgentcity() {
                return agentcity;
            }

            public void setAgentcity(String agentcity) {
                this.agentcity = agentcity;
            }

            public Object getDepartment() {
                return department;
            }

            public void setDepartment(Object department) {
                this.department = department;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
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
             * Returns the double exactly as stored, so a value set as 12.5 reads back as 12.5, and
             * one never set reads as 0.0.
             */
            public double getPrice() {
                return price;
            }

            /**
             * Applies no rounding, so sums of stored values keep binary floating-point error: 0.1
             * + 0.2 gives 0.30000000000000004, which needs formatting before display.
             */
            public void setPrice(double price) {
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

            /**
             * Whole-number count stored as an int with default 0, unlike the double orderprice
             * next to it.
             */
            public int getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(int ordernum) {
                this.ordernum = ordernum;
            }

            public double getOrderprice() {
                return orderprice;
            }

            public void setOrderprice(double orderprice) {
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

            /**
             * Object-typed and not connected to guardId; setting one leaves the other unchanged.
             */
            public Object getGuardname() {
                return guardname;
            }

            public void setGuardname(Object guardname) {
                this.guardname = guardname;
            }

            /**
             * Likewise independent of agentId and typed Object, so it needs a cast before use.
             */
            public Object getAgentname() {
                return agentname;
            }

            public void setAgentname(Object agentname) {
                this.agentname = agentname;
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
             * Returns Object, so code written against ShareCodeBean's String getTeacher will not
             * compile against this type without a cast.
             */
            public Object getTeacher() {
                return teacher;
            }

            public void setTeacher(Object teacher) {
                this.teacher = teacher;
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

            /**
             * The last getter in the class, following the same pattern as the rest: it returns the
             * stored Object reference, or null if setTxsxf was never called.
             */
            public Object getTxsxf() {
                return txsxf;
            }

            public void setTxsxf(Object txsxf) {
                this.txsxf = txsxf;
            }

            /**
             * Declares no members, so an instance stored through setParams holds nothing beyond
             * its identity.
             */
            public static class ParamsBean {
            }
        }
    }
}
