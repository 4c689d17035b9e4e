package com.sytefen.i28days.bean;

/**
 * A message; mid is its id, createtime in ms, isread 1 when read.
 */
public class Message {
    String mid;
    String title;
    String content;
    long createtime;
    /**
     * 1 when read. setIsread is the only setter, so after parsing only the read flag can change.
     */
    int isread;

    public String getMid() {
        return mid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }
}
