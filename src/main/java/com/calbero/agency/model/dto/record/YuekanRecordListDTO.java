/*
 * Wrapper around one list of RecordDTO.
 */
package com.calbero.agency.model.dto.record;

import java.util.ArrayList;
import java.util.List;

public class YuekanRecordListDTO {
    private List<RecordDTO> importList;

    /**
     * Reads the importList field despite the accessor name. If it is null, a new empty list comes
     * back each time and is not kept.
     */
    public List<RecordDTO> getOnlineRecordList() {
        return importList==null?new ArrayList<>():importList;
    }

    public void setOnlineRecordList(List<RecordDTO> onlineRecordList) {
        this.importList = onlineRecordList;
    }
}
