package com.sytefen.i28days.bean;

import java.util.List;

/**
 * Wrapper of a page of users (User/search, User/memberSearch).
 */
public class Users {
    /**
     * search and memberSearch pass this list on as is; it may be null.
     */
    List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
