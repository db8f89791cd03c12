/*
 * Holds the new contact response, whose entries reuse the customer contact shape, and converts
 * them to the house contact type through transDto().
 */
package com.calbero.agency.model.dto.housedetail;

import com.calbero.agency.model.dto.CusContactsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源联系人列表（新接口），条目与客源联系人相同
 */
public class HouseNewContactDto {
    private boolean haspermission;
    private List<CusContactsDTO.Content> content;

    /**
     * 转成房源联系人：phone 为手机、teleNo 为固话
     */
    public List<ContactItemDto> transDto() {
        List<ContactItemDto> list = new ArrayList<>();
        // A null content list gives an empty list. Each entry becomes a new ContactItemDto in the
        // same order, with pkid and name copied as they are.
        if (content != null) {
            for (CusContactsDTO.Content c : content) {
                ContactItemDto dto = new ContactItemDto();
                dto.setPkid(c.getPkid());
                dto.setName(c.getName());
                dto.setTel(c.getPhone());
                dto.setTeleNoShort(c.getTeleNo());
                list.add(dto);
            }
        }
        return list;
    }

    public boolean isHaspermission() { return haspermission; }
}
