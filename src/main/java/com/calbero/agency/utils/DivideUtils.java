/*
 * Scales an amount into yuan, wan (10,000) or yi (100,000,000) units and does division with a
 * zero-divisor guard. divide stores the chosen unit in the static unitCode, which all callers
 * share, so it must be read right after each call.
 */
package com.calbero.agency.utils;

import java.math.BigDecimal;
import java.math.BigInteger;

public class DivideUtils {

    public static int unitCode = 0;
	private static final int isYuan = 0;
	private static final int isWan = 1;
	private static final int isYi = 2;

    /**
     * 按元、万、亿换算传入的大数，单位记录在unitCode中
     * @param bd
     * @param dicimal 以亿为单位时小数点后保留的位数
     * @return
     */
	public static BigDecimal divide(BigDecimal bd, int dicimal) {

		// Only the integer part picks the unit, e.g. 123456.78 is judged as 123456.
		String mystr = bd.toString();
		if (bd.toString().contains(".")) {
			mystr = bd.toString().substring(0, bd.toString().indexOf("."));
		}
		BigInteger bt = new BigInteger(mystr);

		BigInteger wan = new BigInteger("10000");
		BigInteger yi = new BigInteger("100000000");

		BigDecimal returnBDValue;
        //小数点后保留的位数
		int scale = dicimal;
		// This check runs before any branch, so a negative scale throws even for small amounts.
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
		if (bt.compareTo(wan) < 0) {
			unitCode = isYuan;
			returnBDValue = bd;
		} else if (bt.compareTo(yi) < 0) {
			unitCode = isWan;
            //默认四舍五入保留位数
			returnBDValue = bd.divide(new BigDecimal(Math.pow(10, 4)), 0, 4);
        }else {
			unitCode = isYi;
            //默认四舍五入保留位数
			returnBDValue = bd.divide(new BigDecimal(Math.pow(10, 8)), scale, 4);
		}
        return returnBDValue;
    }
	
	/**
	 * 除法，除数为0时返回"0"
	 */
	public static String division(double a,double b,int dicimal) {
		
		String str = "0";
		// A zero divisor yields "0" instead of throwing. new BigDecimal(double) keeps the exact
		// binary value until the rounding step.
		if (b != 0.0) {
			BigDecimal b1 = new BigDecimal(a); 
			BigDecimal b2 = new BigDecimal(b); 
			str = b1.divide(b2,dicimal, 4).toString();
		}
		return str;
	}

}
