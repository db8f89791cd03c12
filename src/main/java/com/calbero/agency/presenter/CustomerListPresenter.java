/*
 * Fetches the customer list by passing the caller's params unchanged to
 * ApiRequest.getCustomerList, then hands the CustomerListVO to setCustomerList. No loading
 * indicator is shown. On failure the view switches to its error state and the handled message is
 * toasted.
 */
package com.calbero.agency.presenter;

import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.model.vo.CustomerListVO;
import com.calbero.agency.presenter.contract.CustomerListContract;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CustomerListPresenter extends BasePresenter<CustomerListContract.View> implements CustomerListContract.Presenter {


    @Override
    public void getCustomerList(Map<String, String> params) {
        addSubscribe(ApiRequest.getCustomerList(params)
                .subscribe(new Consumer<CustomerListVO>() {
                    @Override
                    public void accept(CustomerListVO vo) throws Exception {
                        // There is no empty check here, so an empty result is left to the view's
                        // setter.
                        mView.setCustomerList(vo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                }));
    }
}
