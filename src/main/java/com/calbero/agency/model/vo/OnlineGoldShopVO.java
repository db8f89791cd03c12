/*
 * Carries a success flag, a message, an int total and a list of OnlineShopVO, each stored as
 * given.
 */
package com.calbero.agency.model.vo;

import java.util.List;

/**
 * 金铺列表
 */
public class OnlineGoldShopVO {
    /**
     * A new object reports false until setSuccess(true) is called, and total reads 0 until it is
     * set.
     */
    private boolean success;
    private String message;
    private int total;
    private List<OnlineShopVO> list;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public void setMessage(String message) { this.message = message; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public List<OnlineShopVO> getList() { return list; }
    public void setList(List<OnlineShopVO> list) { this.list = list; }
}
