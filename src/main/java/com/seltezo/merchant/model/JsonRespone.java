/*
 * Carries one decoded response: value, total and message strings plus lists of typed records, read
 * through getters only.
 */
package com.seltezo.merchant.model;

import java.util.List;

public class JsonRespone {

    /**
     * Fields are package-private and never assigned here, so they are filled by reflection or
     * same-package code; any list not supplied stays null and must be checked before iteration.
     */
    String value;
    String total;
    String message;
    List<Article> article;
    List<Market> market;
    List<Measure> measure;
    List<Category> category;
    List<Subcategory> subcategory;
    List<Tmp> tmp;
    List<Sales> sales;
    List<Cart> cart;

    public String getValue() {
        return value;
    }

    public String getTotal () {
        return total;
    }

    public String getMessage() {
        return message;
    }

    public List<Article> getArticle() {
        return article;
    }

    public List<Market> getMarket() {
        return market;
    }

    public List<Measure> getMeasure() {
        return measure;
    }

    public List<Category> getCategory() {
        return category;
    }

    public List<Subcategory> getSubCategory() { return subcategory; }

    public List<Tmp> getTmp() { return tmp; }

    public List<Sales> getSales() { return sales; }

    public List<Cart> getCart() { return cart; }
}
