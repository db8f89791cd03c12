/*
 * Loads a public customer list through ApiRequest and returns the result to the view with the
 * caller's isRefresh flag. On failure the view is put in its error state and the error text is
 * toasted.
 */
package com.calbero.agency.presenter;

import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.presenter.contract.PublicCusListContract;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;

import java.util.Map;

public class PublicCusListPresenter extends BasePresenter<PublicCusListContract.View> implements PublicCusListContract.Presenter {
    @Override
    public void getCustomerList(boolean isRefresh, Map<String, String> map) {
        // Because the lambda captures isRefresh, each response carries the flag of the request
        // that produced it.
        addSubscribe(ApiRequest.getPublicCusList(map).subscribe(customerListVO -> {
            mView.setCustomerList(isRefresh, customerListVO);
        }, throwable -> {
            mView.showError();
            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
        }));
    }
}
