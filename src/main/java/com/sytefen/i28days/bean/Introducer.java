/*
 * Wraps a single User in the introducer field.
 */
package com.sytefen.i28days.bean;

public class Introducer {
    User introducer;

    public User getIntroducer() {
        return introducer;
    }

    public void setIntroducer(User introducer) {
        this.introducer = introducer;
    }
}
