/*
 * LitePal row for one customer search keyword, stamped with the agency id and creation time. Only
 * keyword has a getter; agencyId and createTime are write-only from Java.
 */
package com.calbero.agency.model.dao;

import org.litepal.crud.DataSupport;

import java.util.Date;

/**
 * 客源搜索历史
 */
public class LPCusSearchHistory extends DataSupport {
    private String agencyId;
    private String keyword;
    private Date createTime;

    public void setAgencyId(String agencyId) { this.agencyId = agencyId; }
    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public void setCreateTime(Date createTime) { this.createTime = createTime; }
}
