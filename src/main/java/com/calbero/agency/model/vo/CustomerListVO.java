/*
 * One page of customers with a total count; total is an int that stays 0 until set, and nothing
 * ties it to the size of customerList.
 */
package com.calbero.agency.model.vo;

import java.util.List;

/**
 * 一页客源及总数
 */
public class CustomerListVO {
    private int total;
    private List<CustomerItemVO> customerList;

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public List<CustomerItemVO> getCustomerList() { return customerList; }
    public void setCustomerList(List<CustomerItemVO> customerList) { this.customerList = customerList; }
}
