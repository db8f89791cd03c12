/*
 * Requests ApiRequest.getCustomerGenjin with caller-supplied params and passes the resulting
 * CustomerGenjinListVO to the view's setCustomerDetail. Failures put the view in its error state
 * and then toast the message from ErrorHanding.handleError.
 */
package com.calbero.agency.presenter;

import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BasePresenter;
import com.calbero.agency.model.vo.CustomerGenjinListVO;
import com.calbero.agency.presenter.contract.CustomerGenjinContract;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CustomerGenjinPresenter extends BasePresenter<CustomerGenjinContract.View> implements CustomerGenjinContract.Presenter {


    /**
     * Despite the method name, the data fetched is the Genjin list from getCustomerGenjin, not the
     * customer detail.
     */
    @Override
    public void getCustomerDetail(Map<String, String> params) {
        addSubscribe(ApiRequest.getCustomerGenjin(params)
                .subscribe(new Consumer<CustomerGenjinListVO>() {
                    @Override
                    public void accept(CustomerGenjinListVO vo) throws Exception {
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
