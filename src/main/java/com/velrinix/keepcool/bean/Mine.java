/*
 * Holds a three-level value tree: the outer object carries a message string, an int code and one
 * DataBean. DataBean carries one HyMuserBean and two status strings, and HyMuserBean carries a
 * flat record of scalar fields plus an empty ParamsBean. Every class here only stores and returns
 * values through paired get and set methods, with no checks, conversions or state shared between
 * instances. Nothing is filled at construction: the implicit no-argument constructors leave
 * references null and numbers zero, so data and hyMuser must be set before a caller walks
 * getData().getHyMuser(). The nested classes are static, so each can be created on its own, for
 * example new Mine.DataBean(), without an enclosing Mine.
 */
package com.velrinix.keepcool.bean;

public class Mine {

    private String msg;
    /**
     * Primitive int, so an instance whose code was never set reports 0; reading 0 here cannot tell
     * an unset code from a real zero.
     */
    private int code;
    /**
     * Null until setData is called; getData hands back this reference as stored, so callers that
     * chain into getHyMuser need a null check first.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    /**
     * Stores whatever string is passed, including null or empty, with no trimming or checks.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * Any int is accepted, negatives included, since no range is enforced here.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the given reference itself, not a copy, so later changes made through the caller's
     * DataBean are also seen through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type: it holds no link to a Mine instance and can be built and filled on its
     * own before being passed to setData.
     */
    public static class DataBean {

        private HyMuserBean hyMuser;
        /**
         * merchantStatus and teacherStatus are raw strings; no set of allowed values is checked,
         * so any string or null is accepted and returned unchanged.
         */
        private String merchantStatus;
        private String teacherStatus;

        public HyMuserBean getHyMuser() {
            return hyMuser;
        }

        /**
         * Replaces the held record reference; passing null clears it, and later getHyMuser calls
         * then return null.
         */
        public void setHyMuser(HyMuserBean hyMuser) {
            this.hyMuser = hyMuser;
        }

        public String getMerchantStatus() {
            return merchantStatus;
        }

        public void setMerchantStatus(String merchantStatus) {
            this.merchantStatus = merchantStatus;
        }

        public String getTeacherStatus() {
            return teacherStatus;
        }

        public void setTeacherStatus(String teacherStatus) {
            this.teacherStatus = teacherStatus;
        }

        /**
         * Flat record type held by DataBean; it shares its simple name with the nested record in
         * MyTeamBean but is a distinct class, so an instance of one cannot be assigned to a
         * variable of the other without copying field by field.
         */
        public static class HyMuserBean {

            /**
             * Fields typed Object accept a value of any reference type, so readers must test with
             * instanceof or cast before use; a wrong cast fails at run time with
             * ClassCastException rather than at compile time.
             */
            private Object searchValue;
            private String createBy;
            private String createTime;
            private String updateBy;
            private String updateTime;
            private String remark;
            /**
             * Typed as the empty ParamsBean declared at the end of this class, which has no
             * fields, so this value is either null or an instance that carries nothing readable.
             */
            private ParamsBean params;
            /**
             * The int fields starting here default to 0 when never set, which reads the same as an
             * explicit zero.
             */
            private int muserId;
            private int jbId;
            private int guardId;
            private int agentId;
            private int power;
            private Object agentarea;
            private Object agentcity;
            private Object department;
            private int tjrId;
            private int pid;
            private String pids;
            private Object name;
            private String tel;
            private Object sex;
            private String lpassword;
            private Object fpassword;
            /**
             * These five fields are double, so they can hold fractional values, unlike the int
             * fields of the same names in MyTeamBean's record; double is binary floating point, so
             * 0.1 + 0.2 evaluates to 0.30000000000000004 and exact equality tests on sums can
             * fail.
             */
            private double price;
            private double jf;
            private double ctp;
            private double kym;
            private double djkym;
            private Object ljjf;
            /**
             * ordernum is an int and so holds only whole numbers up to 2147483647, while
             * orderprice beside it is a double.
             */
            private int ordernum;
            private double orderprice;
            private Object birthday;
            private String nickname;
            private Object avatarurl;
            private Object wxsubscribe;
            /**
             * province, city and area are Object here but String in MyTeamBean's record, so code
             * that reads them as strings from that type cannot be reused unchanged on this one.
             */
            private Object province;
            private Object city;
            private Object area;
            private Object latitude;
            private Object longitude;
            private String registerChannel;
            private Object userinfo;
            private Object cardTime;
            private String hyjbname;
            private String guardname;
            private String agentname;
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
             * teacher here is an Object on the record, separate from the String teacherStatus on
             * DataBean; setting one never changes the other.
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

            /**
             * Each getter below returns its field exactly as stored and each setter overwrites it
             * with no validation, so null, negative or out-of-range values pass straight through.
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

            public int getPower() {
                return power;
            }

            public void setPower(int power) {
                this.power = power;
            }

            public Object getAgentarea() {
                return agentarea;
            }

            public void setAgentarea(Object agentarea) {
                this.agentarea = agentarea;
            }

            public Object getAgentcity() {
                return agentcity;
            }

            public void setAgentcity(Object agentcity) {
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
             * Returns 0.0 when the field was never set, since double fields start at zero.
             */
            public double getPrice() {
                return price;
            }

            /**
             * Accepts negatives, NaN and infinities as well, because no range check is made before
             * storing.
             */
            public void setPrice(double price) {
                this.price = price;
            }

            public double getJf() {
                return jf;
            }

            public void setJf(double jf) {
                this.jf = jf;
            }

            public double getCtp() {
                return ctp;
            }

            public void setCtp(double ctp) {
                this.ctp = ctp;
            }

            public double getKym() {
                return kym;
            }

            public void setKym(double kym) {
                this.kym = kym;
            }

            public double getDjkym() {
                return djkym;
            }

            public void setDjkym(double djkym) {
                this.djkym = djkym;
            }

            public Object getLjjf() {
                return ljjf;
            }

            public void setLjjf(Object ljjf) {
                this.ljjf = ljjf;
            }

            /**
             * Returns 0 when never set, the same value an explicit zero would give.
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

            public Object getProvince() {
                return province;
            }

            public void setProvince(Object province) {
                this.province = province;
            }

            public Object getCity() {
                return city;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public Object getArea() {
                return area;
            }

            public void setArea(Object area) {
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

            /**
             * registerChannel is a plain String with no fixed list of allowed values enforced
             * here.
             */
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

            public String getHyjbname() {
                return hyjbname;
            }

            public void setHyjbname(String hyjbname) {
                this.hyjbname = hyjbname;
            }

            public String getGuardname() {
                return guardname;
            }

            public void setGuardname(String guardname) {
                this.guardname = guardname;
            }

            public String getAgentname() {
                return agentname;
            }

            public void setAgentname(String agentname) {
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

            /**
             * Returns the Object field on this record, which is independent of the merchantStatus
             * string held one level up in DataBean.
             */
            public Object getMerchant() {
                return merchant;
            }

            public void setMerchant(Object merchant) {
                this.merchant = merchant;
            }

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

            public Object getTxsxf() {
                return txsxf;
            }

            /**
             * Being typed Object, this setter takes an Integer, a String or any other reference
             * for the same field, so two instances may hold different runtime types here.
             */
            public void setTxsxf(Object txsxf) {
                this.txsxf = txsxf;
            }

            /**
             * Declares no members, so it only serves as the type of params; fields would have to
             * be added here before any values could be stored in it.
             */
            public static class ParamsBean {
            }
        }
    }
}
