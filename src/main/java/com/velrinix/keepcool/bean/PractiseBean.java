/*
 * Holds a result as plain mutable state. An int code and a msg string sit at the top, and the
 * payload is a nested DataBean, which in turn owns one user record (HyMuserBean) and a list of
 * HyExercise entries. None of the classes contains logic: every method either returns a field or
 * overwrites it, so whatever fills or reads these objects must do all checking itself. The nested
 * classes are static, so each can be constructed without an enclosing instance. Getters hand back
 * the stored references directly, so the list and nested beans are shared with every holder, not
 * copied.
 */
package com.velrinix.keepcool.bean;

import java.util.ArrayList;

public class PractiseBean {

    /**
     * Defaults to 0 when never set, so a reader cannot tell an unset code from one that was
     * explicitly set to 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers chaining through getData() must check for null
     * before reading any nested value.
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
     * Replaces the whole payload reference. The previously held DataBean is not changed, and
     * anyone still holding it keeps seeing its old contents.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the float totals, two time-of-day strings, the user record and the exercise list. It
     * keeps references to the nested beans rather than copies, so a change made through
     * getHyMuser() or getHyExerciseList() is seen by every holder of this DataBean.
     */
    public static class DataBean {

        /**
         * The float totals start at 0.0f and keep only about seven significant digits. For
         * example, a value of 12345678.9 is stored as 12345679, because floats between 2^23 and
         * 2^24 are spaced 1 apart.
         */
        private float allProduceKym;
        /**
         * Held as text while the other fields with the same suffix are floats, so a caller adding
         * or comparing it with them must parse it first and handle text that is not a number.
         */
        private String awardKym;
        private float allBurningKym;
        /**
         * The forenoon and afternoon strings are stored exactly as given. No format, range or
         * ordering between the two is checked here.
         */
        private String afternoon;
        private float kym;
        private String forenoon;
        private HyMuserBean hyMuser;
        /**
         * Declared as the concrete ArrayList type, so the setter accepts only an ArrayList, not
         * any List. It stays null until set, which callers must handle before iterating.
         */
        private ArrayList<HyExercise> hyExerciseList;
        /**
         * Nothing here relates surplusKym to allProduceKym or allBurningKym. Each is stored as
         * given, so the three can disagree if they are set separately.
         */
        private float surplusKym;

        public float getSurplusKym() {
            return surplusKym;
        }

        public void setSurplusKym(float surplusKym) {
            this.surplusKym = surplusKym;
        }

        /**
         * Returns the stored list itself. Adding to or removing from the result changes this
         * bean's contents as well.
         */
        public ArrayList<HyExercise> getHyExerciseList() {
            return hyExerciseList;
        }

        /**
         * Stores the caller's list reference without copying. Later changes the caller makes to
         * that list show up here, and passing null clears the field.
         */
        public void setHyExerciseList(ArrayList<HyExercise> hyExerciseList) {
            this.hyExerciseList = hyExerciseList;
        }

        public float getAllBurningKym() {
            return allBurningKym;
        }

        public void setAllBurningKym(float allBurningKym) {
            this.allBurningKym = allBurningKym;
        }

        public float getAllProduceKym() {
            return allProduceKym;
        }

        public void setAllProduceKym(float allProduceKym) {
            this.allProduceKym = allProduceKym;
        }

        public float getKym() {
            return kym;
        }

        public void setKym(float kym) {
            this.kym = kym;
        }

        public String getAfternoon() {
            return afternoon;
        }

        public void setAfternoon(String afternoon) {
            this.afternoon = afternoon;
        }

        public String getAwardKym() {
            return awardKym;
        }

        public void setAwardKym(String awardKym) {
            this.awardKym = awardKym;
        }

        public String getForenoon() {
            return forenoon;
        }

        public void setForenoon(String forenoon) {
            this.forenoon = forenoon;
        }

        public HyMuserBean getHyMuser() {
            return hyMuser;
        }

        /**
         * Replaces only the reference to the user record. The exercise list and totals on this
         * DataBean are left untouched.
         */
        public void setHyMuser(HyMuserBean hyMuser) {
            this.hyMuser = hyMuser;
        }

        /**
         * Mixes String, int, float and Object fields. The primitive ones read back as 0 or 0.0f
         * when never set, while the reference ones read back as null.
         */
        public static class HyMuserBean {

            /**
             * Separate from DataBean's own kym field. Setting one never changes the other, so the
             * two values can differ.
             */
            private float kym;
            /**
             * This field and the other Object-typed fields accept any value at all. A reader must
             * check the runtime type with instanceof before casting, or a ClassCastException
             * follows.
             */
            private Object searchValue;
            private String createBy;
            private String createTime;
            private String updateBy;
            private String updateTime;
            private String remark;
            /**
             * Null until set. Even when set, ParamsBean carries no state, so it can only be tested
             * for presence.
             */
            private ParamsBean params;
            /**
             * Id fields are ints that start at 0, so an unset id reads the same as an id
             * explicitly set to 0.
             */
            private int muserId;
            private int jbId;
            private Object department;
            private int tjrId;
            private int pid;
            /**
             * Kept as a String alongside the int pid. No link between the two is enforced, and
             * each is set independently.
             */
            private String pids;
            private Object name;
            private String tel;
            private Object sex;
            /**
             * Typed String, while fpassword below is typed Object, so only this one can be read
             * without a cast.
             */
            private String lpassword;
            private Object fpassword;
            /**
             * The price and count fields are ints, so they hold whole numbers only. Arithmetic on
             * them past 2,147,483,647 wraps to negative values.
             */
            private int price;
            private int jf;
            private int ctp;
            private int djkym;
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
            /**
             * Latitude and longitude are Object, so numeric use needs a type check and a cast or a
             * parse. A Double and a String would both be accepted here.
             */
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

            public float getKym() {
                return kym;
            }

            public void setKym(float kym) {
                this.kym = kym;
            }

            /**
             * Returns whatever was stored, with its runtime type intact. Null comes back when the
             * field was never set.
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

            /**
             * Stored as text, so leading zeros and a leading plus sign survive, which they would
             * not if the value were held in an int.
             */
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
             * Returns the stored String unchanged. No masking or transformation happens in this
             * class.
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

            /**
             * This getter and the Object getters below all return the raw stored object. Equality
             * and formatting depend on whatever type was placed there.
             */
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
             * Declares no fields or methods, so every instance is interchangeable and holds no
             * data.
             */
            public static class ParamsBean {
            }
        }

        /**
         * Five independent fields with no checks between them. An entry with an id but null title,
         * url or image is accepted as is.
         */
        public static class HyExercise {

            /**
             * Starts at 0 when unset, so code using this id as a key sees every unset entry under
             * the same key, 0.
             */
            private int exerciseId;
            /**
             * The url and img strings are not validated as addresses. Empty text, null and
             * malformed values are all stored unchanged.
             */
            private String url;
            private String title;
            private String subTitle;
            private String img;

            public int getExerciseId() {
                return exerciseId;
            }

            public void setExerciseId(int exerciseId) {
                this.exerciseId = exerciseId;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * The title and subTitle getters return the stored text directly. Null is possible
             * when a setter was never called.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getImg() {
                return img;
            }

            /**
             * Overwrites the previous image string. Passing null clears it, and nothing in this
             * class reacts to the change.
             */
            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
