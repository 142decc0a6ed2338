/*
 * Holds an available red packet. product_type, cut_price and hb_name are all strings, filled by
 * Gson.
 */
package com.woyaou.bean.redpacket;

/**
 * 已登录用户可用的红包
 */
public class HbUser {
    private String product_type;
    private String cut_price;
    private String hb_name;

    public String getProduct_type() {
        return product_type;
    }

    public String getCut_price() {
        return cut_price;
    }

    public String getHb_name() {
        return hb_name;
    }
}
