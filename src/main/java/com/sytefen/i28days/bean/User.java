package com.sytefen.i28days.bean;

/**
 * A user (customer, staff or boss). The first eight fields are the columns UserDao stores;
 * the rest come only from the server (a buyer's source store and introducer; the payment
 * fields when the user stands in PayDetail.user) and are not kept in the table.
 */
public class User {
    /**
     * A Long, so it is null until known; compare with equals, not ==.
     */
    Long uid;
    String realname;
    String mobile;
    String avatar;
    Integer agreement;
    /**
     * An Integer that may be null; unboxing it straight into an int throws.
     */
    Integer group;
    String groupName;
    Integer type;
    /**
     * The fields from here on have getters only, since they come only from parsing and UserDao
     * does not save them.
     */
    Business sourceBusiness;
    User introducer;
    /**
     * Separate from groupName above; this one is filled from the payment answers.
     */
    String groupname;
    String paynum;
    /**
     * Text here, unlike the long createtime of other beans.
     */
    String createtime;
    String status;
    /**
     * Text; parse it before arithmetic.
     */
    String price;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getAgreement() {
        return agreement;
    }

    public void setAgreement(Integer agreement) {
        this.agreement = agreement;
    }

    public Integer getGroup() {
        return group;
    }

    public void setGroup(Integer group) {
        this.group = group;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Business getSourceBusiness() {
        return sourceBusiness;
    }

    public User getIntroducer() {
        return introducer;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getPaynum() {
        return paynum;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    /** type 是用户类别（1 顾客，2 员工，3 店主）；由存表的 type 得出，重启后读回也一样。 */
    public boolean isBoss() {
        return type != null && type == 3;
    }
}
