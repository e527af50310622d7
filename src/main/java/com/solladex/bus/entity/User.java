/*
 * User profile bean, implementing IItem and ITyper, with account, profile, counter, location and
 * sign-in fields behind get/set pairs. Identity rests on uuid alone: equals and hashCode ignore
 * every other field, so two objects with equal uuids are equal and hash alike. Boxed fields
 * without a default, such as type and praise, pass through null-to-zero getters, while score and
 * the zero-initialized counters are returned boxed exactly as stored.
 */
package com.solladex.bus.entity;

import com.solladex.base.IItem;
import com.solladex.bus.data.ITyper;

public class User implements IItem, ITyper {

    /**
     * Sole key for equals and hashCode; changing it while the object is in a HashSet or used as a
     * HashMap key leaves it unreachable there.
     */
    private String uuid;
    private String phone;
    private String password;
    private String nickName;
    /**
     * type is stored as Integer with no default, but its accessors take and return int, so an
     * unset type reads as 0.
     */
    private Integer type;
    private String saying;
    /**
     * Primitive long, so an unset value reads 0; the record entities use a boxed Long instead.
     */
    private long createTime;
    private long registTime;
    /**
     * Boxed with no default and returned unchanged, so getScore gives null until set, and unboxing
     * that into an int throws NullPointerException.
     */
    private Integer score;
    private String honour;
    /**
     * praise, collect, leaveword and share are stored boxed with no default, yet read and written
     * as int, so an unset one reads as 0.
     */
    private Integer praise;
    private Integer collect;
    private Integer leaveword;
    private Integer share;
    private String sex;
    private String location = "";
    /**
     * Coordinates are kept as text, defaulting to "0.0", with no numeric check in the setters.
     */
    private String latitude = "0.0";
    private String longitude = "0.0";
    /**
     * These counters start at 0, but their setters take Integer, so setUploadNum(null) and the
     * like can still make a getter return null.
     */
    private Integer uploadNum = 0;
    private Integer subscribeNum = 0;
    private Integer fansNum = 0;
    private Integer state = 0;
    private String pushChannelId = "";
    private String thirdId = "";
    private String headerImg;
    private Integer exp = 0;
    private Integer coin = 0;
    /**
     * Primitive long, 0 until setSignInTime is called.
     */
    private long signInTime;
    private Integer signRepeat = 0;
    private Integer recommond = 0;
    /**
     * Starts false, but the setter takes a Boolean, so null can be stored and returned.
     */
    private Boolean currentUserSubscribe = false;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getRegistTime() {
        return registTime;
    }

    public void setRegistTime(long registTime) {
        this.registTime = registTime;
    }

    public String getSaying() {
        return saying;
    }

    public void setSaying(String saying) {
        this.saying = saying;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getHonour() {
        return honour;
    }

    public void setHonour(String honour) {
        this.honour = honour;
    }

    /**
     * Example: a new User never given setPraise returns 0 here, while the field itself is still
     * null.
     */
    public int getPraise() {
        return praise == null ? 0 : praise;
    }

    /**
     * The int argument is autoboxed, so after this call praise is never null.
     */
    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getCollect() {
        return collect == null ? 0 : collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getLeaveword() {
        return leaveword == null ? 0 : leaveword;
    }

    public void setLeaveword(int leaveword) {
        this.leaveword = leaveword;
    }

    public int getShare() {
        return share == null ? 0 : share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the boxed value as stored, with no null-to-zero step as in getPraise.
     */
    public Integer getUploadNum() {
        return uploadNum;
    }

    public void setUploadNum(Integer uploadNum) {
        this.uploadNum = uploadNum;
    }

    public Integer getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(Integer subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public Integer getFansNum() {
        return fansNum;
    }

    public void setFansNum(Integer fansNum) {
        this.fansNum = fansNum;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal without checking any field.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // instanceof admits subclasses too, so a subclass instance with the same uuid compares
        // equal.
        if (!(obj instanceof User))
            return false;
        User other = (User) obj;
        // Two null uuids compare equal; a null uuid on one side only compares unequal.
        if (this.uuid == null ? other.uuid != null : !this.uuid.equals(other.uuid))
            return false;
        return true;
    }

    /**
     * Follows equals: the uuid alone.
     */
    @Override
    public int hashCode() {
        // A null uuid hashes to 0, matching equals treating two null uuids as one identity.
        return uuid == null ? 0 : uuid.hashCode();
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Changing the uuid changes equality and the hash code; see the uuid field.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getPushChannelId() {
        return pushChannelId;
    }

    public void setPushChannelId(String pushchannelId) {
        this.pushChannelId = pushchannelId;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public Integer getExp() {
        return exp;
    }

    public void setExp(Integer exp) {
        this.exp = exp;
    }

    public Integer getCoin() {
        return coin;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public long getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(long signInTime) {
        this.signInTime = signInTime;
    }

    public Integer getSignRepeat() {
        return signRepeat;
    }

    public void setSignRepeat(Integer signRepeat) {
        this.signRepeat = signRepeat;
    }

    public int getType() {
        return type == null ? 0 : type;
    }

    /**
     * Autoboxes the int, so after any call type is non-null and getType returns it directly.
     */
    public void setType(int type) {
        this.type = type;
    }

    public Integer getRecommond() {
        return recommond;
    }

    public void setRecommond(Integer recommond) {
        this.recommond = recommond;
    }

    /**
     * Returns the boxed value, which is null only if null was passed to the setter.
     */
    public Boolean getCurrentUserSubscribe() {
        return currentUserSubscribe;
    }

    public void setCurrentUserSubscribe(Boolean currentUserSubscribe) {
        this.currentUserSubscribe = currentUserSubscribe;
    }

    /**
     * Lists the fields in a fixed order. createTime and the password are not included.
     */
    @Override
    public String toString() {
        // Fields are printed raw, not through getters: a User never given a type prints type=null
        // even though getType returns 0.
        return "User [uuid=" + uuid + ", phone=" + phone
                + ", nickName=" + nickName + ", type=" + type
                + ", saying=" + saying + ", registTime=" + registTime
                + ", score=" + score + ", honour=" + honour + ", praise="
                + praise + ", collect=" + collect + ", leaveword=" + leaveword
                + ", share=" + share + ", sex=" + sex + ", location="
                + location + ", latitude=" + latitude + ", longitude="
                + longitude + ", uploadNum=" + uploadNum + ", subscribeNum="
                + subscribeNum + ", fansNum=" + fansNum + ", state=" + state
                + ", pushChannelId=" + pushChannelId + ", thirdId=" + thirdId
                + ", headerImg=" + headerImg + ", exp=" + exp + ", coin="
                + coin + ", signInTime=" + signInTime + ", signRepeat="
                + signRepeat + ", recommond=" + recommond + ", currentUserSubscribe=" + currentUserSubscribe
                + "]";
    }

}
