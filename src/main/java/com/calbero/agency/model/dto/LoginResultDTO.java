/*
 * Holds what login returns: an avatar url, a multi-job marker and the session user, whose menu
 * tree is nested three levels deep. Every level is read-only here, and only the innermost level
 * carries a menu name next to its code.
 */
package com.calbero.agency.model.dto;

import java.util.List;

/**
 * 登录结果
 */
public class LoginResultDTO {
    private String avatarUrl;
    /**
     * Kept as a string, not a boolean, so callers compare its text rather than test a flag.
     */
    private String ismultiJob;
    private SessionUserBean sessionUser;

    public String getAvatarUrl() { return avatarUrl; }
    public String getIsmultiJob() { return ismultiJob; }
    public SessionUserBean getSessionUser() { return sessionUser; }

    /**
     * Holds the user's name and employee code, plus job, department and company fields, each given
     * as a code or id and a name.
     */
    public static class SessionUserBean {
        private String realName;
        private String employeeCode;
        private String serviceJobCode;
        private String serviceJobName;
        private String serviceDepId;
        private String serviceDepName;
        private String serviceCompanyId;
        private String serviceCompanyName;
        private List<MenuListBean> menuList;

        public String getRealName() { return realName; }
        public String getEmployeeCode() { return employeeCode; }
        public String getServiceJobCode() { return serviceJobCode; }
        public String getServiceJobName() { return serviceJobName; }
        public String getServiceDepId() { return serviceDepId; }
        public String getServiceDepName() { return serviceDepName; }
        public String getServiceCompanyId() { return serviceCompanyId; }
        public String getServiceCompanyName() { return serviceCompanyName; }
        public List<MenuListBean> getMenuList() { return menuList; }

        /**
         * Top menu level, holding a code and child nodes. ChildrenBean repeats that shape, and
         * Children2Bean ends the tree with a code and a menuName but no children.
         */
        public static class MenuListBean {
            private String code;
            private List<ChildrenBean> children;

            public String getCode() { return code; }
            public List<ChildrenBean> getChildren() { return children; }

            public static class ChildrenBean {
                private String code;
                private List<Children2Bean> children;

                public String getCode() { return code; }
                public List<Children2Bean> getChildren() { return children; }

                public static class Children2Bean {
                    private String code;
                    private String menuName;

                    public String getCode() { return code; }
                    public String getMenuName() { return menuName; }
                }
            }
        }
    }
}
