/*
 * One page of listing items with a record count; the count has only a setter and nothing ties it
 * to the list size.
 */
package com.calbero.agency.model.vo;

import java.util.List;

/**
 * 一页房单及总数
 */
public class HouseDanListVO {
    private int records;
    private List<HouseDanItemVO> list;

    public void setRecords(int records) { this.records = records; }
    public List<HouseDanItemVO> getList() { return list; }
    public void setList(List<HouseDanItemVO> list) { this.list = list; }
}
