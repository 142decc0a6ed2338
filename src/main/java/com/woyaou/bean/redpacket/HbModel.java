/*
 * Holds a red-packet template; cut_price is a double here, while HbUser keeps it as a string.
 */
package com.woyaou.bean.redpacket;

/**
 * 新人红包模板
 */
public class HbModel {
    private String product_type;
    private double cut_price;
    private String hb_name;

    public String getProduct_type() {
        return product_type;
    }

    public double getCut_price() {
        return cut_price;
    }

    public String getHb_name() {
        return hb_name;
    }
}
