package com.sytefen.i28days.bean;

/**
 * A message in full; mtime is a time in ms as text.
 */
public class MessageDetail {
    String title;
    String content;
    /**
     * Text, not a number; parse it before using it as milliseconds.
     */
    String mtime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMtime() {
        return mtime;
    }
}
