package com.sytefen.i28days.bean;

import java.util.List;

/**
 * Wrapper of a page of salers (Order/getDefaultSaler).
 */
public class Salers {
    /**
     * DaysApi.getDefaultSaler returns this list as is; it may be null.
     */
    List<User> salers;

    public List<User> getSalers() {
        return salers;
    }
}
