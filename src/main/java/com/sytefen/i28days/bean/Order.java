/*
 * Client copy of an order, read through getters, where only status can be changed (by setStatus).
 * status also serves as an index into orderState to get the display name, and user and coupons
 * hold nested beans.
 */
package com.sytefen.i28days.bean;

import java.util.List;

/**
 * An order. status: 1 unpaid, 2 paid, 3 cancelled, 4 shipped, 5 received; createtime in
 * seconds; cuser and prevuser are the saler's and introducer's names ("" when none).
 */
public class Order {
    String id;
    String ordersn;
    String name;
    /**
     * The amount is kept as text, not as a number.
     */
    String sum;
    long createtime;
    /**
     * Values 0 to 5 index orderState, so status 4 reads its fifth entry; any other value throws
     * ArrayIndexOutOfBoundsException at lookup.
     */
    int status;
    int type;
    String _type;
    User user;
    String sourceuser;
    String cuser;
    String prevuser;
    List<Coupon> coupons;

    public String getId() {
        return id;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getName() {
        return name;
    }

    public String getSum() {
        return sum;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public String get_type() {
        return _type;
    }

    public User getUser() {
        return user;
    }

    public String getSourceuser() {
        return sourceuser;
    }

    public String getCuser() {
        return cuser;
    }

    public String getPrevuser() {
        return prevuser;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    /** Status names, indexed by status. */
    public static String[] orderState = {"", "待付款", "已付款", "已取消", "已发货", "已收货"};
}
