/*
 * Reads the house status result as a nested tree: the result holds status points, and each point
 * holds its own items, with a remark and a boolean status per point.
 */
package com.calbero.agency.model.dto;

import java.util.List;

/**
 * 房源各环节状态（外网接口，不带ApiResponse外壳）；resultNo 为 -1 表示失败
 */
public class HouseStatusDto {
    /**
     * A primitive int, so it is never null and can be compared directly with -1.
     */
    private int resultNo;
    private ResultBean result;

    public int getResultNo() { return resultNo; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<StatusPointsBean> statusPoints;

        public List<StatusPointsBean> getStatusPoints() { return statusPoints; }

        public static class StatusPointsBean {
            private String point;
            private String remark;
            private boolean status;
            private List<ItemsBean> items;

            public String getPoint() { return point; }
            public String getRemark() { return remark; }
            public boolean isStatus() { return status; }
            public List<ItemsBean> getItems() { return items; }

            /**
             * Leaf of the tree: a value and its description, both strings.
             */
            public static class ItemsBean {
                private String itemValue;
                private String description;

                public String getItemValue() { return itemValue; }
                public String getDescription() { return description; }
            }
        }
    }
}
