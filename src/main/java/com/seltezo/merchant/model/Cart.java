/*
 * Read-only line whose snake_case field names match the JSON keys, so a field-based parser such as
 * Gson can fill it without setters.
 */
package com.seltezo.merchant.model;

/**
 * One product line of an order as sales/detailSales sends it; all fields are text.
 */
public class Cart {
    private String article_name, cart_qty, article_price;

    public String getArticle_name() {
        return article_name;
    }

    public String getCart_qty() {
        return cart_qty;
    }

    public String getArticle_price() {
        return article_price;
    }
}
