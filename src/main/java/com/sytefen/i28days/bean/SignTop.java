package com.sytefen.i28days.bean;

/**
 * Top bar colour ("#RRGGBB") and opacity (decimal text).
 */
public class SignTop {
    String color;
    /**
     * Text such as "0.8"; parse it to a float before use.
     */
    String opacity;

    public String getColor() {
        return color;
    }

    public String getOpacity() {
        return opacity;
    }
}
