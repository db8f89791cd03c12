/*
 * Contract for loading a customer's records as a list of RecordDTO, the same record type the house
 * records contract uses. The view also has an error callback.
 */
package com.calbero.agency.presenter.contract;

import com.calbero.agency.base.IPresenter;
import com.calbero.agency.base.IView;
import com.calbero.agency.model.dto.record.RecordDTO;

import java.util.List;
import java.util.Map;

public interface CustomerRecordContract {
    interface View extends IView {
        void showError();
        void setCustomerRecords(List<RecordDTO> recordDTOS);
    }

    interface Presenter extends IPresenter<View> {
        void getCustomerRecords(Map<String, String> map);
    }
}
