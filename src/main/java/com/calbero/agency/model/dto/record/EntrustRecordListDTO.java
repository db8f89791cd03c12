/*
 * Maps one page of call-recording rows from a paged response into the shared RecordDTO list. The
 * response is bound through the setters, and the nested RowsBean holds each raw row. transform
 * walks the rows in order and builds one RecordDTO per row. The paging fields travel alongside the
 * rows but play no part in the mapping.
 */
package com.calbero.agency.model.dto.record;

import com.calbero.agency.inter.Mapper;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EntrustRecordListDTO implements Mapper<List<RecordDTO>> {

    /**
     * Paging counters kept as received. transform does not read them, so a caller that needs page
     * info must take it from here.
     */
    private int totalSize;
    private int totalPage;
    private int currentPage;
    /**
     * Raw rows of the page. This is null until set, and transform treats null like an empty page.
     */
    private List<RowsBean> rows;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public List<RecordDTO> transform() {
        // A new list is built on each call, so the result never aliases rows. An empty or missing
        // page yields an empty list, not null.
        List<RecordDTO> list=new ArrayList<>();
        if (rows!=null&&rows.size()!=0) {
            // Flowable.fromIterable with no scheduler emits on the calling thread, and subscribe
            // requests every item. The list is therefore fully filled, in row order, before the
            // return below.
            Flowable.fromIterable(rows).subscribe(new Consumer<RowsBean>() {
                @Override
                public void accept(RowsBean rowsBean) throws Exception {
                    RecordDTO recordDTO = new RecordDTO();
                    // Five row values are copied. The row's GroupName and TotalDuration are not,
                    // so the RecordDTO's group name, total duration and record time stay null.
                    recordDTO.setCallName(rowsBean.getUSER_NAME());
                    recordDTO.setToCallName(rowsBean.getPARTI_NAME());
                    // The int ID becomes text by concatenation: 42 gives "42", and an unset ID
                    // gives "0" rather than null.
                    recordDTO.setId(rowsBean.getID() + "");
                    recordDTO.setRecordDatetime(rowsBean.getTAPE_DATE());
                    recordDTO.setRecordUrl(rowsBean.getIispath());
                    list.add(recordDTO);
                }
            });
        }
        return list;
    }

    /**
     * One raw row as bound from the response, with fields spelled as the response spells them.
     * Only the getters that transform calls feed the output.
     */
    public static class RowsBean {

        private String GroupName;
        private String PARTI_NAME;
        private String HOUSE_ID;
        private long answeredtime;
        private String TAPE_DATE;
        private String USER_NAME;
        private long inboundCallTime;

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public String getPARTI_NAME() {
            return PARTI_NAME;
        }

        public void setPARTI_NAME(String PARTI_NAME) {
            this.PARTI_NAME = PARTI_NAME;
        }

        public String getHOUSE_ID() {
            return HOUSE_ID;
        }

        public void setHOUSE_ID(String HOUSE_ID) {
            this.HOUSE_ID = HOUSE_ID;
        }

        public long getAnsweredtime() {
            return answeredtime;
        }

        public void setAnsweredtime(long answeredtime) {
            this.answeredtime = answeredtime;
        }

        public String getTAPE_DATE() {
            return TAPE_DATE;
        }

        public void setTAPE_DATE(String TAPE_DATE) {
            this.TAPE_DATE = TAPE_DATE;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        /**
         * These fields sit below the earlier accessors but belong to the same row. The numeric
         * ones stay 0 until set.
         */
        private long startRingTime;
        private int TotalDuration;
        private int ID;
        private int talkDuration;
        private String iispath;
        private int waitTime;


        public long getStartRingTime() {
            return startRingTime;
        }

        public void setStartRingTime(long startRingTime) {
            this.startRingTime = startRingTime;
        }

        public int getTotalDuration() {
            return TotalDuration;
        }

        public void setTotalDuration(int totalDuration) {
            TotalDuration = totalDuration;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getTalkDuration() {
            return talkDuration;
        }

        public void setTalkDuration(int talkDuration) {
            this.talkDuration = talkDuration;
        }

        public String getIispath() {
            return iispath;
        }

        public void setIispath(String iispath) {
            this.iispath = iispath;
        }

        public int getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(int waitTime) {
            this.waitTime = waitTime;
        }

        public long getInboundCallTime() {
            return inboundCallTime;
        }

        public void setInboundCallTime(long inboundCallTime) {
            this.inboundCallTime = inboundCallTime;
        }
    }
}
