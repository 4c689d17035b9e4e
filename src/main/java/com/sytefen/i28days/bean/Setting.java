/*
 * Row model for a settings list with a label, an optional excerpt and an isMargin flag. Four
 * constructors each set a different subset of these.
 */
package com.sytefen.i28days.bean;

public class Setting {
    /**
     * Excerpt stays null and isMargin false when only a label is given.
     */
    public Setting(String label) {
        this.label = label;
    }

    public Setting(String label, String excerpt) {
        this.label = label;
        this.excerpt = excerpt;
    }

    /**
     * The only constructor that sets all three fields from its arguments.
     */
    public Setting(String label, String excerpt, boolean isMargin) {
        this.label = label;
        this.excerpt = excerpt;
        this.isMargin = isMargin;
    }

    public Setting(String label, boolean isMargin) {
        this.label = label;
        this.excerpt = excerpt;
        this.isMargin = isMargin;
    }

    private String label;
    private String excerpt;
    private boolean isMargin;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public boolean isMargin() {
        return isMargin;
    }

    public void setMargin(boolean margin) {
        isMargin = margin;
    }
}
