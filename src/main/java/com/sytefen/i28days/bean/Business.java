/*
 * Plain data holder with a getter and setter for each field. Every field is boxed or a String, so
 * any of them may be null when the store data leaves it out.
 */
package com.sytefen.i28days.bean;

/**
 * A store (business) of a user; the entity that BusinessDao stores, keyed by the user's uid.
 */
public class Business {
    /**
     * Boxed Long, so it can be null; unboxing a null uid into a long throws.
     */
    Long uid;
    String bname;
    String phone;
    String province;
    String city;
    /**
     * Province, city and district are separate text fields, with address holding the rest of the
     * location.
     */
    String dist;
    String address;
    /**
     * Latitude and longitude are boxed Doubles; check each for null before using it as a number.
     */
    Double lat;
    Double lng;
    /**
     * Charges are kept as text, not a number, so parse them before doing any arithmetic.
     */
    String charges;
    /**
     * Three fixed photo slots instead of a list; each is a String and any may be null.
     */
    String photo1;
    String photo2;
    String photo3;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getCharges() {
        return charges;
    }

    public void setCharges(String charges) {
        this.charges = charges;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }
}
