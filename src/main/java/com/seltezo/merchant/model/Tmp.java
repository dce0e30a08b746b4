/*
 * Four String fields, no_order, tanggal, nama and nomor_telp, exposed through getters with no
 * setters, so a field-based parser such as Gson fills them.
 */
package com.seltezo.merchant.model;

public class Tmp {
    private String no_order, tanggal, nama, nomor_telp;

    public String getNo_order() {
        return no_order;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getNama() {
        return nama;
    }

    public String getNomor_telp() {
        return nomor_telp;
    }
}
