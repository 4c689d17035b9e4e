/*
 * Holds three text fields about a shipment, a serial, a name and a send time, each with a plain
 * getter and setter.
 */
package com.sytefen.i28days.bean;

public class Express {
    String expresssn;
    String expressname;
    /**
     * Kept as raw text; nothing here parses it.
     */
    String sendtime;

    public String getExpresssn() {
        return expresssn;
    }

    public void setExpresssn(String expresssn) {
        this.expresssn = expresssn;
    }

    public String getExpressname() {
        return expressname;
    }

    public void setExpressname(String expressname) {
        this.expressname = expressname;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }
}
