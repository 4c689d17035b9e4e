/*
 * Holds a User, a flat list of KeyValue pairs, a nested list of KeyValue lists and a list of
 * PayDetailDetail entries, each with a getter and setter.
 */
package com.sytefen.i28days.bean;

import java.util.List;

public class PayDetail {
    User user;
    List<KeyValue> pay;
    /**
     * Each inner list is a separate group of KeyValue pairs.
     */
    List<List<KeyValue>> paydetail;
    List<PayDetailDetail> detail;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<KeyValue> getPay() {
        return pay;
    }

    public void setPay(List<KeyValue> pay) {
        this.pay = pay;
    }

    public List<List<KeyValue>> getPaydetail() {
        return paydetail;
    }

    public void setPaydetail(List<List<KeyValue>> paydetail) {
        this.paydetail = paydetail;
    }

    public List<PayDetailDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<PayDetailDetail> detail) {
        this.detail = detail;
    }
}
