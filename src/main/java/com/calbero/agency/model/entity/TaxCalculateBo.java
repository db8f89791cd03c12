/*
 * Public mutable inputs for a house tax calculation, with no methods: prices, area, years held,
 * integer type codes and two ownership flags.
 */
package com.calbero.agency.model.entity;

public class TaxCalculateBo {
    public double originPrice;
    public double houseUnitPrice;
    public double houseArea;
    public double houseTotal;//房屋总价

    public int buyYear;//购买年限
    public int levyType;
    public int houseType;
    public int modeType;

    public boolean buyerFirst;//是否买方第一套住房
    public boolean sellerOnly;//是否卖方唯一住房
}
