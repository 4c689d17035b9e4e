package com.sytefen.i28days.bean;

/**
 * A sign-in advert: form 1 video (auto 1 plays at once), other forms an image (bg); url is
 * the video or the link.
 */
public class SignAdvert {
    int form;
    /**
     * Read only when form is 1. For an image, bg is the picture and url the link.
     */
    int auto;
    String url;
    String bg;
    String title;

    public int getForm() {
        return form;
    }

    public int getAuto() {
        return auto;
    }

    public String getUrl() {
        return url;
    }

    public String getBg() {
        return bg;
    }

    public String getTitle() {
        return title;
    }
}
