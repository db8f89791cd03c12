/*
 * Contact list reply with two permission flags and a list of Content items. Each item holds an id,
 * a name and three number fields: phone, teleNo and mpNo. No default list is assigned, so content
 * is null until filled.
 */
package com.calbero.agency.model.dto;

import java.util.List;

/**
 * 客源联系人列表
 */
public class CusContactsDTO {
    private boolean haspermission;
    private boolean custRealPhone;
    private List<Content> content;

    /**
     * The accessor is named haspermission, without the usual is prefix.
     */
    public boolean haspermission() { return haspermission; }

    public boolean isCustRealPhone() { return custRealPhone; }
    public List<Content> getContent() { return content; }

    public static class Content {
        private String pkid;
        private String name;
        private String phone;
        private String teleNo;
        private String mpNo;

        public String getPkid() { return pkid; }
        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getTeleNo() { return teleNo; }
        public String getMpNo() { return mpNo; }
    }
}
