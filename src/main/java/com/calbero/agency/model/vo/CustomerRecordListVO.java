/*
 * Holds a list of RecordVO entries, read and replaced through getRecordList and setRecordList.
 */
package com.calbero.agency.model.vo;

import java.util.List;

public class CustomerRecordListVO {
    private List<RecordVO> mRecordList;

    public List<RecordVO> getRecordList() {
        return mRecordList;
    }

    public void setRecordList(List<RecordVO> recordList) {
        mRecordList = recordList;
    }
}
