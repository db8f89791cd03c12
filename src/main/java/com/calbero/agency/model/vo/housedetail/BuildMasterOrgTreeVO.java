/*
 * Holds one node's orgId, type, name, dep and mobile as Strings, each set as given.
 */
package com.calbero.agency.model.vo.housedetail;

/**
 * 楼盘管家组织树的一个节点
 */
public class BuildMasterOrgTreeVO {
    private String orgId;
    /**
     * type is a free String; nothing here limits its values or ties it to the other fields.
     */
    private String type;
    private String name;
    private String dep;
    private String mobile;

    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDep() { return dep; }
    public void setDep(String dep) { this.dep = dep; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
