/*
 * Wrapper around a list of RecordDTO.
 */
package com.calbero.agency.model.dto.record;

import java.util.ArrayList;
import java.util.List;

public class RecordListDTO {
    private List<RecordDTO> recordList;

    public List<RecordDTO> getRecordList() {
        // When the list is unset, each call returns a new empty list, so items added to that list
        // are not stored here.
        return recordList==null?new ArrayList<>():recordList;
    }

    public void setRecordList(List<RecordDTO> recordList) {
        this.recordList = recordList;
    }
}
