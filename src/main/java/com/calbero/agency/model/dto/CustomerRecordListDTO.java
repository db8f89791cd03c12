/*
 * Converts a customer's call-record response into a list of RecordVO. transform maps each
 * ImportListBean in order, copying the id, caller and callee names, recording URL and group name.
 * It reformats recordDatetime from TimeUtils.DEFAULT_SDF into a "yyyy-MM-dd HH:mm" string without
 * seconds. A null recordList gives an empty list.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.RecordVO;
import com.calbero.agency.utils.TimeUtils;

import io.reactivex.Flowable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 客源通话记录数据
 */
public class CustomerRecordListDTO implements Mapper<List<RecordVO>> {

    private List<ImportListBean> recordList;

    public List<ImportListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<ImportListBean> recordList) {
        this.recordList = recordList;
    }


    @Override
    public List<RecordVO> transform() {
        List<RecordVO> list = new ArrayList<>();
        if (recordList != null) {
            Flowable.fromIterable(recordList)
                    .subscribe(importListBean -> {
                        RecordVO vo = new RecordVO();
                        vo.setPkid(importListBean.getId());
                        vo.setFromPerson(importListBean.getCallName());
                        vo.setToPerson(importListBean.getToCallName());
                        // The record time is parsed with TimeUtils.DEFAULT_SDF and rewritten to
                        // minute precision. What a null or unparsable value produces is decided
                        // inside TimeUtils.
                        vo.setTime(TimeUtils.date2String(TimeUtils.string2Date(importListBean.getRecordDatetime(), TimeUtils.DEFAULT_SDF), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                        vo.setUrl(importListBean.getRecordUrl());
                        vo.setGroupName(importListBean.getGroupName());
                        list.add(vo);
                    });

        }
        return list;
    }

    /**
     * One call record as received. transform reads its id, callName, toCallName, recordUrl,
     * recordDatetime and GroupName.
     */
    public static class ImportListBean {

        private String id;
        private String callName;
        private String recordUrl;
        private String recordDatetime;
        private String totalDuration;
        private String GroupName;
        private String toCallName;

        public String getToCallName() {
            return toCallName;
        }

        public void setToCallName(String toCallName) {
            this.toCallName = toCallName;
        }

        public String getTotalDuration() {
            return totalDuration;
        }

        public void setTotalDuration(String totalDuration) {
            this.totalDuration = totalDuration;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public String getRecordUrl() {
            return recordUrl;
        }

        public void setRecordUrl(String recordUrl) {
            this.recordUrl = recordUrl;
        }

        public String getRecordDatetime() {
            return recordDatetime;
        }

        public void setRecordDatetime(String recordDatetime) {
            this.recordDatetime = recordDatetime;
        }

        public String getCallName() {
            return callName;
        }

        public void setCallName(String callName) {
            this.callName = callName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
