/*
 * Holds a User, a SignTop and a set of text fields named for backgrounds, button images for
 * several states, cue texts, signed and credit values, and an exchange URL. Every field has a
 * getter and setter and there is no other logic.
 */
package com.sytefen.i28days.bean;

public class SignStyle {
    /**
     * All fields are package-private, so classes in this package can reach them without the
     * accessors.
     */
    User user;
    SignTop bg_top;
    String bottom_cue;
    String bg;
    String model_cue;
    /**
     * The accessor names copy this spelling, for example getButtom_cash_bg, so callers must use it
     * as written.
     */
    String buttom_cash_bg;
    String buttom_sign_bg;
    String buttom_signed_bg;
    String buttom_wait_bg;
    String bg_logo;
    /**
     * Both value fields are stored as text, so a caller must parse them before using them as
     * numbers.
     */
    String signed_val;
    String credit_val;
    /**
     * Stored as given, with no format check.
     */
    String exchange_url;

    public String getExchange_url() {
        return exchange_url;
    }

    public void setExchange_url(String exchange_url) {
        this.exchange_url = exchange_url;
    }

    public String getCredit_val() {
        return credit_val;
    }

    public void setCredit_val(String credit_val) {
        this.credit_val = credit_val;
    }

    public String getBg_logo() {
        return bg_logo;
    }

    public void setBg_logo(String bg_logo) {
        this.bg_logo = bg_logo;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getSigned_val() {
        return signed_val;
    }

    public void setSigned_val(String signed_val) {
        this.signed_val = signed_val;
    }

    public SignTop getBg_top() {
        return bg_top;
    }

    public void setBg_top(SignTop bg_top) {
        this.bg_top = bg_top;
    }

    public String getBottom_cue() {
        return bottom_cue;
    }

    public void setBottom_cue(String bottom_cue) {
        this.bottom_cue = bottom_cue;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getModel_cue() {
        return model_cue;
    }

    public void setModel_cue(String model_cue) {
        this.model_cue = model_cue;
    }

    public String getButtom_cash_bg() {
        return buttom_cash_bg;
    }

    public void setButtom_cash_bg(String buttom_cash_bg) {
        this.buttom_cash_bg = buttom_cash_bg;
    }

    public String getButtom_sign_bg() {
        return buttom_sign_bg;
    }

    public void setButtom_sign_bg(String buttom_sign_bg) {
        this.buttom_sign_bg = buttom_sign_bg;
    }

    public String getButtom_signed_bg() {
        return buttom_signed_bg;
    }

    public void setButtom_signed_bg(String buttom_signed_bg) {
        this.buttom_signed_bg = buttom_signed_bg;
    }

    public String getButtom_wait_bg() {
        return buttom_wait_bg;
    }

    public void setButtom_wait_bg(String buttom_wait_bg) {
        this.buttom_wait_bg = buttom_wait_bg;
    }
}
