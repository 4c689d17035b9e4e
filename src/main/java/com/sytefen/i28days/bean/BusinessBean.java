package com.sytefen.i28days.bean;

/**
 * Wrapper of the current user's store (User/getBusinessData).
 */
public class BusinessBean {
    /**
     * Null when the answer carries no business.
     */
    Business business;

    public Business getBusiness() {
        return business;
    }
}
