/*
 * Mutable record of a merchant account and its store, with every attribute held as a String and
 * passed in and out through getters and setters that perform no checks. Numeric, geographic and
 * identifier values need parsing where they are used, and related fields agree only if callers set
 * them together.
 */
package com.seltezo.merchant.model;

public class Merchant {
    /**
     * Amounts such as minimum_transaction and km_price stay as text; for example
     * gro.currency_me("15000", "USD") turns one into "USD 15,000" under a locale that groups with
     * commas.
     */
    private String merchant_id, merchant_name, merchant_email, merchant_no_hp, merchant_password, store_name, store_market_id,
            store_market_name, store_address, store_long, store_lat, minimum_transaction, store_delivery_type_id, store_photo, km_price;

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getMerchant_email() {
        return merchant_email;
    }

    public void setMerchant_email(String merchant_email) {
        this.merchant_email = merchant_email;
    }

    public String getMerchant_no_hp() {
        return merchant_no_hp;
    }

    public void setMerchant_no_hp(String merchant_no_hp) {
        this.merchant_no_hp = merchant_no_hp;
    }

    public String getMerchant_password() {
        return merchant_password;
    }

    /**
     * Stores the value exactly as passed; the class applies no transformation, so the getter
     * returns the same string.
     */
    public void setMerchant_password(String merchant_password) {
        this.merchant_password = merchant_password;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_market_id() {
        return store_market_id;
    }

    /**
     * Set independently of store_market_name; nothing here keeps the id and the name in agreement.
     */
    public void setStore_market_id(String store_market_id) {
        this.store_market_id = store_market_id;
    }

    public String getStore_market_name() {
        return store_market_name;
    }

    public void setStore_market_name(String store_market_name) {
        this.store_market_name = store_market_name;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getStore_long() {
        return store_long;
    }

    /**
     * store_long and store_lat are separate strings, so any caller building a coordinate must
     * parse both and keep them paired.
     */
    public void setStore_long(String store_long) {
        this.store_long = store_long;
    }

    public String getStore_lat() {
        return store_lat;
    }

    public void setStore_lat(String store_lat) {
        this.store_lat = store_lat;
    }

    public String getMinimum_transaction() {
        return minimum_transaction;
    }

    public void setMinimum_transaction(String minimum_transaction) {
        this.minimum_transaction = minimum_transaction;
    }

    public String getStore_delivery_type_id() {
        return store_delivery_type_id;
    }

    /**
     * Any string is accepted as a delivery type id; no lookup or range check happens here.
     */
    public void setStore_delivery_type_id(String store_delivery_type_id) {
        this.store_delivery_type_id = store_delivery_type_id;
    }

    public String getStore_photo() {
        return store_photo;
    }

    public void setStore_photo(String store_photo) {
        this.store_photo = store_photo;
    }

    public String getKm_price() {
        return km_price;
    }

    public void setKm_price(String km_price) {
        this.km_price = km_price;
    }

}
