/*
 * Holds a three-level response structure with no behaviour of its own. The outer object has a
 * message string, an integer code and a DataBean. The DataBean has two strings, an int and a
 * HyMuserBean, and the HyMuserBean has a flat set of user fields plus an empty ParamsBean. Values
 * go in through setters and come out through getters, with nothing validated, converted or copied
 * on the way. No state is shared between instances and no call order is enforced. A new object
 * reports null for every reference field and 0 for every int field until those fields are set.
 */
package com.velrinix.keepcool.bean;

/**
 * Only the implicit no-argument constructor exists, so an instance always starts empty and is
 * filled one field at a time through the setters.
 */
public class Exercise {

    private String msg;
    /**
     * Because code is a primitive int, it reads as 0 both when it was never set and when it was
     * set to 0, so this field alone cannot show whether a value arrived.
     */
    private int code;
    /**
     * Holds a reference, not a copy: setData stores the argument as given and getData returns that
     * same object, so changes made through either reference are seen by both.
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
     * Null is accepted and clears the nested data. Later getData calls then return null, so a
     * chain like getData().getHyMuser() throws NullPointerException unless the caller checks
     * first.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be created on its own as new Exercise.DataBean() without an
     * enclosing Exercise, and it keeps no link back to whichever object holds it.
     */
    public static class DataBean {

        /**
         * afternoon and forenoon are independent strings with no format check, so any value,
         * including empty or null, is stored and returned unchanged.
         */
        private String afternoon;
        private HyMuserBean hyMuser;
        /**
         * sumKym is an int like kym in HyMuserBean, but no code ties the two together, so setting
         * one never updates the other.
         */
        private int sumKym;
        private String forenoon;



        public String getAfternoon() {
            return afternoon;
        }

        public void setAfternoon(String afternoon) {
            this.afternoon = afternoon;
        }

        public HyMuserBean getHyMuser() {
            return hyMuser;
        }

        /**
         * Stores the HyMuserBean reference directly, so one user object passed to several DataBean
         * instances is shared by all of them, and a change through one is visible through the
         * others.
         */
        public void setHyMuser(HyMuserBean hyMuser) {
            this.hyMuser = hyMuser;
        }

        public int getSumKym() {
            return sumKym;
        }

        public void setSumKym(int sumKym) {
            this.sumKym = sumKym;
        }

        public String getForenoon() {
            return forenoon;
        }

        public void setForenoon(String forenoon) {
            this.forenoon = forenoon;
        }

        /**
         * Also static, so it can be built as new Exercise.DataBean.HyMuserBean(). It is a distinct
         * type from any same-named nested class elsewhere, so its instances cannot be assigned
         * across outer classes without copying each field.
         */
        public static class HyMuserBean {

            /**
             * Object-typed fields accept any value, and the getter hands back whatever was stored.
             * A caller must check or cast the runtime type: for example, casting a stored String
             * with (Integer) fails with ClassCastException.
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
            /**
             * The int fields (ctp, djkym, jbId, jf, kym, muserId, ordernum, orderprice, pid,
             * price, tjrId) default to 0 and cannot hold null, unlike the Object and String fields
             * around them.
             */
            private int ctp;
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
             * params stays null until setParams is called. Because ParamsBean declares no fields,
             * a non-null instance carries no data beyond its presence.
             */
            private ParamsBean params;
            private int pid;
            /**
             * pids is a String while pid is an int, and no code relates them, so whoever sets them
             * keeps them consistent.
             */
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
             * The accessors follow a different order from the field list, but each getter and
             * setter pair reads and writes only its own field, so the order has no effect on
             * behaviour.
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

            /**
             * muserId is an int, so a reader cannot use muserId == 0 to tell whether a value was
             * ever assigned.
             */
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

            public int getPrice() {
                return price;
            }

            /**
             * price and orderprice are ints, so any fractional amount must be rounded or truncated
             * by the caller before it is set. This class does no conversion.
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

            /**
             * The int is assigned directly. Negative values and Integer.MAX_VALUE are stored as
             * they are, since no bounds are checked.
             */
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

            /**
             * latitude and longitude are Object rather than numbers, so no range check applies,
             * and a caller needing numeric degrees must convert whatever was stored.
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

            public String getProject() {
                return project;
            }

            public void setProject(String project) {
                this.project = project;
            }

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

            /**
             * notmuserIds is an Object, so whether it holds one id, a collection or a string
             * depends entirely on the value passed to the setter; this getter returns it
             * untouched.
             */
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

            /**
             * Like the other Object setters near the end, this stores the argument as is,
             * including null, and getTxsxf substitutes no default.
             */
            public void setTxsxf(Object txsxf) {
                this.txsxf = txsxf;
            }

            /**
             * Declares no members at all, so every instance is interchangeable, and getParams can
             * only show whether an instance was set, not any content.
             */
            public static class ParamsBean {
            }
        }
    }
}
