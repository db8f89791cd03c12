/*
 * Wraps a list of HouseTrackItemDto entries; the list stays null until setTrack stores one.
 */
package com.calbero.agency.model.dto.housedetail;

import java.util.List;

public class HouseTrackVO {
 private List<HouseTrackItemDto> track;

public List<HouseTrackItemDto> getTrack() {
	return track;
}

public void setTrack(List<HouseTrackItemDto> track) {
	this.track = track;
}
 
}
