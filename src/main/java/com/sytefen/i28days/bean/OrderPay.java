package com.sytefen.i28days.bean;

/**
 * The payment of an order; id is the payment id for Pay/getPayDetail (null when unpaid).
 */
public class OrderPay {
    /**
     * Null when the order is unpaid; check it before calling Pay/getPayDetail.
     */
    String id;

    public String getId() {
        return id;
    }
}
