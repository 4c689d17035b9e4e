package com.sytefen.i28days.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A remark on a member card; top 1 is important, useresee 1 seen by the store; createtime in ms.
 */
public class Remark implements Serializable {
    /**
     * The class is Serializable, so every field, including the photos list, must stay
     * serializable.
     */
    String id;
    String remark;
    String realname;
    int top;
    int useresee;
    long createtime;
    /**
     * Null when a remark has no photos. DaysApi.addRemark sends at most four.
     */
    List<String> photos;

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getRealname() {
        return realname;
    }

    public int getTop() {
        return top;
    }

    public int getUseresee() {
        return useresee;
    }

    public long getCreatetime() {
        return createtime;
    }

    public List<String> getPhotos() {
        return photos;
    }
}
