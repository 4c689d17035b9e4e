/*
 * Wraps one User as saler, with a getter, setter and a toString that prints it.
 */
package com.sytefen.i28days.bean;

public class Saler {
    User saler;

    public User getSaler() {
        return saler;
    }

    public void setSaler(User saler) {
        this.saler = saler;
    }

    @Override
    public String toString() {
        return "Saler{" +
                "saler=" + saler +
                '}';
    }
}
