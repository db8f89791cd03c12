/*
 * Holds a list of OnlineShopVO and a total kept as a String, so callers must parse total before
 * using it as a number.
 */
package com.calbero.agency.model.vo;

import java.util.List;

/**
 * 一页网店房源及总数
 */
public class OlshopListVO {
    private String total;
    private List<OnlineShopVO> data;

    public String getTotal() { return total; }
    public void setTotal(String total) { this.total = total; }
    public List<OnlineShopVO> getData() { return data; }
    public void setData(List<OnlineShopVO> data) { this.data = data; }
}
