/*
 * Collects the data for placing an order: six User roles, the chosen Config.CasesB, a list of
 * MyGood rows and a total price. Each has a getter and setter, and toString prints every field.
 */
package com.sytefen.i28days.bean;

import java.util.List;

public class PlaceOrder {
    User user;
    /**
     * The field name is capitalised; getBuyer and setBuyer read and write it, and toString prints
     * it as "Buyer".
     */
    User Buyer;
    User introducer;
    User saler;
    List<MyGood> goods;
    User trueuser;
    User loginuser;
    Config.CasesB casesB;
    /**
     * A boxed Float, so it stays null until setSumPrice is called, and unboxing it earlier throws
     * NullPointerException.
     */
    Float sumPrice;

    public Config.CasesB getCasesB() {
        return casesB;
    }

    public void setCasesB(Config.CasesB casesB) {
        this.casesB = casesB;
    }

    public Float getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(Float sumPrice) {
        this.sumPrice = sumPrice;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getBuyer() {
        return Buyer;
    }

    public void setBuyer(User buyer) {
        Buyer = buyer;
    }

    public User getIntroducer() {
        return introducer;
    }

    public void setIntroducer(User introducer) {
        this.introducer = introducer;
    }

    public User getSaler() {
        return saler;
    }

    public void setSaler(User saler) {
        this.saler = saler;
    }

    public List<MyGood> getGoods() {
        return goods;
    }

    public void setGoods(List<MyGood> goods) {
        this.goods = goods;
    }

    public User getTrueuser() {
        return trueuser;
    }

    public void setTrueuser(User trueuser) {
        this.trueuser = trueuser;
    }

    public User getLoginuser() {
        return loginuser;
    }

    public void setLoginuser(User loginuser) {
        this.loginuser = loginuser;
    }

    /**
     * casesB is printed first, not in declaration order.
     */
    @Override
    public String toString() {
        return "PlaceOrder{" +
                "casesB=" + casesB +
                ", user=" + user +
                ", Buyer=" + Buyer +
                ", introducer=" + introducer +
                ", saler=" + saler +
                ", goods=" + goods +
                ", trueuser=" + trueuser +
                ", loginuser=" + loginuser +
                ", sumPrice=" + sumPrice +
                '}';
    }
}
