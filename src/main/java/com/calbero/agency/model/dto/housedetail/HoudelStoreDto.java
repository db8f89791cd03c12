/*
 * Serializable holder of a key record. pkid is a primitive int, so it is never null.
 */
package com.calbero.agency.model.dto.housedetail;

import java.io.Serializable;

/**
 * 房源钥匙信息；pkid 为 0 表示未收钥匙
 */
public class HoudelStoreDto implements Serializable {
    private int pkid;
    private String groupId;

    public int getPkid() { return pkid; }
    public String getGroupId() { return groupId; }
}
