/*
 * LitePal row describing one import-customer call recording saved locally. It holds a URL and
 * local path, the pkid, the import source, the agent name and the call time. pkid has only a
 * setter. recordId is a plain int column, distinct from LitePal's id, and reads 0 when unset.
 */
package com.calbero.agency.model.dao;

import org.litepal.crud.DataSupport;

/**
 * 已下载的导入客源录音
 */
public class LPImportRecordModel extends DataSupport {
    private int recordId;
    private String recordUrl;
    private String path;
    private String pkid;
    private String importSrc;
    private String tellName;
    private String tellTime;

    public int getRecordId() { return recordId; }
    public void setRecordId(int recordId) { this.recordId = recordId; }
    public String getRecordUrl() { return recordUrl; }
    public void setRecordUrl(String recordUrl) { this.recordUrl = recordUrl; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public void setPkid(String pkid) { this.pkid = pkid; }
    public String getImportSrc() { return importSrc; }
    public void setImportSrc(String importSrc) { this.importSrc = importSrc; }
    public String getTellName() { return tellName; }
    public void setTellName(String tellName) { this.tellName = tellName; }
    public String getTellTime() { return tellTime; }
    public void setTellTime(String tellTime) { this.tellTime = tellTime; }
}
