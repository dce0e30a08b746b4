/*
 * An empty model class with no fields or methods.
 */
package com.seltezo.merchant.model;

public class Article {
}
