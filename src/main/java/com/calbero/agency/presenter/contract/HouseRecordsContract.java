/*
 * Contract used by HouseRecordsPresenter. The count arrives as a HouseRecordsCountDTO and the list
 * as RecordDTO items. That presenter calls showError only when the list request fails and toasts
 * count failures instead.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.IPresenter;
import com.calbero.agency.base.IView;
import com.calbero.agency.model.dto.housedetail.HouseRecordsCountDTO;
import com.calbero.agency.model.dto.record.RecordDTO;

import java.util.List;
import java.util.Map;

public interface HouseRecordsContract {
    interface View extends IView {
        void showError();
        void setRecordsNum(HouseRecordsCountDTO countDTOS);
        void setRecordsList(List<RecordDTO> recordList);
    }

    interface Presenter extends IPresenter<View> {
        void getRecordsNum(Map<String, String> map);
        void getRecordsList(Map<String, String> map);
    }
}
