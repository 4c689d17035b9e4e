/*
 * An order awaiting reconciliation, shown in a selectable list; every field is read-only except
 * check, which the screen toggles to select the order.
 */
package com.sytefen.i28days.bean;

/**
 * An order waiting for reconciliation; createtime in seconds. check is the client-side
 * selection.
 */
public class PayOrder {
    String id;
    String name;
    /**
     * sum is a float here, unlike the text sum of Order.
     */
    float sum;
    int credits;
    String realname;
    String mobile;
    long createtime;
    String prevuser;
    String saleuser;
    String bname;
    boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getSum() {
        return sum;
    }

    public int getCredits() {
        return credits;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getPrevuser() {
        return prevuser;
    }

    public String getSaleuser() {
        return saleuser;
    }

    public String getBname() {
        return bname;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Gson writes every non-transient field, so when DaysApi.doPay serializes the list, check goes
     * to the server with the rest.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
