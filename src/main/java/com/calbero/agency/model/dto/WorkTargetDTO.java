/*
 * Holds a period's target figures, grouped for a list screen. The reply gives a start and an end
 * month, user and organisation ids, and rows of groups, each with a name, an order and a list of
 * items. Each item carries an order, a name and two whole-number figures, Act and Plan, such as 49
 * and 65 in the sample. Items implement the adapter library's MultiItemEntity, so a multi-type
 * adapter asks each one for its view type. That type is whatever setItemTitle() last stored, or 0
 * by default. Nothing here converts the data into other objects.
 */
package com.calbero.agency.model.dto;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class WorkTargetDTO {

    /**
     * StartDate : 2019年03月
     * rows : [{"Order":1,"groupName":"实勘","Content":[{"Order":1,"Act":49,"Plan":65,"Name":"上传图片"},{"Order":1,"Act":48,"Plan":74,"Name":"上传视频"},{"Order":1,"Act":52,"Plan":79,"Name":"发布实勘"},{"Order":1,"Act":55,"Plan":90,"Name":"发布线上钥匙"},{"Order":1,"Act":54,"Plan":99,"Name":"房源反馈"},{"Order":1,"Act":53,"Plan":100,"Name":"客源联系"}]},{"Order":2,"groupName":"渠道2","Content":[{"Order":1,"Act":50,"Plan":80,"Name":"上传6"},{"Order":1,"Act":49,"Plan":90,"Name":"上传6"},{"Order":1,"Act":48,"Plan":100,"Name":"发布2"},{"Order":1,"Act":52,"Plan":120,"Name":"发布3"},{"Order":1,"Act":55,"Plan":100,"Name":"发布5"},{"Order":1,"Act":54,"Plan":110,"Name":"房源反馈"},{"Order":1,"Act":53,"Plan":80,"Name":"客源联2"},{"Order":1,"Act":56,"Plan":80,"Name":"客源反馈"},{"Order":1,"Act":48,"Plan":75,"Name":"上传12"}]}]
     * EndDate : 2019年04月
     * UserId : 19672740
     * OrgId : 801230400
     */

    private String StartDate;
    private String EndDate;
    private String UserId;
    private String OrgId;
    private List<RowsBean> rows;

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String OrgId) {
        this.OrgId = OrgId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }


    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One group of items; Order and groupName come from the reply, and Content keeps the reply's
     * item order.
     */
    public static class RowsBean {
        /**
         * Order : 1
         * groupName : 实勘
         * Content : [{"Order":1,"Act":49,"Plan":65,"Name":"上传图片"},{"Order":1,"Act":48,"Plan":74,"Name":"上传视频"},{"Order":1,"Act":52,"Plan":79,"Name":"发布实勘"},{"Order":1,"Act":55,"Plan":90,"Name":"发布线上钥匙"},{"Order":1,"Act":54,"Plan":99,"Name":"房源反馈"},{"Order":1,"Act":53,"Plan":100,"Name":"客源联系"}]
         */

        private int Order;
        private String groupName;
        private List<ContentBean> Content;

        public int getOrder() {
            return Order;
        }

        public void setOrder(int Order) {
            this.Order = Order;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<ContentBean> getContent() {
            return Content;
        }

        public void setContent(List<ContentBean> Content) {
            this.Content = Content;
        }

        /**
         * One target item, usable directly as a row in a multi-type list because it supplies
         * getItemType() from MultiItemEntity.
         */
        public static class ContentBean implements MultiItemEntity {
            /**
             * Order : 1
             * Act : 49
             * Plan : 65
             * Name : 上传图片
             */
            public static final int NORMAL = 0;
            /**
             * NORMAL and ALL are the two view-type constants declared for itemType; a fresh item
             * starts at 0, which equals NORMAL.
             */
            public static final int ALL = 1;
            /**
             * Not among the sample's keys; code here changes it only through setItemTitle().
             */
            private int itemType;
            private int Order;
            private int Act;
            private int Plan;
            private String Name;

            public int getOrder() {
                return Order;
            }

            public void setOrder(int Order) {
                this.Order = Order;
            }

            public int getAct() {
                return Act;
            }

            public void setAct(int Act) {
                this.Act = Act;
            }

            public int getPlan() {
                return Plan;
            }

            public void setPlan(int Plan) {
                this.Plan = Plan;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
            /**
             * Despite its name, this stores the view type that getItemType() returns; for example,
             * passing ALL makes getItemType() return 1.
             */
            public void setItemTitle(int itemType) {
                this.itemType = itemType;
            }
            /**
             实现该方法的返回当前string的ViewType
             @return  */
            @Override
            public int getItemType() {
                // Returns the stored type, which is 0 (NORMAL) unless setItemTitle() changed it;
                // the adapter uses this value to choose the row layout.
                return itemType;
            }
        }
    }
}
