/*
 * Fetches customer records for caller-supplied params and passes the result to setCustomerRecords.
 * Any failure sets the view's error state and toasts the message from ErrorHanding.handleError.
 * Lambdas replace the anonymous Consumer classes used elsewhere, with the same behaviour.
 */
package com.calbero.agency.presenter;

import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.presenter.contract.CustomerRecordContract;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;

import java.util.Map;

public class CustomerRecordPresenter extends BasePresenter<CustomerRecordContract.View> implements CustomerRecordContract.Presenter {


    @Override
    public void getCustomerRecords(Map<String, String> params) {
        addSubscribe(ApiRequest.getCustomerRecords(params)
                .subscribe(vo -> mView.setCustomerRecords(vo), throwable -> {
                    mView.showError();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                }));
    }
}
