/*
 * Describes one track type summary: a name, a number and a type code as strings, plus a selected
 * flag that starts false.
 */
package com.calbero.agency.model.dto.housedetail;

public class HouseTrackSumDTO {
	private String TRACK_TYPENAME;
	private String TRACKTYPE_NUMBER;
	private String TRACK_TYPE;
	private boolean selected;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getTRACK_TYPENAME() {
		return TRACK_TYPENAME;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, which is what
	 * lets the unqualified assignment reach the field.
	 */
	public void setTRACK_TYPENAME(String tRACK_TYPENAME) {
		TRACK_TYPENAME = tRACK_TYPENAME;
	}

	public String getTRACKTYPE_NUMBER() {
		return TRACKTYPE_NUMBER;
	}

	public void setTRACKTYPE_NUMBER(String tRACKTYPE_NUMBER) {
		TRACKTYPE_NUMBER = tRACKTYPE_NUMBER;
	}

	public String getTRACK_TYPE() {
		return TRACK_TYPE;
	}

	public void setTRACK_TYPE(String tRACK_TYPE) {
		TRACK_TYPE = tRACK_TYPE;
	}

}
