/*
 * Mutable record of one measure's id, code and description, kept as strings and read or replaced
 * through plain getters and setters without validation.
 */
package com.seltezo.merchant.model;

public class Measure {
    /**
     * Each field starts null until its setter runs.
     */
    private String measure_id;
    private String measure_code;
    private String measure_desc;

    public String getMeasure_id() {
        return measure_id;
    }

    public void setMeasure_id(String measure_id) {
        this.measure_id = measure_id;
    }

    public String getMeasure_code() {
        return measure_code;
    }

    public void setMeasure_code(String measure_code) {
        this.measure_code = measure_code;
    }

    public String getMeasure_desc() {
        return measure_desc;
    }

    public void setMeasure_desc(String measure_desc) {
        this.measure_desc = measure_desc;
    }
}
