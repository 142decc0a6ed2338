/*
 * Holds a cash-back amount and its deadline date, both as strings, exposed only through getters.
 */
package com.woyaou.bean;

/**
 * 返现金额，deadline_date为yyyy-MM-dd
 */
public class CashBackBean {
    private String amount;
    private String deadline_date;

    public String getAmount() {
        return amount;
    }

    public String getDeadline_date() {
        return deadline_date;
    }
}
