package com.sytefen.i28days.bean;

import java.util.List;

/**
 * Sign-in month: start_time and end_time in seconds, number_days the signed days of month
 * as text, texts and an image.
 */
public class SignResult {
    /**
     * Seconds; multiply by 1000 for ms.
     */
    long start_time;
    long end_time;
    /**
     * Days as text, e.g. "5"; compare them as strings or parse them before matching calendar days.
     */
    List<String> number_days;
    String text1;
    String text2;
    String explain;
    String img;

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public List<String> getNumber_days() {
        return number_days;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getExplain() {
        return explain;
    }

    public String getImg() {
        return img;
    }
}
