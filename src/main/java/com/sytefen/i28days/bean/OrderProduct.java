package com.sytefen.i28days.bean;

/**
 * A product line of an order; goodid is a Config good id.
 */
public class OrderProduct {
    int goodid;
    /**
     * price is text while num is an int; parse price before multiplying by num.
     */
    String price;
    int num;

    public int getGoodid() {
        return goodid;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }
}
