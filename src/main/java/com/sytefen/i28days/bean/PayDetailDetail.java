/*
 * Pairs a list of KeyValue items with one PayDetailAction, stored and returned unchanged.
 */
package com.sytefen.i28days.bean;

import java.util.List;

public class PayDetailDetail {
    List<KeyValue> show;
    PayDetailAction action;

    public List<KeyValue> getShow() {
        return show;
    }

    public void setShow(List<KeyValue> show) {
        this.show = show;
    }

    public PayDetailAction getAction() {
        return action;
    }

    public void setAction(PayDetailAction action) {
        this.action = action;
    }
}
