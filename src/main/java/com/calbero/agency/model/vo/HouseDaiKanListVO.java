/*
 * Pairs a creation time string with an int count; the accessor names follow the upper-case field
 * CREATED_TIME.
 */
package com.calbero.agency.model.vo;

public class HouseDaiKanListVO {
    private String  CREATED_TIME;
    private int num;//看房量

    public String getCREATED_TIME() {
        return CREATED_TIME;
    }

    public void setCREATED_TIME(String CREATED_TIME) {
        this.CREATED_TIME = CREATED_TIME;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
