/*
 * Pairs a records count with a list of ImportCustomerVO items; the int count defaults to 0 and is
 * not checked against the list size.
 */
package com.calbero.agency.model.vo;

import java.util.List;

/**
 * 一页导入客源及总数
 */
public class ImportCustomerListVO {
    private int records;
    private List<ImportCustomerVO> list;

    public int getRecords() { return records; }
    public void setRecords(int records) { this.records = records; }
    public List<ImportCustomerVO> getList() { return list; }
    public void setList(List<ImportCustomerVO> list) { this.list = list; }
}
