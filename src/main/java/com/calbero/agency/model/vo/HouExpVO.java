/*
 * Describes a house survey entry: a picture list, a code and description text, plus layout report
 * fields and an isHD flag that starts at 0. Values pass through plain accessors with no checks.
 */
package com.calbero.agency.model.vo;

import java.util.List;

public class HouExpVO {
	private List<PicVO> pics;
	// 房源编码
	private String delCode;
	// 实勘描述
	private String desc;
	// 是否为户型实勘，0为不是，1为是
	private Integer isHD = 0;
	// 户型实勘房源ID
	private Long houseId;
	// 户型实勘封面图
	private String houseIndexPic;
	// 户型报告解释码
	private String reportExplCpde;
	// 户型解说
	private String reportInfo;

	public String getDelCode() {
		return delCode;
	}

	public void setDelCode(String delCode) {
		this.delCode = delCode;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public List<PicVO> getPics() {
		return pics;
	}

	public void setPics(List<PicVO> pics) {
		this.pics = pics;
	}

	/**
	 * Prints only pics, delCode and desc; isHD, houseId and the report fields do not appear in the
	 * output.
	 */
	@Override
	public String toString() {
		return "HouExpVO [pics=" + pics + ", delCode=" + delCode + ", desc="
				+ desc + "]";
	}

	public Integer getIsHD() {
		return isHD;
	}

	/**
	 * Accepts null, which replaces the default 0, so callers that unbox getIsHD to int must handle
	 * null.
	 */
	public void setIsHD(Integer isHD) {
		this.isHD = isHD;
	}
	
	/**
	 * Boxed Long, so null means no id has been set.
	 */
	public Long getHouseId() {
		return houseId;
	}
	public void setHouseId(Long houseId) {
		this.houseId = houseId;
	}
	public String getHouseIndexPic() {
		return houseIndexPic;
	}
	public void setHouseIndexPic(String houseIndexPic) {
		this.houseIndexPic = houseIndexPic;
	}
	public String getReportExplCpde() {
		return reportExplCpde;
	}
	public void setReportExplCpde(String reportExplCpde) {
		this.reportExplCpde = reportExplCpde;
	}
	public String getReportInfo() {
		return reportInfo;
	}
	public void setReportInfo(String reportInfo) {
		this.reportInfo = reportInfo;
	}
	
}
