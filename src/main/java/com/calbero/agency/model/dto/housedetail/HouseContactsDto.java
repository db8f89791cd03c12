/*
 * Holds a house contact list together with success, message and permission fields. The list is
 * handed out as stored, not copied.
 */
package com.calbero.agency.model.dto.housedetail;

import java.util.List;

/**
 * 房源联系人列表
 */
public class HouseContactsDto {
    private boolean success;
    private String msg;
    private boolean haspermission;
    private List<ContactItemDto> contactList;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
    public boolean isHaspermission() { return haspermission; }
    public List<ContactItemDto> getContactList() { return contactList; }
}
