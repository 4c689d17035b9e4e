package com.sytefen.i28days.bean;

/**
 * A bank transfer row of an offline payment: payer name, amount text, time in ms.
 */
public class PData {
    String name;
    String amount;
    /**
     * In ms. DaysApi.doOffLinePay sends rows as JSON, so the field names are the wire keys.
     */
    long time;

    public PData(String name, String amount, long time) {
        this.name = name;
        this.amount = amount;
        this.time = time;
    }
}
