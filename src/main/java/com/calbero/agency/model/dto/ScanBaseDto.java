/*
 * Holds the two strings of a scanned code, read through getters only.
 */
package com.calbero.agency.model.dto;

/**
 * 扫码内容的外层：t 为类型，d 为该类型的 json
 */
public class ScanBaseDto {
    private String t;
    private String d;

    public String getT() { return t; }
    public String getD() { return d; }
}
