/*
 * Holds a price and a price floor as BigDecimal, which avoids binary rounding; nothing here checks
 * how the two values relate.
 */
package com.calbero.agency.model.request;

import java.math.BigDecimal;

/**
 * 房源价格（T_HM_PRICE）
 */
public class THmPrice {
    private BigDecimal price;
    private BigDecimal priceFloor;

    public void setPrice(BigDecimal price) { this.price = price; }
    public void setPriceFloor(BigDecimal priceFloor) { this.priceFloor = priceFloor; }
}
