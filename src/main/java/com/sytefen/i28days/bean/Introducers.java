/*
 * Wraps a list of User objects; the list is stored and returned as the same reference.
 */
package com.sytefen.i28days.bean;

import java.util.List;

public class Introducers {
    List<User> introducers;

    public List<User> getIntroducers() {
        return introducers;
    }

    public void setIntroducers(List<User> introducers) {
        this.introducers = introducers;
    }
}
