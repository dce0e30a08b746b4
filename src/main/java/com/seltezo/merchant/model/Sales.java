/*
 * Mutable record of one sale, mapped from JSON by Gson with each field bound to an explicit key,
 * carrying its id, date, number, store and customer details, amount and status as strings.
 */
package com.seltezo.merchant.model;

import com.google.gson.annotations.SerializedName;

public class Sales {
    @SerializedName("sales_id")
    private String sales_id;
    /**
     * Kept as received text; no date parsing or format check happens here.
     */
    @SerializedName("sales_date")
    private String sales_date;
    @SerializedName("sales_no")
    private String sales_no;
    @SerializedName("store_name")
    private String store_name;
    @SerializedName("cust_name")
    private String cust_name;
    /**
     * The amount is a string, so arithmetic or display formatting such as gro.currency_me must
     * parse it first, which fails on non-numeric text.
     */
    @SerializedName("sales_amount")
    private String sales_amount;
    /**
     * Any status text is accepted without checking it against a fixed set.
     */
    @SerializedName("sales_status")
    private String sales_status;
    @SerializedName("cust_email")
    private String cust_email;
    @SerializedName("cust_phone")
    private String cust_phone;

    public String getSales_id() {
        return sales_id;
    }

    public void setSales_id(String sales_id) {
        this.sales_id = sales_id;
    }

    public String getSales_date() {
        return sales_date;
    }

    public void setSales_date(String sales_date) {
        this.sales_date = sales_date;
    }

    public String getSales_no() {
        return sales_no;
    }

    public void setSales_no(String sales_no) {
        this.sales_no = sales_no;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getSales_amount() {
        return sales_amount;
    }

    public void setSales_amount(String sales_amount) {
        this.sales_amount = sales_amount;
    }

    public String getSales_status() {
        return sales_status;
    }

    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    public String getCust_email() {
        return cust_email;
    }

    public void setCust_email(String cust_email) {
        this.cust_email = cust_email;
    }

    public String getCust_phone() {
        return cust_phone;
    }

    public void setCust_phone(String cust_phone) {
        this.cust_phone = cust_phone;
    }
}
