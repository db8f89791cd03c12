/*
 * Holds two integer record counts for a house, an overall one and a weekly one; both read 0 until
 * set.
 */
package com.calbero.agency.model.dto.housedetail;

public class HouseRecordsCountDTO {
	private int recordCount;
	private int weekRecordCount;
	
	public int getRecordCount() {
		return recordCount;
	}
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
	public int getWeekRecordCount() {
		return weekRecordCount;
	}
	public void setWeekRecordCount(int weekRecordCount) {
		this.weekRecordCount = weekRecordCount;
	}
	
}
