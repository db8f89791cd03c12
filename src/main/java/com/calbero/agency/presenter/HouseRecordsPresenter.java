/*
 * Fetches a house's record count and record list through ApiRequest and hands each result to the
 * attached view. Each subscription goes through addSubscribe, so the base presenter holds it. The
 * two requests are independent, can run in either order, and pass the caller's query map on
 * unchanged.
 */
package com.calbero.agency.presenter;

import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.model.dto.record.RecordDTO;
import com.calbero.agency.presenter.contract.HouseRecordsContract;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class HouseRecordsPresenter extends BasePresenter<HouseRecordsContract.View> implements HouseRecordsContract.Presenter {
    @Override
    public void getRecordsNum(Map<String, String> map) {
        // If the count request fails, only a toast with ErrorHanding's text is shown; unlike the
        // list request, the view is never put in its error state.
        addSubscribe(ApiRequest.getHouseRecordsCount(map).subscribe(houseRecordsCountDTO ->
                mView.setRecordsNum(houseRecordsCountDTO), throwable ->
                ToastUtil.shortShow(ErrorHanding.handleError(throwable))));
    }

    @Override
    public void getRecordsList(Map<String, String> map) {
        addSubscribe(ApiRequest.getHouseRecordList(map).subscribe(new Consumer<List<RecordDTO>>() {
            @Override
            public void accept(List<RecordDTO> recordDTOS) throws Exception {
                mView.setRecordsList(recordDTOS);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The view enters its error state first, then the message derived from the
                // throwable is toasted.
                mView.showError();
                ToastUtil.shortShow(ErrorHanding.handleError(throwable));
            }
        }));
    }
}
