/*
 * Data holder that pairs a User with a source Business and a credit count, through getters and
 * setters and a toString that prints all three.
 */
package com.sytefen.i28days.bean;

public class Buyer {
    User user;
    Business sourceBusiness;
    /**
     * A primitive, so it reads 0 until set.
     */
    int activatableCredits;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Business getSourceBusiness() {
        return sourceBusiness;
    }

    public void setSourceBusiness(Business sourceBusiness) {
        this.sourceBusiness = sourceBusiness;
    }

    public int getActivatableCredits() {
        return activatableCredits;
    }

    public void setActivatableCredits(int activatableCredits) {
        this.activatableCredits = activatableCredits;
    }

    /**
     * Nested objects print through their own toString, and null ones print as "null".
     */
    @Override
    public String toString() {
        return "Buyer{" +
                "user=" + user +
                ", sourceBusiness=" + sourceBusiness +
                ", activatableCredits=" + activatableCredits +
                '}';
    }
}
