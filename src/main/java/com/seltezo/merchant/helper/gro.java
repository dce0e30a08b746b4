/*
 * Formats a numeric string as a rounded whole number with grouping separators, prefixed by a
 * non-empty currency code.
 */
package com.seltezo.merchant.helper;

public class gro {
    public static String currency_me(String nominal, String currency_code){
        Double nilai = Double.parseDouble(nominal);
        String hasil = String.format("%,.0f",nilai);
        if (!currency_code.equals("")){
            hasil = currency_code + " " + hasil;
        }
        return hasil;
    }
}
