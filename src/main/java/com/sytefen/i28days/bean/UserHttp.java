package com.sytefen.i28days.bean;

/**
 * Wrapper of a buyer (Order/getBuyer); the user carries its sourceBusiness and introducer.
 */
public class UserHttp {
    /**
     * Order/getBuyer hands out only this user; it is null if the answer lacks it.
     */
    User user;

    public User getUser() {
        return user;
    }
}
