/*
 * Holds one organisation node as an ID and an ORG_NAME, both read-only strings.
 */
package com.calbero.agency.model.dto;

/**
 * 导入客源的组织层级
 */
public class ImportCustHierarchyDTO {
    private String ID;
    private String ORG_NAME;

    public String getID() { return ID; }
    public String getORG_NAME() { return ORG_NAME; }
}
