/*
 * Converts a paged list of imported customer entries into display objects. The outer transform
 * hands each ImportContentBean to its own transform in list order and collects the results along
 * with the record count. Each entry copies its owner, group, source, call and phone fields into an
 * ImportCustomerVO and parses its record number. When an import time is present, it also derives a
 * day label from that time.
 */
package com.calbero.agency.model.dto;

import android.text.TextUtils;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.ImportCustomerListVO;
import com.calbero.agency.model.vo.ImportCustomerVO;
import com.calbero.agency.utils.TimeUtils;

import io.reactivex.Flowable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * transform copies only records and the mapped entries; totalPage and page stay on this object.
 */
public class ImportCustomerListDTO implements Mapper<ImportCustomerListVO> {

    private int records;
    private int totalPage;
    private int page;
    private List<ImportContentBean> importContent;

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ImportContentBean> getImportContent() {
        return importContent;
    }

    public void setImportContent(List<ImportContentBean> importContent) {
        this.importContent = importContent;
    }

    @Override
    public ImportCustomerListVO transform() {
        ImportCustomerListVO listVO = new ImportCustomerListVO();
        List<ImportCustomerVO> customerVOList = new ArrayList<>();
        // A null importContent skips the loop and leaves an empty, non-null list in the result.
        if (importContent != null)
            Flowable.fromIterable(importContent).subscribe(importContentBean -> {
                customerVOList.add(importContentBean.transform());
            });

        listVO.setRecords(records);
        listVO.setList(customerVOList);
        return listVO;
    }

    public static class ImportContentBean implements Mapper<ImportCustomerVO> {

        private int pkid;
        private String grpId;
        private String grpName;
        private String userName;
        private String userId;
        private String importSrc;
        private String importTime;
        private String phone;
        private String importRecordNum;
        private String callid;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCallid() {
            return callid;
        }

        public void setCallid(String callid) {
            this.callid = callid;
        }

        public String getImportRecordNum() {
            return importRecordNum;
        }

        public void setImportRecordNum(String importRecordNum) {
            this.importRecordNum = importRecordNum;
        }

        public String getGrpId() {
            return grpId;
        }

        public void setGrpId(String grpId) {
            this.grpId = grpId;
        }

        public int getPkid() {
            return pkid;
        }

        public void setPkid(int pkid) {
            this.pkid = pkid;
        }

        public String getGrpName() {
            return grpName;
        }

        public void setGrpName(String grpName) {
            this.grpName = grpName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getImportSrc() {
            return importSrc;
        }

        public void setImportSrc(String importSrc) {
            this.importSrc = importSrc;
        }

        public String getImportTime() {
            return importTime;
        }

        public void setImportTime(String importTime) {
            this.importTime = importTime;
        }

        @Override
        public ImportCustomerVO transform() {
            ImportCustomerVO customerVO = new ImportCustomerVO();
            // The int pkid becomes its decimal text, so 42 gives "42" and an unset pkid gives "0".
            customerVO.setId(pkid + "");
            customerVO.setImportSrc(importSrc);
            customerVO.setImportTime(importTime);
            customerVO.setOwnerGroupId(grpId);
            customerVO.setOwnerGroupName(grpName);
            customerVO.setOwnerName(userName);
            customerVO.setOwnerId(userId);
            customerVO.setCallId(callid);
            customerVO.setPhone(phone);
            // A null or empty record number counts as 0. Otherwise Integer.parseInt is used, which
            // throws NumberFormatException for text such as "3a" or "1.0", and that exception
            // leaves transform.
            customerVO.setRecordNum(TextUtils.isEmpty(importRecordNum) ? 0 : Integer.parseInt(importRecordNum));
            if (!TextUtils.isEmpty(importTime)) {
                // The import time must follow the yyyy-MM-dd HH:mm:ss pattern to be read by
                // string2Date; a fresh SimpleDateFormat is created on each call.
                Date date = TimeUtils.string2Date(importTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                // A compareNowDate result of 0, 1 or 2 picks 今天 (today), 昨天 (yesterday) or 前天 (the
                // day before yesterday). Any other result formats the date as month/day with
                // MM/dd. With no import time, the title is left unset.
                int today = TimeUtils.compareNowDate(date);
                if (today == 0) customerVO.setTitle("今天");
                else if (today == 1) customerVO.setTitle("昨天");
                else if (today == 2) customerVO.setTitle("前天");
                else customerVO.setTitle(TimeUtils.date2String(date, new SimpleDateFormat("MM/dd")));
            }
            return customerVO;
        }
    }
}
