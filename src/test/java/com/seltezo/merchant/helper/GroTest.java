/*
 * Checks that gro.currency_me groups digits and rounds, with a currency code prefix and without
 * one, under a fixed US locale.
 */
package com.seltezo.merchant.helper;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class GroTest {
    @Test
    public void groupsAndRoundsWithOrWithoutCode() {
        Locale before = Locale.getDefault();
        // The US locale fixes comma grouping. The finally block restores the previous default so
        // later tests are not affected.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("IDR 1,234,568", gro.currency_me("1234567.8", "IDR"));
            assertEquals("Rp 2", gro.currency_me("1.5", "Rp"));
            assertEquals("15,000", gro.currency_me("15000", ""));
        } finally {
            Locale.setDefault(before);
        }
    }
}
