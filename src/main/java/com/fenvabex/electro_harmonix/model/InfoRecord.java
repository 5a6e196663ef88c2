/*
 * A plain holder with public mutable fields; nothing checks that type is one of the four row
 * kinds.
 */
package com.fenvabex.electro_harmonix.model;

/**
 * One row of the dealer info screen: what the row is (Dealer, Address, Phone or Web) and its text.
 */
public class InfoRecord {
    public String type;
    public String data;

    public InfoRecord(String type, String data) {
        this.type = type;
        this.data = data;
    }
}
