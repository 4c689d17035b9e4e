package com.sytefen.i28days.bean;

/**
 * A coupon applied to an order.
 */
public class Coupon {
    String name;

    public String getName() {
        return name;
    }
}
