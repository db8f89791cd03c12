/*
 * Holds one entry of a role list whose rows come in two kinds, and reports the kind through
 * MultiItemEntity so a multi-type list adapter can choose a layout per row. The kind lives in
 * isShikan, which getItemType returns unchanged. The rest of the class is plain accessors over
 * three parallel sets of the same five role fields, with no logic linking them.
 */
package com.calbero.agency.model.vo.housedetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HouseRolerVO implements MultiItemEntity {
    /**
     * Item-type keys returned by getItemType; the adapter maps each value to a row layout, so
     * adding a row kind means a new constant plus a layout registered for it.
     */
    public static final int COMMON = 0;
    public static final int SHIKAN = 1;
    private String createTime;//	创建时间
    private String groupName;//	组别
    private String houRoleMobile;//		移动电话
    private String roleTypeName;//	角色
    private String userName;


    /**
     * Second copy of the five role fields under a Pic suffix; they are set and read separately,
     * and setting userName or any base field leaves these null.
     */
    private String userNamePic;
    private String roleTypeNamePic;//	角色
    private String createTimePic;//	创建时间
    private String groupNamePic;//	组别
    private String houRoleMobilePic;//	手机

    /**
     * Third copy under a Video suffix, equally independent of the base and Pic fields.
     */
    private String userNameVideo;
    private String roleTypeNameVideo;//	角色
    private String createTimeVideo;//	创建时间
    private String groupNameVideo;//	组别
    private String houRoleMobileVideo;//	手机

    /**
     * An int field defaulting to 0, so an item whose type is never set is treated as COMMON.
     */
    private int isShikan;// 列表项类型：COMMON(0) 或 SHIKAN(1)

    public String getCreateTimePic() {
        return createTimePic;
    }

    public void setCreateTimePic(String createTimePic) {
        this.createTimePic = createTimePic;
    }

    public String getGroupNamePic() {
        return groupNamePic;
    }

    public void setGroupNamePic(String groupNamePic) {
        this.groupNamePic = groupNamePic;
    }

    public String getHouRoleMobilePic() {
        return houRoleMobilePic;
    }

    public void setHouRoleMobilePic(String houRoleMobilePic) {
        this.houRoleMobilePic = houRoleMobilePic;
    }

    public String getRoleTypeNamePic() {
        return roleTypeNamePic;
    }

    public void setRoleTypeNamePic(String roleTypeNamePic) {
        this.roleTypeNamePic = roleTypeNamePic;
    }

    public String getUserNamePic() {
        return userNamePic;
    }

    public void setUserNamePic(String userNamePic) {
        this.userNamePic = userNamePic;
    }

    public String getCreateTimeVideo() {
        return createTimeVideo;
    }

    public void setCreateTimeVideo(String createTimeVideo) {
        this.createTimeVideo = createTimeVideo;
    }

    public String getGroupNameVideo() {
        return groupNameVideo;
    }

    public void setGroupNameVideo(String groupNameVideo) {
        this.groupNameVideo = groupNameVideo;
    }

    public String getHouRoleMobileVideo() {
        return houRoleMobileVideo;
    }

    public void setHouRoleMobileVideo(String houRoleMobileVideo) {
        this.houRoleMobileVideo = houRoleMobileVideo;
    }

    public String getRoleTypeNameVideo() {
        return roleTypeNameVideo;
    }

    public void setRoleTypeNameVideo(String roleTypeNameVideo) {
        this.roleTypeNameVideo = roleTypeNameVideo;
    }

    public String getUserNameVideo() {
        return userNameVideo;
    }

    public void setUserNameVideo(String userNameVideo) {
        this.userNameVideo = userNameVideo;
    }

    public int getIsShikan() {
        return isShikan;
    }

    /**
     * Accepts any int without checking it against COMMON or SHIKAN; the value reaches the adapter
     * unchanged through getItemType.
     */
    public void setIsShikan(int isShikan) {
        this.isShikan = isShikan;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getHouRoleMobile() {
        return houRoleMobile;
    }

    public void setHouRoleMobile(String houRoleMobile) {
        this.houRoleMobile = houRoleMobile;
    }

    public String getRoleTypeName() {
        return roleTypeName;
    }

    public void setRoleTypeName(String roleTypeName) {
        this.roleTypeName = roleTypeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns isShikan as is, so for an item set with setIsShikan(SHIKAN) the adapter receives 1
     * and picks the SHIKAN layout.
     */
    @Override
    public int getItemType() {
        return isShikan;
    }
}
