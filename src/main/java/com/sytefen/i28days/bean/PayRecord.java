/*
 * Record of one payment, kept as text fields plus an integer candelete. Two helpers turn text into
 * resource ids for display: getPayIcon reads paytypename and getStatusColor reads status.
 */
package com.sytefen.i28days.bean;

import com.sytefen.i28days.R;

public class PayRecord {
    private String id;
    private String createtime;
    private String typename;
    private String status;
    private int candelete;
    private String price;
    private String paytypename;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCandelete() {
        return candelete;
    }

    public void setCandelete(int candelete) {
        this.candelete = candelete;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPaytypename() {
        return paytypename;
    }

    public void setPaytypename(String paytypename) {
        this.paytypename = paytypename;
    }

    /**
     * Exact match on three pay type names (WeChat Pay, Alipay, UnionPay). Any other value, null
     * included, falls back to list_img_smallchange. For example, "支付宝支付" gives list_img_alipay.
     */
    public int getPayIcon() {
        return "微信支付".equals(paytypename) ? R.mipmap.list_img_wechatpay : "支付宝支付".equals(paytypename) ? R.mipmap.list_img_alipay : "银联支付".equals(paytypename) ? R.mipmap.list_img_unionpay : R.mipmap.list_img_smallchange;
    }

    /**
     * Only the exact text "未付款" (unpaid) gives app_red, and every other status, null included,
     * gives black. The result is a colour resource id, not a colour value.
     */
    public int getStatusColor() {
        return "未付款".equals(status) ? R.color.app_red : R.color.black;
    }
}
