package com.sytefen.i28days.bean;

import java.util.List;

/**
 * Wrapper of a page of messages; size is their count (logged only). uid is set by the
 * client to the user they were fetched for.
 */
public class Messages {
    List<Message> data;
    int size;
    /**
     * Not part of the parsed page, so it stays null until the client sets it.
     */
    Long uid;

    public List<Message> getData() {
        return data;
    }

    public int getSize() {
        return size;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
