/*
 * Read-only view of an order's delivery address: contact, phone, province, city and dist, each as
 * text with getters and no setters.
 */
package com.sytefen.i28days.bean;

/**
 * Delivery address of an order.
 */
public class OrderAddress {
    String contact;
    String phone;
    String province;
    String city;
    String dist;

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDist() {
        return dist;
    }
}
