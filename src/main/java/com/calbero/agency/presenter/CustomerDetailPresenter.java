/*
 * Loads one customer's detail with caller-supplied params and shows it. On success the view is
 * switched to its content state before the CustomerDetailVO is set. On failure it is switched to
 * its error state before the handled message is toasted. The single request is registered through
 * addSubscribe.
 */
package com.calbero.agency.presenter;

import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.model.vo.CustomerDetailVO;
import com.calbero.agency.presenter.contract.CustomerDetailContract;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CustomerDetailPresenter extends BasePresenter<CustomerDetailContract.View> implements CustomerDetailContract.Presenter {


    @Override
    public void getCustomerDetail(Map<String, String> params) {
        addSubscribe(ApiRequest.getCustomerDetail(params)
                .subscribe(new Consumer<CustomerDetailVO>() {
                    @Override
                    public void accept(CustomerDetailVO vo) throws Exception {
                        // Among the customer presenters, only this one calls showContent; the
                        // others rely on their setter alone.
                        mView.showContent();
                        mView.setCustomerDetail(vo);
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
