package com.sytefen.i28days.bean;

/**
 * A day cell of the sign-in calendar (client side).
 */
public class SignDate {
    /**
     * The day is text, not a number; sign is true when that day is signed.
     */
    String day;
    boolean sign;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
