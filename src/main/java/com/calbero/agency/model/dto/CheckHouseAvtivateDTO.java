/*
 * Reply whose rows is a single RowsBean object, not a list. That object carries only DEL_CODE.
 */
package com.calbero.agency.model.dto;

/**
 * 房源是否已有激活委托
 */
public class CheckHouseAvtivateDTO {
    private boolean success;
    private String message;
    private RowsBean rows;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public RowsBean getRows() { return rows; }

    public static class RowsBean {
        private String DEL_CODE;

        public String getDEL_CODE() { return DEL_CODE; }
    }
}
