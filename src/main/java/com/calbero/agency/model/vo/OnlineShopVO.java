/*
 * Holds one house listing as display strings: identifiers, a detail link, name, layout and prices,
 * plus two boolean markers. Every value except the booleans is a string, and nothing here parses,
 * formats or cross-checks them.
 */
package com.calbero.agency.model.vo;

public class OnlineShopVO {
	/**
	 * @Fields houseDelCode : 房源委托编号
	 */
	private String houseDelCode;

	/**
	 * @Fields outlineLink : 上市详情链接
	 */
	private String outlineLink;

	/**
	 * @Fields imgUrl : 图片地址
	 */
	private String imgUrl;
	/**
	 * @Fields frame : 室厅卫
	 */
	private String frame;
	/**
	 * @Fields name : 小区名字
	 */
	private String name;
	/**
	 * @Fields price : 总价
	 */
	private String price;
	/**
	 * @Fields unitPrice : 单价
	 */
	private String unitPrice;
	/**
	 * @Fields area : 级别型
	 */
	private String area;
	/**
	 * @Fields delegationType : 委托类型
	 */
	private String delegationType;
	/**
	 * @Fields disType : 跟进情况判断
	 */
	private String disType;
	/**
	 * @Fields addPerson : 添加人
	 */
	private String addPerson;
	/**
	 * @Fields rank : 等级
	 */
	private String rank;
	/**
	 * @Fields isGoldBooth : true为黄金铺盘
	 */
	private boolean isGoldBooth;
	/**
	 * @Fields hasHighLow : true为有高低盘
	 */
	private boolean hasHighLow;

	/**
	 * Text key with no format check.
	 */
	public String getHouseDelCode() {
		return houseDelCode;
	}

	public void setHouseDelCode(String houseDelCode) {
		this.houseDelCode = houseDelCode;
	}

	/**
	 * Stored as given; the link is not validated or built here.
	 */
	public String getOutlineLink() {
		return outlineLink;
	}

	public void setOutlineLink(String outlineLink) {
		this.outlineLink = outlineLink;
	}

	public String getFrame() {
		return frame;
	}

	public void setFrame(String frame) {
		this.frame = frame;
	}

	public String getDelegationType() {
		return delegationType;
	}

	public void setDelegationType(String delegationType) {
		this.delegationType = delegationType;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Price and unitPrice are both strings set independently; unitPrice is never computed from
	 * price and area.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	/**
	 * Holds raw text; no codes for its values are defined in this class.
	 */
	public String getDisType() {
		return disType;
	}

	public void setDisType(String disType) {
		this.disType = disType;
	}

	public String getAddPerson() {
		return addPerson;
	}

	public void setAddPerson(String addPerson) {
		this.addPerson = addPerson;
	}

	/**
	 * Rank is text, so comparing ranks means parsing or mapping the string first.
	 */
	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	/**
	 * The accessors are isGoldBooth and setGoldBooth for the isGoldBooth field, which is false
	 * until set.
	 */
	public boolean isGoldBooth() {
		return isGoldBooth;
	}

	public void setGoldBooth(boolean goldBooth) {
		isGoldBooth = goldBooth;
	}

	/**
	 * The getter is named isHasHighLow for hasHighLow, which is false until set.
	 */
	public boolean isHasHighLow() {
		return hasHighLow;
	}

	public void setHasHighLow(boolean hasHighLow) {
		this.hasHighLow = hasHighLow;
	}

}
