/*
 * Holds one imported customer-call record and converts it into the shared RecordDTO shape through
 * transform.
 */
package com.calbero.agency.model.dto.record;

import com.calbero.agency.inter.Mapper;

public class ImportCustRecordDTO implements Mapper<RecordDTO> {
    private String recordTime;
    private String orgName;
    private String telrecordIp;
    private String recordDatetime;
    private String id;
    private String userName;

    @Override
    public RecordDTO transform() {
        // Builds a fresh RecordDTO on each call. id, userName, recordDatetime, telrecordIp and
        // orgName are copied. recordTime is not copied, so the result's record time stays null.
        RecordDTO vo = new RecordDTO();
        vo.setId(id);
        vo.setCallName(userName);
        // The called party is set to an empty string rather than left null, since this record has
        // no field for it.
        vo.setToCallName("");
        vo.setRecordDatetime(recordDatetime);
        // The telrecordIp value becomes the record URL, so code reading getRecordUrl gets it
        // verbatim.
        vo.setRecordUrl(telrecordIp);
        vo.setGroupName(orgName);
        return vo;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getTelrecordIp() {
        return telrecordIp;
    }

    public void setTelrecordIp(String telrecordIp) {
        this.telrecordIp = telrecordIp;
    }

    public String getRecordDatetime() {
        return recordDatetime;
    }

    public void setRecordDatetime(String recordDatetime) {
        this.recordDatetime = recordDatetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
