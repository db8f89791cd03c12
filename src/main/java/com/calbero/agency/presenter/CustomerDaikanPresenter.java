/*
 * Fetches a customer's Daikan list via ApiRequest.getCustomerDaikan with caller-supplied params
 * and hands the CustomerDaikanListVO to the view unchanged. The subscription is registered through
 * addSubscribe, and no loading indicator is used.
 */
package com.calbero.agency.presenter;

import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.model.vo.CustomerDaikanListVO;
import com.calbero.agency.presenter.contract.CustomerDaikanContract;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CustomerDaikanPresenter extends BasePresenter<CustomerDaikanContract.View> implements CustomerDaikanContract.Presenter {


    @Override
    public void getCustomerDaikan(Map<String, String> params) {
        addSubscribe(ApiRequest.getCustomerDaikan(params)
                .subscribe(new Consumer<CustomerDaikanListVO>() {
                    @Override
                    public void accept(CustomerDaikanListVO vo) throws Exception {
                        mView.setCustomerDaikan(vo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is put into its error state first, and then the message from
                        // ErrorHanding.handleError is toasted.
                        mView.showError();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                }));
    }
}
